/* Like BaseTypedEpoxyController, for screens whose rows come from two pieces of data. */
package com.jalrovik.athenadesign.epoxy;

import com.airbnb.epoxy.EpoxyController;

public abstract class BaseTyped2EpoxyController<T, U> extends EpoxyController {
    private T data1;
    private U data2;

    public void setData(T data1, U data2) {
        this.data1 = data1;
        this.data2 = data2;
        requestModelBuild();
    }

    @Override
    protected final void buildModels() {
        buildModels(data1, data2);
    }

    protected abstract void buildModels(T data1, U data2);
}
