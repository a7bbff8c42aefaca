/*
 * Builds the event-settings list for a two-channel light switch. The base controller hands the
 * device to buildDevice, which adds a title item and then one events entry per channel. The first
 * button is paired with channel FIRST and the second with SECOND. Changes go through the callback
 * given to the base class; this class only chooses which items appear and in what order.
 */
package com.jalrovik.devices.presentation.lightswitchdouble.eventsettings.epoxy;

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
public final class LightSwitchDoubleEventSettingsEpoxyController extends DeviceSettingsEpoxyController<Device.DualLightSwitch> {

    public static final int $stable = 0;

    /**
     * Java requires the super call first, so the callback reaches the base constructor before its
     * null check runs here.
     */
    public LightSwitchDoubleEventSettingsEpoxyController(Function1<? super Device.DualLightSwitch, Unit> onDeviceSettingsChanged) {
        super(onDeviceSettingsChanged, null, null, null, null, null, false, 64, null);
        Intrinsics.checkNotNullParameter(onDeviceSettingsChanged, "onDeviceSettingsChanged");
    }

    /**
     * Epoxy tells models apart by id, so the fixed id "title" must appear only once per build;
     * buildDevice calls this once.
     */
    private void buildHeader() {
        InfoContainerItemModel_ infoContainerItemModel_ = new InfoContainerItemModel_();
        infoContainerItemModel_.id("title");
        infoContainerItemModel_.titleValue(R.string.notifications_lightswitch_title);
        SpacingBuilder spacingBuilder = new SpacingBuilder();
        spacingBuilder.setBottom(R.dimen.custom_regular);
        infoContainerItemModel_.spacing(spacingBuilder.build());
        add(infoContainerItemModel_);
    }

    @Override
    public void buildDevice(Device.DualLightSwitch device) {
        Intrinsics.checkNotNullParameter(device, "device");
        // Add order is display order, so the header stays above both channel entries.
        buildHeader();
        buildLightSwitchEventsButton(device.getButton1(), LightSwitchButton.ButtonIndex.FIRST);
        buildLightSwitchEventsButton(device.getButton2(), LightSwitchButton.ButtonIndex.SECOND);
    }
}
