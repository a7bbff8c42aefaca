/*
 * Shows one static info card asking the user to turn on the hub. The WizardState.Content passed to
 * buildModels is only null-checked, so the card is the same for every state.
 */
package com.jalrovik.hub.presentation.registration.wizard.enablehub;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_;
import com.jalrovik.pro.R;

import unnamed.Icon;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SpacingBuilder;
import unnamed.WizardState;

@StabilityInferred(parameters = 0)
public final class EnableHubController extends BaseTypedEpoxyController<WizardState.Content> {
    public static final int $stable = 0;

    public EnableHubController() {
        super(null, null, 3, null);
    }

    @Override
    public void buildModels(WizardState.Content data) {
        // The data is never read beyond this check, yet a null still throws here rather than
        // building the card.
        Intrinsics.checkNotNullParameter(data, "data");
        InfoContainerItemModel_ infoContainerItemModel_ = new InfoContainerItemModel_();
        infoContainerItemModel_.id("enable hub wizard");
        infoContainerItemModel_.automationId(R.id.wizardEnableHub);
        infoContainerItemModel_.iconValue(new Icon.Resource(R.drawable.ic_hub_non_photo_2, null, 2, null));
        infoContainerItemModel_.titleValue(R.string.enable_hub);
        infoContainerItemModel_.subtitleValue(R.string.please_turn_on_your_hub_and_wait_for_ajax_logo_to_become_bright_white);
        SpacingBuilder spacingBuilder = new SpacingBuilder();
        // Only top spacing is set, pushing the card down from the top of the list; nothing follows
        // it, so no bottom spacing is needed.
        spacingBuilder.setTop(R.dimen.custom_regular);
        infoContainerItemModel_.spacing(spacingBuilder.build());
        add(infoContainerItemModel_);
    }
}
