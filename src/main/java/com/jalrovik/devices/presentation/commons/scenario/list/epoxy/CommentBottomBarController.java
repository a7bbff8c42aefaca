/*
 * Extends the bottom bar controller so that every model build puts an extra-small spacing item
 * ahead of the bar's own models, but only when a stepper or at least one button exists. Calling
 * buildCommentModel only asks the controller to rebuild, which runs buildModels again.
 */
package com.jalrovik.devices.presentation.commons.scenario.list.epoxy;

import com.jalrovik.athenadesign.epoxy.buttons.BottomBarController;
import com.jalrovik.athenadesign.epoxy.commons.SpacingItemModel_;
import com.jalrovik.pro.R;

import unnamed.CommentModel;
import unnamed.SpacingSize;

/**
 * Adds a spacing above the [BottomBarController] widgets, but only if one of the bottom widgets
 * will be shown.
 */
public final class CommentBottomBarController extends BottomBarController {

    private CommentModel commentModel;

    private void setCommentModel(final CommentModel commentModel) {
        requestModelBuild();
    }

    public void buildCommentModel(final CommentModel commentModel) {
        setCommentModel(commentModel);
    }

    @Override
    public void buildModels() {
        // If there is no stepper and the button list is empty, nothing extra is added and the
        // build is left entirely to the parent.
        if (getStepper() != null || !getButtons().isEmpty()) {
            final SpacingItemModel_ spacingModel = new SpacingItemModel_()
                    .id("comment bottom spacing")
                    .size(new SpacingSize(null, R.dimen.xxs, 1, null));
            add(spacingModel);
        }
        // The spacing is added before the parent builds its models, so it comes first in the model
        // list and sits above the bar.
        super.buildModels();
    }
}
