/*
 * Describes one image row for an Epoxy list. It holds nine nullable display props and an optional
 * visibility-state listener, and copies them onto an ImageViewItem when Epoxy binds the row.
 * Chained setters record each prop and call onMutation first, and the _2 variants reach the same
 * setters through ImageViewItemModelBuilder. A bind runs in a fixed order: handlePreBind checks
 * the model, then one bind overload pushes props to the view, then handlePostBind asks the view to
 * apply them. equals and hashCode cover the same props, so Epoxy's diffing can tell when a row
 * needs rebinding.
 */
package com.jalrovik.athenadesign.epoxy.commons;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import unnamed.ImageViewItemModelBuilder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.jalrovik.pro.R;
import com.airbnb.epoxy.GeneratedModel;
import unnamed.Spacing;

public class ImageViewItemModel_ extends EpoxyModel<ImageViewItem> implements GeneratedModel<ImageViewItem>, ImageViewItemModelBuilder {
    /**
     * Only whether a listener is set counts in equals and hashCode. Swapping one listener instance
     * for another does not make the model look changed. reset clears it.
     */
    public OnModelVisibilityStateChangedListener<ImageViewItemModel_, ImageViewItem> visibilityStateListener;

    /**
     * The spacing to set on the view.
     */
    @Nullable
    public Spacing spacing = null;

    /**
     * The padding to set on the view.
     */
    @Nullable
    public Spacing padding = null;

    /**
     * The source for the image
     */
    @Nullable
    public SrcImage src = null;

    /**
     * In every prop, null means unset. A full bind passes that null straight to the view setter
     * instead of skipping the call.
     */
    @Nullable
    public Boolean itemEnabled = null;

    @Nullable
    public Integer automationId = null;

    @Nullable
    public Boolean cropTop = null;

    @Nullable
    public Boolean cropBottom = null;

    @Nullable
    public Integer radius = null;

    @Nullable
    public Integer sectionPaddingHorizontal = null;

    @Override
    public void addTo(EpoxyController epoxyController) {
        // super.addTo registers the model with the controller first. addWithDebugValidation then
        // captures the model's state for the debug checks in handlePreBind and handlePostBind.
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    /**
     * set Integer for automationId
     */
    public ImageViewItemModel_ automationId(Integer automationId) {
        // onMutation runs before the field changes, so the base model can flag an edit made after
        // the model was added to a controller.
        this.onMutation();
        this.automationId = automationId;
        return this;
    }

    /**
     * set Integer for automationId
     */
    public ImageViewItemModelBuilder automationId_2(@Nullable Integer automationId) {
        // This builder-interface form delegates to the chained setter, so the mutation check and
        // the field write live in one place.
        return this.automationId(automationId);
    }

    @Nullable
    public Integer automationId() {
        return this.automationId;
    }

    @Override
    public void bind(ImageViewItem viewParam) {
        // The full bind pushes every prop to the view, nulls included, because nothing is known
        // about what the view showed last.
        super.bind(viewParam);
        viewParam.setPadding(this.padding);
        viewParam.setCropTop(this.cropTop);
        viewParam.setItemEnabled(this.itemEnabled);
        viewParam.src(this.src);
        viewParam.setSectionPaddingHorizontal(this.sectionPaddingHorizontal);
        viewParam.setCropBottom(this.cropBottom);
        viewParam.setAutomationId(this.automationId);
        viewParam.setSpacing(this.spacing);
        viewParam.setRadius(this.radius);
    }

    /**
     * Binds only the props that differ from the previously bound model
     */
    @Override
    public void bind(ImageViewItem viewParam, EpoxyModel previousModel) {
        // A previous model of another type gives no usable baseline, so this falls back to the
        // full bind.
        if (!(previousModel instanceof com.jalrovik.athenadesign.epoxy.commons.ImageViewItemModel_)) {
            this.bind(viewParam);
            return;
        } else {
            com.jalrovik.athenadesign.epoxy.commons.ImageViewItemModel_ previousModelWithDefaultValues = (com.jalrovik.athenadesign.epoxy.commons.ImageViewItemModel_) previousModel;
            // The base bind still runs even when no prop changed.
            super.bind(viewParam);
            // Each prop is sent again only when it differs by equals from the previous model's
            // value, and a change to null counts. For example, previous padding P with new padding
            // null calls setPadding(null). Null on both sides makes no call, and the view keeps
            // what it already had.
            Spacing spacingValue = this.padding;
            if (spacingValue != null) {
                if (!spacingValue.equals(previousModelWithDefaultValues.padding)) {
                    viewParam.setPadding(this.padding);
                }
            } else if (previousModelWithDefaultValues.padding != null) {
                viewParam.setPadding(this.padding);
            }

            Boolean booleanValue = this.cropTop;
            if (booleanValue != null) {
                if (!booleanValue.equals(previousModelWithDefaultValues.cropTop)) {
                    viewParam.setCropTop(this.cropTop);
                }
            } else if (previousModelWithDefaultValues.cropTop != null) {
                viewParam.setCropTop(this.cropTop);
            }

            booleanValue = this.itemEnabled;
            if (booleanValue != null) {
                if (!booleanValue.equals(previousModelWithDefaultValues.itemEnabled)) {
                    viewParam.setItemEnabled(this.itemEnabled);
                }
            } else if (previousModelWithDefaultValues.itemEnabled != null) {
                viewParam.setItemEnabled(this.itemEnabled);
            }

            // The comparison uses SrcImage.equals, so an equal but distinct SrcImage instance does
            // not send the image again.
            SrcImage srcValue = this.src;
            if (srcValue != null) {
                if (!srcValue.equals(previousModelWithDefaultValues.src)) {
                    viewParam.src(this.src);
                }
            } else if (previousModelWithDefaultValues.src != null) {
                viewParam.src(this.src);
            }

            // Integer and Boolean props compare by value, so two separately boxed equal values
            // count as unchanged.
            Integer integerValue = this.sectionPaddingHorizontal;
            if (integerValue != null) {
                if (!integerValue.equals(previousModelWithDefaultValues.sectionPaddingHorizontal)) {
                    viewParam.setSectionPaddingHorizontal(this.sectionPaddingHorizontal);
                }
            } else if (previousModelWithDefaultValues.sectionPaddingHorizontal != null) {
                viewParam.setSectionPaddingHorizontal(this.sectionPaddingHorizontal);
            }

            booleanValue = this.cropBottom;
            if (booleanValue != null) {
                if (!booleanValue.equals(previousModelWithDefaultValues.cropBottom)) {
                    viewParam.setCropBottom(this.cropBottom);
                }
            } else if (previousModelWithDefaultValues.cropBottom != null) {
                viewParam.setCropBottom(this.cropBottom);
            }

            integerValue = this.automationId;
            if (integerValue != null) {
                if (!integerValue.equals(previousModelWithDefaultValues.automationId)) {
                    viewParam.setAutomationId(this.automationId);
                }
            } else if (previousModelWithDefaultValues.automationId != null) {
                viewParam.setAutomationId(this.automationId);
            }

            spacingValue = this.spacing;
            if (spacingValue != null) {
                if (!spacingValue.equals(previousModelWithDefaultValues.spacing)) {
                    viewParam.setSpacing(this.spacing);
                }
            } else if (previousModelWithDefaultValues.spacing != null) {
                viewParam.setSpacing(this.spacing);
            }

            integerValue = this.radius;
            if (integerValue != null) {
                if (!integerValue.equals(previousModelWithDefaultValues.radius)) {
                    viewParam.setRadius(this.radius);
                }
            } else if (previousModelWithDefaultValues.radius != null) {
                viewParam.setRadius(this.radius);
            }

        }
    }

    /**
     * set Boolean for cropBottom
     */
    public ImageViewItemModel_ cropBottom(Boolean cropBottom) {
        this.onMutation();
        this.cropBottom = cropBottom;
        return this;
    }

    /**
     * set Boolean for cropBottom
     */
    public ImageViewItemModelBuilder cropBottom_2(@Nullable Boolean cropBottom) {
        return this.cropBottom(cropBottom);
    }

    @Nullable
    public Boolean cropBottom() {
        return this.cropBottom;
    }

    /**
     * set Boolean for cropTop
     */
    public ImageViewItemModel_ cropTop(Boolean cropTop) {
        this.onMutation();
        this.cropTop = cropTop;
        return this;
    }

    /**
     * set Boolean for cropTop
     */
    public ImageViewItemModelBuilder cropTop_2(@Nullable Boolean cropTop) {
        return this.cropTop(cropTop);
    }

    @Nullable
    public Boolean cropTop() {
        return this.cropTop;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof com.jalrovik.athenadesign.epoxy.commons.ImageViewItemModel_)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            com.jalrovik.athenadesign.epoxy.commons.ImageViewItemModel_ that = (com.jalrovik.athenadesign.epoxy.commons.ImageViewItemModel_) o;
            // Listeners are compared by presence only, the same way hashCode treats them.
            if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
                return false;
            } else {
                // Each prop uses null-safe equality: two nulls match, and null against a non-null
                // value does not.
                if (this.spacing != null) {
                    if (!this.spacing.equals(that.spacing)) {
                        return false;
                    }
                } else if (that.spacing != null) {
                    return false;
                }

                if (this.padding != null) {
                    if (!this.padding.equals(that.padding)) {
                        return false;
                    }
                } else if (that.padding != null) {
                    return false;
                }

                if (this.src != null) {
                    if (!this.src.equals(that.src)) {
                        return false;
                    }
                } else if (that.src != null) {
                    return false;
                }

                if (this.itemEnabled != null) {
                    if (!this.itemEnabled.equals(that.itemEnabled)) {
                        return false;
                    }
                } else if (that.itemEnabled != null) {
                    return false;
                }

                if (this.automationId != null) {
                    if (!this.automationId.equals(that.automationId)) {
                        return false;
                    }
                } else if (that.automationId != null) {
                    return false;
                }

                if (this.cropTop != null) {
                    if (!this.cropTop.equals(that.cropTop)) {
                        return false;
                    }
                } else if (that.cropTop != null) {
                    return false;
                }

                if (this.cropBottom != null) {
                    if (!this.cropBottom.equals(that.cropBottom)) {
                        return false;
                    }
                } else if (that.cropBottom != null) {
                    return false;
                }

                if (this.radius != null) {
                    if (!this.radius.equals(that.radius)) {
                        return false;
                    }
                } else if (that.radius != null) {
                    return false;
                }

                if (this.sectionPaddingHorizontal != null) {
                    if (!this.sectionPaddingHorizontal.equals(that.sectionPaddingHorizontal)) {
                        return false;
                    }
                } else if (that.sectionPaddingHorizontal != null) {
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
        return R.layout.item_image_view;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full count makes the row fill every column of a grid. A callback set
        // through spanSizeOverride takes precedence in the base model.
        return totalSpanCount;
    }

    @Override
    public void handlePostBind(ImageViewItem viewParam, int position) {
        // This checks, against the state captured when the model was added, that nothing changed
        // the model during the bind itself.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Both apply calls come only after every setter from bind has run, so the view sees the
        // complete set of props.
        viewParam.applyProps();
        viewParam.internalApplyProps();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ImageViewItem viewParam, int position) {
        // This runs before either bind overload and catches changes made between adding the model
        // and binding it.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int hashCode() {
        // Each slot multiplies the running value by 31, and a null prop adds nothing. For example,
        // a model with only radius 8 hashes 8 × 31 = 248 higher than an all-null one, because
        // sectionPaddingHorizontal's slot multiplies once more after radius.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        // The listener contributes 1 or 0 for presence only, consistent with equals.
        result = 31 * result + (this.visibilityStateListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result;
        if (this.spacing != null) {
            result += this.spacing.hashCode();
        }

        result = 31 * result;
        if (this.padding != null) {
            result += this.padding.hashCode();
        }

        result = 31 * result;
        if (this.src != null) {
            result += this.src.hashCode();
        }

        result = 31 * result;
        if (this.itemEnabled != null) {
            result += this.itemEnabled.hashCode();
        }

        result = 31 * result;
        if (this.automationId != null) {
            result += this.automationId.hashCode();
        }

        result = 31 * result;
        if (this.cropTop != null) {
            result += this.cropTop.hashCode();
        }

        result = 31 * result;
        if (this.cropBottom != null) {
            result += this.cropBottom.hashCode();
        }

        result = 31 * result;
        if (this.radius != null) {
            result += this.radius.hashCode();
        }

        result = 31 * result;
        if (this.sectionPaddingHorizontal != null) {
            result += this.sectionPaddingHorizontal.hashCode();
        }

        return result;
    }

    @Override
    public ImageViewItemModel_ hide() {
        // These overrides only narrow the return type, so a chain keeps ImageViewItemModel_ and
        // can still reach the prop setters.
        super.hide();
        return this;
    }

    @Override
    public ImageViewItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ImageViewItemModel_ id(long idLeast, long idMost) {
        super.id(idLeast, idMost);
        return this;
    }

    @Override
    public ImageViewItemModel_ id(@Nullable CharSequence anything) {
        super.id(anything);
        return this;
    }

    @Override
    public ImageViewItemModel_ id(@Nullable CharSequence anything, long key) {
        super.id(anything, key);
        return this;
    }

    @Override
    public ImageViewItemModel_ id(@Nullable CharSequence anything, @Nullable CharSequence... anythings) {
        super.id(anything, anythings);
        return this;
    }

    @Override
    public ImageViewItemModel_ id(@Nullable Number... anythings) {
        super.id(anythings);
        return this;
    }

    /**
     * The numbered id variants return the builder interface. id_5 and id_6 take arrays, which feed
     * the varargs overloads above.
     */
    public ImageViewItemModelBuilder id_2(long id) {
        return this.id(id);
    }

    public ImageViewItemModelBuilder id_3(long idLeast, long idMost) {
        return this.id(idLeast, idMost);
    }

    public ImageViewItemModelBuilder id_4(@Nullable CharSequence anything, long key) {
        return this.id(anything, key);
    }

    public ImageViewItemModelBuilder id_5(@Nullable CharSequence anything, @Nullable CharSequence[] anythings) {
        return this.id(anything, anythings);
    }

    public ImageViewItemModelBuilder id_6(@Nullable Number[] anythings) {
        return this.id(anythings);
    }

    /**
     * set Boolean for itemEnabled
     */
    public ImageViewItemModel_ itemEnabled(Boolean itemEnabled) {
        this.onMutation();
        this.itemEnabled = itemEnabled;
        return this;
    }

    /**
     * set Boolean for itemEnabled
     */
    public ImageViewItemModelBuilder itemEnabled_2(@Nullable Boolean itemEnabled) {
        return this.itemEnabled(itemEnabled);
    }

    @Nullable
    public Boolean itemEnabled() {
        return this.itemEnabled;
    }

    @Override
    public ImageViewItemModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public ImageViewItemModelBuilder layout_2(@LayoutRes int layoutRes) {
        return this.layout(layoutRes);
    }

    // The bind listener is not stored; setting it only counts as a mutation
    public ImageViewItemModel_ onBind(OnModelBoundListener<com.jalrovik.athenadesign.epoxy.commons.ImageViewItemModel_, ImageViewItem> listener) {
        this.onMutation();
        return this;
    }

    public ImageViewItemModelBuilder onBind_2(@Nullable OnModelBoundListener listener) {
        return this.onBind(listener);
    }

    // The unbind listener is not stored; setting it only counts as a mutation
    public ImageViewItemModel_ onUnbind(OnModelUnboundListener<com.jalrovik.athenadesign.epoxy.commons.ImageViewItemModel_, ImageViewItem> listener) {
        this.onMutation();
        return this;
    }

    public ImageViewItemModelBuilder onUnbind_2(@Nullable OnModelUnboundListener listener) {
        return this.onUnbind(listener);
    }

    // The visibility listener is not stored; setting it only counts as a mutation
    public ImageViewItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<com.jalrovik.athenadesign.epoxy.commons.ImageViewItemModel_, ImageViewItem> listener) {
        this.onMutation();
        return this;
    }

    public ImageViewItemModelBuilder onVisibilityChanged_2(@Nullable OnModelVisibilityChangedListener listener) {
        return this.onVisibilityChanged(listener);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, ImageViewItem view) {
        // This adds nothing to the base handling, since no listener for this event is kept on the
        // model.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, view);
    }

    /**
     * Register a listener which will be called when the model's visibility state changes.
     *
     * @param listener The listener to set, or null to remove the current listener
     */
    public ImageViewItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<com.jalrovik.athenadesign.epoxy.commons.ImageViewItemModel_, ImageViewItem> listener) {
        this.onMutation();
        // This listener is stored, unlike the bind, unbind and visibility-changed ones, so its
        // presence also changes equals and hashCode.
        this.visibilityStateListener = listener;
        return this;
    }

    public ImageViewItemModelBuilder onVisibilityStateChanged_2(@Nullable OnModelVisibilityStateChangedListener listener) {
        return this.onVisibilityStateChanged(listener);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ImageViewItem view) {
        // The field is read once into a local, so the null check and the call use the same
        // reference. The listener runs before the base handler.
        OnModelVisibilityStateChangedListener<ImageViewItemModel_, ImageViewItem> listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Gets the padding
     */
    public Spacing padding() {
        // Returns null when no padding was set or after reset.
        return this.padding;
    }

    /**
     * The padding to set on the view.
     */
    @Override
    public ImageViewItemModel_ padding(@Nullable Spacing padding) {
        this.onMutation();
        this.padding = padding;
        return this;
    }

    /**
     * set Integer for radius
     */
    public ImageViewItemModel_ radius(Integer radius) {
        this.onMutation();
        this.radius = radius;
        return this;
    }

    /**
     * set Integer for radius
     */
    public ImageViewItemModelBuilder radius_2(@Nullable Integer radius) {
        return this.radius(radius);
    }

    @Nullable
    public Integer radius() {
        return this.radius;
    }

    @Override
    public ImageViewItemModel_ reset() {
        // Every prop and the listener go back to null before the base state is cleared, so a
        // reused model binds as entirely unset.
        this.visibilityStateListener = null;
        this.spacing = null;
        this.padding = null;
        this.src = null;
        this.itemEnabled = null;
        this.automationId = null;
        this.cropTop = null;
        this.cropBottom = null;
        this.radius = null;
        this.sectionPaddingHorizontal = null;
        super.reset();
        return this;
    }

    /**
     * set Integer for sectionPaddingHorizontal
     */
    public ImageViewItemModel_ sectionPaddingHorizontal(Integer sectionPaddingHorizontal) {
        this.onMutation();
        this.sectionPaddingHorizontal = sectionPaddingHorizontal;
        return this;
    }

    /**
     * set Integer for sectionPaddingHorizontal
     */
    public ImageViewItemModelBuilder sectionPaddingHorizontal_2(@Nullable Integer sectionPaddingHorizontal) {
        return this.sectionPaddingHorizontal(sectionPaddingHorizontal);
    }

    @Nullable
    public Integer sectionPaddingHorizontal() {
        return this.sectionPaddingHorizontal;
    }

    @Override
    public ImageViewItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ImageViewItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Gets the spacing
     */
    public Spacing spacing() {
        return this.spacing;
    }

    /**
     * The spacing to set on the view.
     */
    @Override
    public ImageViewItemModel_ spacing(@Nullable Spacing spacing) {
        this.onMutation();
        this.spacing = spacing;
        return this;
    }

    @Override
    public ImageViewItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSize) {
        super.spanSizeOverride(spanSize);
        return this;
    }

    public ImageViewItemModelBuilder spanSizeOverride_2(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSize) {
        return this.spanSizeOverride(spanSize);
    }

    /**
     * set SrcImage for src
     */
    @Override
    public ImageViewItemModel_ src(@Nullable SrcImage src) {
        this.onMutation();
        this.src = src;
        return this;
    }

    @Nullable
    public SrcImage src() {
        return this.src;
    }

    @Override
    public String toString() {
        // Lists every prop, then appends the base model's string.
        return "ImageViewItemModel_{spacing_Spacing=" + this.spacing + ", padding_Spacing=" + this.padding + ", src_SrcImage=" + this.src + ", itemEnabled_Boolean=" + this.itemEnabled + ", automationId_Integer=" + this.automationId + ", cropTop_Boolean=" + this.cropTop + ", cropBottom_Boolean=" + this.cropBottom + ", radius_Integer=" + this.radius + ", sectionPaddingHorizontal_Integer=" + this.sectionPaddingHorizontal + "}" + super.toString();
    }

    @Override
    public void unbind(ImageViewItem viewParam) {
        // Nothing here clears props on the view. It keeps its last values until the next bind
        // overwrites them.
        super.unbind(viewParam);
    }
}
