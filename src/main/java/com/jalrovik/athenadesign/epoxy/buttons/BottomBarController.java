/*
 * Builds a screen's bottom bar: an optional stepper above its buttons. Setting either rebuilds the
 * bar.
 */
package com.jalrovik.athenadesign.epoxy.buttons;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import java.util.Collections;
import java.util.List;

public class BottomBarController extends EpoxyController {
    private EpoxyModel<?> stepper;
    /**
     * Starts empty, so a build before setButtons adds only the stepper, if there is one.
     */
    private List<? extends EpoxyModel<?>> buttons = Collections.emptyList();

    public EpoxyModel<?> getStepper() {
        return stepper;
    }

    public void setStepper(EpoxyModel<?> stepper) {
        this.stepper = stepper;
        requestModelBuild();
    }

    public List<? extends EpoxyModel<?>> getButtons() {
        return buttons;
    }

    /**
     * The list is stored as given, so later changes to it appear at the next build.
     */
    public void setButtons(List<? extends EpoxyModel<?>> buttons) {
        this.buttons = buttons;
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        // With no stepper the bar holds only its buttons, added in list order after where the
        // stepper would go.
        if (stepper != null) {
            add(stepper);
        }
        for (EpoxyModel<?> button : buttons) {
            add(button);
        }
    }
}
