/*
 * Builds the two-item list for the wizard screen that confirms a hub was added. The first item is
 * a fixed title and subtitle block. The second is a card showing the added hub's picture, name and
 * type label, all read from data.getAddHubModel(). Both items share one automation id and are told
 * apart by their string ids.
 */
package com.jalrovik.hub.presentation.registration.wizard.hubadded;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_;
import com.jalrovik.pro.R;

import unnamed.DeviceImages;
import unnamed.HubTypes;
import unnamed.HubWizard;
import unnamed.Icon;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SpacingBuilder;

@StabilityInferred(parameters = 0)
public final class HubAddedController extends BaseTypedEpoxyController<HubWizard.Data> {
    public static final int $stable = 0;

    public HubAddedController() {
        super(null, null, 3, null);
    }

    @Override
    public void buildModels(HubWizard.Data data) {
        Intrinsics.checkNotNullParameter(data, "data");

        InfoContainerItemModel_ titleModel = new InfoContainerItemModel_();
        titleModel.id("hub added wizard title");
        titleModel.automationId(R.id.wizardEnableHub);
        titleModel.titleValue(R.string.hub_added);
        titleModel.subtitleValue(R.string.you_can_change_hub_photo_later_on_a_hub_settings_screen);
        add(titleModel);

        InfoContainerItemModel_ hubCardModel = new InfoContainerItemModel_();
        hubCardModel.id("hub added wizard body");
        hubCardModel.automationId(R.id.wizardEnableHub);
        // The picture resource and the type label below are both chosen from the same subtype and
        // color pair, so the icon and subtitle always describe the same hub variant.
        hubCardModel.iconValue(new Icon.Resource(DeviceImages.getDevicePictureRes(data.getAddHubModel().getSubtype(), data.getAddHubModel().getColor()), null, 2, null));
        hubCardModel.titleValue(data.getAddHubModel().getHubName());
        hubCardModel.subtitleValue(HubTypes.hubTypeString(data.getAddHubModel().getSubtype(), data.getAddHubModel().getColor()));
        // Top spacing separates the hub card from the header block built above it.
        SpacingBuilder spacing = new SpacingBuilder();
        spacing.setTop(R.dimen.custom_regular);
        hubCardModel.spacing(spacing.build());
        add(hubCardModel);
    }
}
