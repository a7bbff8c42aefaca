/*
 * Fills the shutoff-time row for one light switch channel. buildLightSwitchButtonParts creates it
 * only when the button has shutoff enabled. When run against a builder, it sets the id, enabled
 * flag, automation id, icon, title and a formatted time value. It keeps a reference to the
 * controller so the context is read at invoke time for formatting. Like the state row, every other
 * input is captured when it is created.
 */
package com.jalrovik.devices.presentation.lightswitchsingle.info.epoxy;

import com.jalrovik.pro.R;

import unnamed.DeviceDataState;
import kotlin.jvm.functions.Function1;
import com.jalrovik.athenadesign.epoxy.info.InfoTitleModelBuilder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemState;
import kotlin.jvm.internal.Lambda;
import unnamed.LightSwitchButton;
import kotlin.NoWhenBranchMatchedException;
import unnamed.TimeFormatter;
import kotlin.Unit;

public final class ShutoffTimeConfigurer extends Lambda implements Function1 {
    public final LightSwitchButton.ButtonIndex $buttonIndex;
    public final DeviceDataState.CurrentState $currentState;
    /**
     * Used only to reach the controller's context when formatting the period.
     */
    public final BaseLightSwitchDeviceInfoController this$0;
    public final LightSwitchButton $button;

    public ShutoffTimeConfigurer(LightSwitchButton.ButtonIndex buttonIndex, DeviceDataState.CurrentState currentState, BaseLightSwitchDeviceInfoController baseLightSwitchDeviceInfoController, LightSwitchButton lightSwitchButton) {
        super(1);
        this.$buttonIndex = buttonIndex;
        this.$currentState = currentState;
        this.this$0 = baseLightSwitchDeviceInfoController;
        this.$button = lightSwitchButton;
    }

    @Override
    public Object invoke(Object o) {
        invoke((InfoTitleModelBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(InfoTitleModelBuilder builder) {
        int automationId;
        Intrinsics.checkNotNullParameter(builder, "$this$infoTitleSecondary");
        // Example id: "light switch button SECOND shutoff time", distinct from the same channel's
        // state row id.
        builder.id("light switch button " + this.$buttonIndex.name() + " shutoff time");
        // The row is disabled when the captured data state reports the device offline.
        builder.itemEnabled(this.$currentState.isOnline());
        switch (this.$buttonIndex) {
            case FIRST:
                automationId = R.id.lightSwitchChannel1ShutOffOperationTime;
                break;
            case SECOND:
                automationId = R.id.lightSwitchChannel2ShutOffOperationTime;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        builder.automationId(automationId);
        builder.state(new ItemState.Icon(R.drawable.ic_light_switch_operating_time));
        builder.title(R.string.shutoff_time_lightswitch);
        // The button's shutoff period is passed to TimeFormatter.getTimeFromSeconds with the
        // controller's context, and the returned text becomes the row value.
        builder.value(TimeFormatter.getTimeFromSeconds(this.this$0.getContext(), this.$button.getShutoffPeriodCh()));
    }
}
