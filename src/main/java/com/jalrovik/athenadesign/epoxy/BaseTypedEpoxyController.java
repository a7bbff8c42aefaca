/*
 * The app's controller for one piece of screen data: setData stores it and rebuilds, and each
 * build hands it to buildModels(data). Unlike Epoxy's TypedEpoxyController it has no
 * getCurrentData, so subclasses keep their own currentData, and they may call requestModelBuild.
 */
package com.jalrovik.athenadesign.epoxy;

import com.airbnb.epoxy.EpoxyController;

public abstract class BaseTypedEpoxyController<T> extends EpoxyController {
    private T data;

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
