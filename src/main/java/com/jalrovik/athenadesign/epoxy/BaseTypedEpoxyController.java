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

    /** Epoxy's default handlers, as decompiled callers ask for them with (null, null, 3, null). */
    public BaseTypedEpoxyController(Handler modelBuildingHandler, Handler diffingHandler, int mask, DefaultConstructorMarker marker) {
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
