/*
 * Describes a separator row for an Epoxy list whose only prop is a nullable style resource, plus
 * an optional visibility-state listener. The chained styleRes setter calls onMutation before
 * writing, and the _2 variants reach it through SeparatorItemModelBuilder. A bind runs in a fixed
 * order: handlePreBind checks the model, then a bind overload hands styleRes to the SeparatorItem,
 * then handlePostBind calls afterPropsSet so the style is applied. equals and hashCode cover
 * styleRes and the listener's presence, which lets Epoxy's diffing skip unchanged separators.
 */
package com.jalrovik.athenadesign.epoxy.commons;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import unnamed.SeparatorItemModelBuilder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.jalrovik.pro.R;
import com.airbnb.epoxy.GeneratedModel;

public class SeparatorItemModel_ extends EpoxyModel<SeparatorItem> implements GeneratedModel<SeparatorItem>, SeparatorItemModelBuilder {
    /**
     * Only whether a listener is set counts in equals and hashCode, so replacing one instance with
     * another is not seen as a change.
     */
    public OnModelVisibilityStateChangedListener<SeparatorItemModel_, SeparatorItem> visibilityStateListener;

    /**
     * The style resource to apply to the view.
     */
    @Nullable
    public Integer styleRes = null;

    @Override
    public void addTo(EpoxyController epoxyController) {
        // super.addTo registers the model first, and addWithDebugValidation captures its state for
        // the checks in handlePreBind and handlePostBind.
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public void bind(SeparatorItem viewParam) {
        super.bind(viewParam);
        // The full bind always sends styleRes, null included, because nothing is known about what
        // the view showed before.
        viewParam.setStyleRes(this.styleRes);
    }

    /**
     * Binds only the props that differ from the previously bound model
     */
    @Override
    public void bind(SeparatorItem viewParam, EpoxyModel previousModel) {
        // A previous model of another type gives no baseline to compare, so this falls back to the
        // full bind.
        if (!(previousModel instanceof com.jalrovik.athenadesign.epoxy.commons.SeparatorItemModel_)) {
            this.bind(viewParam);
            return;
        } else {
            com.jalrovik.athenadesign.epoxy.commons.SeparatorItemModel_ previousModelWithDefaultValues = (com.jalrovik.athenadesign.epoxy.commons.SeparatorItemModel_) previousModel;
            super.bind(viewParam);
            // styleRes is sent again only when it differs by value from the previous model's, a
            // change to null included. For example, previous 5 and new 5 makes no call, while
            // previous 5 and new null calls setStyleRes(null). handlePostBind still runs
            // afterPropsSet either way.
            Integer styleValue = this.styleRes;
            if (styleValue != null) {
                if (!styleValue.equals(previousModelWithDefaultValues.styleRes)) {
                    viewParam.setStyleRes(this.styleRes);
                }
            } else if (previousModelWithDefaultValues.styleRes != null) {
                viewParam.setStyleRes(this.styleRes);
            }

        }
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof com.jalrovik.athenadesign.epoxy.commons.SeparatorItemModel_)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            com.jalrovik.athenadesign.epoxy.commons.SeparatorItemModel_ that = (com.jalrovik.athenadesign.epoxy.commons.SeparatorItemModel_) o;
            // The listener is compared by presence only, matching hashCode.
            if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
                return false;
            } else {
                // Null-safe equality: two nulls match, and null against a value does not.
                if (this.styleRes != null) {
                    if (!this.styleRes.equals(that.styleRes)) {
                        return false;
                    }
                } else if (that.styleRes != null) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // This layout is used unless layout() sets another resource.
        return R.layout.item_separator;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full count makes the separator fill every grid column unless a
        // spanSizeOverride callback is set.
        return totalSpanCount;
    }

    @Override
    public void handlePostBind(SeparatorItem viewParam, int position) {
        // Checks against the state captured when the model was added that nothing changed the
        // model during the bind.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs only after setStyleRes, so the view styles itself with the value just bound.
        viewParam.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SeparatorItem viewParam, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int hashCode() {
        // Each slot multiplies by 31, and a null styleRes adds nothing. Integer.hashCode is the
        // value itself, so styleRes 5 gives a result exactly 5 higher than null does.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (this.visibilityStateListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result;
        if (this.styleRes != null) {
            result += this.styleRes.hashCode();
        }

        return result;
    }

    /**
     * These overrides only narrow the return type, so a chain keeps SeparatorItemModel_.
     */
    @Override
    public SeparatorItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public SeparatorItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SeparatorItemModel_ id(long idLeast, long idMost) {
        super.id(idLeast, idMost);
        return this;
    }

    @Override
    public SeparatorItemModel_ id(@Nullable CharSequence anything) {
        super.id(anything);
        return this;
    }

    @Override
    public SeparatorItemModel_ id(@Nullable CharSequence anything, long key) {
        super.id(anything, key);
        return this;
    }

    @Override
    public SeparatorItemModel_ id(@Nullable CharSequence anything, @Nullable CharSequence... anythings) {
        super.id(anything, anythings);
        return this;
    }

    @Override
    public SeparatorItemModel_ id(@Nullable Number... anythings) {
        super.id(anythings);
        return this;
    }

    /**
     * The numbered id variants return the builder interface. id_5 and id_6 take arrays that feed
     * the varargs overloads.
     */
    public SeparatorItemModelBuilder id_2(long id) {
        return this.id(id);
    }

    public SeparatorItemModelBuilder id_3(long idLeast, long idMost) {
        return this.id(idLeast, idMost);
    }

    public SeparatorItemModelBuilder id_4(@Nullable CharSequence anything, long key) {
        return this.id(anything, key);
    }

    public SeparatorItemModelBuilder id_5(@Nullable CharSequence anything, @Nullable CharSequence[] anythings) {
      return this.id(anything, anythings);
    }

    public SeparatorItemModelBuilder id_6(@Nullable Number[] anythings) {
        return this.id(anythings);
    }

    @Override
    public SeparatorItemModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public SeparatorItemModelBuilder layout_2(@LayoutRes int layoutRes) {
        return this.layout(layoutRes);
    }

    // The bind listener is not stored; setting it only counts as a mutation
    public SeparatorItemModel_ onBind(OnModelBoundListener<com.jalrovik.athenadesign.epoxy.commons.SeparatorItemModel_, SeparatorItem> listener) {
        this.onMutation();
        return this;
    }

    public SeparatorItemModelBuilder onBind_2(@Nullable OnModelBoundListener listener) {
        return this.onBind(listener);
    }

    // The unbind listener is not stored; setting it only counts as a mutation
    public SeparatorItemModel_ onUnbind(OnModelUnboundListener<com.jalrovik.athenadesign.epoxy.commons.SeparatorItemModel_, SeparatorItem> listener) {
        this.onMutation();
        return this;
    }

    public SeparatorItemModelBuilder onUnbind_2(@Nullable OnModelUnboundListener listener) {
        return this.onUnbind(listener);
    }

    // The visibility listener is not stored; setting it only counts as a mutation
    public SeparatorItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<com.jalrovik.athenadesign.epoxy.commons.SeparatorItemModel_, SeparatorItem> listener) {
        this.onMutation();
        return this;
    }

    public SeparatorItemModelBuilder onVisibilityChanged_2(@Nullable OnModelVisibilityChangedListener listener) {
        return this.onVisibilityChanged(listener);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, SeparatorItem view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, view);
    }

    /**
     * Register a listener which will be called when the model's visibility state changes.
     *
     * @param listener The listener to set, or null to remove the current listener
     */
    public SeparatorItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<com.jalrovik.athenadesign.epoxy.commons.SeparatorItemModel_, SeparatorItem> listener) {
        // Unlike the other listener setters, this one stores its argument, so its presence affects
        // equals and hashCode.
        this.onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    public SeparatorItemModelBuilder onVisibilityStateChanged_2(@Nullable OnModelVisibilityStateChangedListener listener) {
        return this.onVisibilityStateChanged(listener);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SeparatorItem view) {
        // The field is read into a local once, and the listener runs before the base handler.
        OnModelVisibilityStateChangedListener<SeparatorItemModel_, SeparatorItem> listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public SeparatorItemModel_ reset() {
        // The listener and styleRes go back to null before the base state is cleared, so a reused
        // model binds with no style.
        this.visibilityStateListener = null;
        this.styleRes = null;
        super.reset();
        return this;
    }

    @Override
    public SeparatorItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public SeparatorItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SeparatorItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSize) {
        super.spanSizeOverride(spanSize);
        return this;
    }

    public SeparatorItemModelBuilder spanSizeOverride_2(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSize) {
        return this.spanSizeOverride(spanSize);
    }

    /**
     * set Integer for styleRes
     */
    public SeparatorItemModel_ styleRes(Integer styleRes) {
        // onMutation runs before the write, so the base model can flag an edit made after the
        // model was added.
        this.onMutation();
        this.styleRes = styleRes;
        return this;
    }

    @Nullable
    public Integer styleRes() {
        return this.styleRes;
    }

    /**
     * set Integer for styleRes
     */
    public SeparatorItemModelBuilder styleRes_2(@Nullable Integer styleRes) {
        return this.styleRes(styleRes);
    }

    @Override
    public String toString() {
        return "SeparatorItemModel_{styleRes_Integer=" + this.styleRes + "}" + super.toString();
    }

    @Override
    public void unbind(SeparatorItem viewParam) {
        // Nothing here resets the view's style. It keeps the last one until the next bind.
        super.unbind(viewParam);
    }
}
