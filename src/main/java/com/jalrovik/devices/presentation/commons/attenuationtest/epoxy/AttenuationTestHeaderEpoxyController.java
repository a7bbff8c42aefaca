/*
 * Builds the top of the attenuation test screen from AttenuationTestStates.Data: a device header
 * with icon, name and type text, followed by a fixed hint. Nothing is added while the state
 * carries no device, so a rebuild with a null device leaves this part empty.
 */
package com.jalrovik.devices.presentation.commons.attenuationtest.epoxy;

import android.net.Uri;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_;
import com.jalrovik.athenadesign.epoxy.headers.DeviceTestHeaderItemModel_;
import com.jalrovik.pro.R;

import unnamed.AttenuationTestStates;
import unnamed.DeviceSummary;
import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class AttenuationTestHeaderEpoxyController extends BaseTypedEpoxyController<AttenuationTestStates.Data> {
    public static final int $stable = 0;

    public AttenuationTestHeaderEpoxyController() {
        super(null, null, 3, null);
    }

    @Override
    public void buildModels(AttenuationTestStates.Data data) {
        Intrinsics.checkNotNullParameter(data, "data");
        DeviceSummary device = data.getDevice();
        if (device != null) {
            DeviceTestHeaderItemModel_ header = new DeviceTestHeaderItemModel_();
            // Fixed ids let Epoxy match these rows across rebuilds, so a device update refreshes
            // the header and hint instead of replacing them.
            header.id("header");
            // The device's image address is held as text and parsed into a Uri for the icon.
            header.deviceIcon(Uri.parse(device.getImageUri()));
            header.titleText(device.getName());
            header.subtitleText(device.getTypeText());
            add(header);
            CommentModel_ description = new CommentModel_();
            description.id("attenuation test description");
            description.label(R.string.attenuation_test_hint);
            add(description);
        }
    }
}
