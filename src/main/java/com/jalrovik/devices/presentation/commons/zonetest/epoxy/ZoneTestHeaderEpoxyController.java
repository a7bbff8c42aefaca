/*
 * Builds a single header model for the tested device, showing its icon, name and type text. If the
 * data has no device, no models are added.
 */
package com.jalrovik.devices.presentation.commons.zonetest.epoxy;

import android.net.Uri;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.headers.DeviceTestHeaderItemModel_;

import unnamed.DeviceInfo;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ZoneTestState;

@StabilityInferred(parameters = 0)
public final class ZoneTestHeaderEpoxyController extends BaseTypedEpoxyController<ZoneTestState.Data> {
    public static final int $stable = 0;

    public ZoneTestHeaderEpoxyController() {
        super(null, null, 3, null);
    }

    @Override
    public void buildModels(ZoneTestState.Data data) {
        Intrinsics.checkNotNullParameter(data, "data");
        DeviceInfo device = data.getDevice();
        if (device == null) {
            return;
        }
        DeviceTestHeaderItemModel_ deviceTestHeaderItemModel_ = new DeviceTestHeaderItemModel_();
        deviceTestHeaderItemModel_.id("header");
        // The image URI string is parsed into a Uri for the icon. Uri.parse does not validate the
        // string.
        deviceTestHeaderItemModel_.deviceIcon(Uri.parse(device.getImageUri()));
        deviceTestHeaderItemModel_.titleText(device.getName());
        deviceTestHeaderItemModel_.subtitleText(device.getTypeText());
        add(deviceTestHeaderItemModel_);
    }
}
