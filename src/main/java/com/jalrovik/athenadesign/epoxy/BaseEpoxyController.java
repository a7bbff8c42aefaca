/* The app's controller whose subclasses hold their own data and build from it. */
package com.jalrovik.athenadesign.epoxy;

import android.os.Handler;

import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseEpoxyController extends EpoxyController {

    public BaseEpoxyController() {
    }

    /** Java's call shape of the default-argument constructor: a handler whose mask bit is set is Epoxy's default. */
    public BaseEpoxyController(Handler modelBuildingHandler, Handler diffingHandler, int mask, DefaultConstructorMarker marker) {
        super((mask & 1) != 0 ? EpoxyController.defaultModelBuildingHandler : modelBuildingHandler,
                (mask & 2) != 0 ? EpoxyController.defaultDiffingHandler : diffingHandler);
    }
}
