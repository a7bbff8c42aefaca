/*
 * Fills the on/off state row for one light switch channel. buildLightSwitchButtonParts creates it
 * with the channel, the current data state, an icon and the button. InfoItems.infoTitleSecondary
 * then runs it against a builder, which receives the id, enabled flag, icon, automation id, title
 * and value. All inputs are captured at construction, so each rebuild needs a new instance.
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
import kotlin.Unit;

public final class ButtonStateConfigurer extends Lambda implements Function1 {
    public final LightSwitchButton.ButtonIndex $buttonIndex;
    public final DeviceDataState.CurrentState $currentState;
    public final int $iconRes;
    public final LightSwitchButton $button;

    public ButtonStateConfigurer(LightSwitchButton.ButtonIndex lightSwitchChannel, DeviceDataState.CurrentState currentState, int iconRes, LightSwitchButton lightSwitchButton) {
        super(1);
        this.$buttonIndex = lightSwitchChannel;
        this.$currentState = currentState;
        this.$iconRes = iconRes;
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
        // Example id: "light switch button FIRST state".
        builder.id("light switch button " + this.$buttonIndex.name() + " state");
        // Enabled state follows the captured data state's online flag, not a fresh read from the
        // controller.
        builder.itemEnabled(this.$currentState.isOnline());
        builder.state(new ItemState.Icon(this.$iconRes));
        // Chooses the channel's automation id; an unexpected channel throws.
        switch (this.$buttonIndex) {
            case FIRST:
                automationId = R.id.lightSwitchChannel1ShutOff;
                break;
            case SECOND:
                automationId = R.id.lightSwitchChannel2ShutOff;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        builder.automationId(automationId);
        // The title is the button's own name, not a string resource.
        builder.title(this.$button.getBtnName());
        // Shows On or Off from the button's current on state.
        builder.value(this.$button.isOn() ? R.string.on : R.string.off);
    }
}
