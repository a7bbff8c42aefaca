/*
 * Builds the event-settings list for a single-channel light switch. buildDevice adds a title item
 * with bottom spacing, then one events entry for the only button, tagged as channel FIRST. Change
 * handling is passed to the base controller through the callback.
 */
package com.jalrovik.devices.presentation.lightswitchsingle.eventsettings.epoxy;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_;
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController;
import com.jalrovik.pro.R;

import unnamed.Device;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LightSwitchButton;
import unnamed.SpacingBuilder;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class LightSwitchSingleEventSettingsEpoxyController extends DeviceSettingsEpoxyController<Device.LightSwitchSingleDevice> {

    public static final int $stable = 0;

    public LightSwitchSingleEventSettingsEpoxyController(Function1<? super Device.LightSwitchSingleDevice, Unit> onDeviceSettingsChanged) {
        super(onDeviceSettingsChanged, null, null, null, null, null, false, 64, null);
        Intrinsics.checkNotNullParameter(onDeviceSettingsChanged, "onDeviceSettingsChanged");
    }

    @Override
    public void buildDevice(Device.LightSwitchSingleDevice device) {
        Intrinsics.checkNotNullParameter(device, "device");
        // The header is built inline here, with the same id, title and spacing as the two-channel
        // controller's buildHeader, so both screens look alike.
        InfoContainerItemModel_ infoContainerItemModel_ = new InfoContainerItemModel_();
        infoContainerItemModel_.id("title");
        infoContainerItemModel_.titleValue(R.string.notifications_lightswitch_title);
        SpacingBuilder spacingBuilder = new SpacingBuilder();
        spacingBuilder.setBottom(R.dimen.custom_regular);
        infoContainerItemModel_.spacing(spacingBuilder.build());
        add(infoContainerItemModel_);
        // Only button1 exists on this device, so channel SECOND is never requested.
        buildLightSwitchEventsButton(device.getButton1(), LightSwitchButton.ButtonIndex.FIRST);
    }
}
