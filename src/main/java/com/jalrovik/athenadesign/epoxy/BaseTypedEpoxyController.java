/*
 * The app's controller for one piece of screen data: setData stores it and rebuilds, and each
 * build hands it to buildModels(data). Unlike Epoxy's TypedEpoxyController it has no
 * getCurrentData, so subclasses keep their own currentData, and they may call requestModelBuild.
 */
package com.jalrovik.athenadesign.epoxy;

import android.os.Handler;

import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseTypedEpoxyController<T> extends EpoxyController {
    private T data;

    public BaseTypedEpoxyController() {
    }

    /** Java's call shape of the default-argument constructor: a handler whose mask bit is set is Epoxy's default. */
    public BaseTypedEpoxyController(Handler modelBuildingHandler, Handler diffingHandler, int mask, DefaultConstructorMarker marker) {
        super((mask & 1) != 0 ? EpoxyController.defaultModelBuildingHandler : modelBuildingHandler,
                (mask & 2) != 0 ? EpoxyController.defaultDiffingHandler : diffingHandler);
    }

    public void setData(T data) {
        this.data = data;
        requestModelBuild();
    }

    @Override
    protected final void buildModels() {
        buildModels(data);
    }

    protected abstract void buildModels(T data);
}
