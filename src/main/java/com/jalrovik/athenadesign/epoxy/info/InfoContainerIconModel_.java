/*
 * Holds the display props for one InfoContainerIcon row and pushes them onto that view when an
 * Epoxy controller binds the model. Callers chain the setters first, then call addTo; every setter
 * calls onMutation, so a change made after the model was added is caught by the checks in
 * handlePreBind and handlePostBind. bind copies every prop to the view, or, when the view last
 * showed a model of the same class, only the props that differ from it. After either bind,
 * handlePostBind calls applyProps and then internalApplyProps. equals and hashCode cover every
 * prop, which is how the controller's diff finds changed rows.
 */
package com.jalrovik.athenadesign.epoxy.info;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import unnamed.Spacing;
import unnamed.InfoContainerGravity;
import unnamed.InfoContainerIconModelBuilder;
import unnamed.Icon;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.jalrovik.pro.R;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

/**
 * Epoxy model that binds its props to an {@link InfoContainerIcon} view.
 */
public class InfoContainerIconModel_
        extends EpoxyModel<InfoContainerIcon> implements GeneratedModel<InfoContainerIcon>,
        InfoContainerIconModelBuilder {
    /**
     * Every prop starts as null, meaning unset; bind passes null straight to the view's setter, so
     * the view decides what an unset prop looks like.
     */
    public Spacing spacing = null;
    public Icon iconValue = null;
    public InfoContainerGravity textGravity = null;
    public Boolean hideIcon = null;
    public Boolean primarySubtitle = null;
    /**
     * The text props hold a StringAttributeData rather than a finished string, so plain text, a
     * string resource with format arguments, or a plural resource can be stored now and turned
     * into text later with the view's Context.
     */
    public StringAttributeData subtitle = new StringAttributeData(null);
    public StringAttributeData title = new StringAttributeData(null);
    public Boolean itemEnabled = null;
    public Integer automationId = null;
    public Boolean cropTop = null;
    public Boolean cropBottom = null;
    public Integer radius = null;
    public Integer sectionPaddingHorizontal = null;
    /**
     * The only listener the model keeps; equals and hashCode look only at whether it is set, not
     * at which listener it is.
     */
    public OnModelVisibilityStateChangedListener<InfoContainerIconModel_, InfoContainerIcon>
            visibilityStateChangedListener;

    /**
     * super.addTo registers the model first; addWithDebugValidation then records its state so a
     * later setter call can be detected as a change made after adding.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // Used to inflate the InfoContainerIcon view unless layout() sets a different resource.
        return R.layout.info_container_icon;
    }

    /**
     * onMutation runs before the field is written, so a change made after the model was added is
     * reported before the stored state changes; returns this for chaining.
     */
    public InfoContainerIconModel_ spacing(Spacing spacing) {
        onMutation();
        this.spacing = spacing;
        return this;
    }

    public Spacing spacing() {
        return this.spacing;
    }

    /**
     * Like the other methods ending in _2, _3 and so on, it only forwards to the main setter and
     * returns the builder interface type.
     */
    public InfoContainerIconModelBuilder spacing_2(Spacing spacing) {
        return spacing(spacing);
    }

    public InfoContainerIconModel_ iconValue(Icon iconValue) {
        onMutation();
        this.iconValue = iconValue;
        return this;
    }

    public Icon iconValue() {
        return this.iconValue;
    }

    public InfoContainerIconModelBuilder iconValue_2(Icon iconValue) {
        return iconValue(iconValue);
    }

    public InfoContainerIconModel_ textGravity(InfoContainerGravity textGravity) {
        onMutation();
        this.textGravity = textGravity;
        return this;
    }

    public InfoContainerGravity textGravity() {
        return this.textGravity;
    }

    public InfoContainerIconModelBuilder textGravity_2(InfoContainerGravity textGravity) {
        return textGravity(textGravity);
    }

    public InfoContainerIconModel_ hideIcon(Boolean hideIcon) {
        onMutation();
        this.hideIcon = hideIcon;
        return this;
    }

    public Boolean hideIcon() {
        return this.hideIcon;
    }

    public InfoContainerIconModelBuilder hideIcon_2(Boolean hideIcon) {
        return hideIcon(hideIcon);
    }

    public InfoContainerIconModel_ primarySubtitle(Boolean primarySubtitle) {
        onMutation();
        this.primarySubtitle = primarySubtitle;
        return this;
    }

    public Boolean primarySubtitle() {
        return this.primarySubtitle;
    }

    public InfoContainerIconModelBuilder primarySubtitle_2(Boolean primarySubtitle) {
        return primarySubtitle(primarySubtitle);
    }

    /**
     * The text is stored as given and only turned into display text during bind; null clears the
     * subtitle.
     */
    public InfoContainerIconModel_ subtitle(@Nullable CharSequence subtitle) {
        onMutation();
        this.subtitle.setValue(subtitle);
        return this;
    }

    /**
     * Stores the plural resource id, quantity and format arguments together, so the right plural
     * form is picked when bind resolves it with the view's Context, for example quantity 1 versus
     * 5.
     */
    public InfoContainerIconModel_ subtitleQuantityRes(@PluralsRes int stringRes, int quantity,
            Object... formatArgs) {
        onMutation();
        this.subtitle.setValue(stringRes, quantity, formatArgs);
        return this;
    }

    /**
     * Stores the resource id and its format arguments; formatting happens at bind time, not here.
     */
    public InfoContainerIconModel_ subtitle(@StringRes int stringRes, Object... formatArgs) {
        onMutation();
        this.subtitle.setValue(stringRes, formatArgs);
        return this;
    }

    /**
     * A resource id with no format arguments.
     */
    public InfoContainerIconModel_ subtitle(@StringRes int subtitleStringRes) {
        onMutation();
        this.subtitle.setValue(subtitleStringRes);
        return this;
    }

    public InfoContainerIconModelBuilder subtitle_2(@StringRes int subtitleStringRes) {
        return subtitle(subtitleStringRes);
    }

    public InfoContainerIconModelBuilder subtitle_3(@StringRes int stringRes, Object[] formatArgs) {
        return subtitle(stringRes, formatArgs);
    }

    public InfoContainerIconModelBuilder subtitle_4(@Nullable CharSequence subtitle) {
        return subtitle(subtitle);
    }

    public InfoContainerIconModelBuilder subtitleQuantityRes_2(@PluralsRes int stringRes,
            int quantity, Object[] formatArgs) {
        return subtitleQuantityRes(stringRes, quantity, formatArgs);
    }

    /**
     * Resolves the stored subtitle with the given Context, the same way bind does; returns null
     * when no subtitle was set.
     */
    @Nullable
    public CharSequence getSubtitle(Context context) {
        return this.subtitle.toString(context);
    }

    public InfoContainerIconModel_ itemEnabled(Boolean itemEnabled) {
        onMutation();
        this.itemEnabled = itemEnabled;
        return this;
    }

    public Boolean itemEnabled() {
        return this.itemEnabled;
    }

    public InfoContainerIconModelBuilder itemEnabled_2(Boolean itemEnabled) {
        return itemEnabled(itemEnabled);
    }

    /**
     * Title setters work like the subtitle ones: the value is stored now and resolved against the
     * view's Context when the model is bound.
     */
    public InfoContainerIconModel_ title(@Nullable CharSequence title) {
        onMutation();
        this.title.setValue(title);
        return this;
    }

    public InfoContainerIconModel_ titleQuantityRes(@PluralsRes int stringRes, int quantity,
            Object... formatArgs) {
        onMutation();
        this.title.setValue(stringRes, quantity, formatArgs);
        return this;
    }

    public InfoContainerIconModel_ title(@StringRes int stringRes, Object... formatArgs) {
        onMutation();
        this.title.setValue(stringRes, formatArgs);
        return this;
    }

    public InfoContainerIconModel_ title(@StringRes int titleStringRes) {
        onMutation();
        this.title.setValue(titleStringRes);
        return this;
    }

    public InfoContainerIconModelBuilder title_2(@StringRes int titleStringRes) {
        return title(titleStringRes);
    }

    public InfoContainerIconModelBuilder title_3(@StringRes int stringRes, Object[] formatArgs) {
        return title(stringRes, formatArgs);
    }

    public InfoContainerIconModelBuilder title_4(@Nullable CharSequence title) {
        return title(title);
    }

    public InfoContainerIconModelBuilder titleQuantityRes_2(@PluralsRes int stringRes,
            int quantity, Object[] formatArgs) {
        return titleQuantityRes(stringRes, quantity, formatArgs);
    }

    /**
     * Resolves the stored title with the caller's Context; returns null when no title was set.
     */
    @Nullable
    public CharSequence getTitle(Context context) {
        return this.title.toString(context);
    }

    /**
     * The value is passed as is to the view's setAutomationId during bind.
     */
    public InfoContainerIconModel_ automationId(Integer automationId) {
        onMutation();
        this.automationId = automationId;
        return this;
    }

    public Integer automationId() {
        return this.automationId;
    }

    public InfoContainerIconModelBuilder automationId_2(Integer automationId) {
        return automationId(automationId);
    }

    public InfoContainerIconModel_ cropTop(Boolean cropTop) {
        onMutation();
        this.cropTop = cropTop;
        return this;
    }

    public Boolean cropTop() {
        return this.cropTop;
    }

    public InfoContainerIconModelBuilder cropTop_2(Boolean cropTop) {
        return cropTop(cropTop);
    }

    public InfoContainerIconModel_ cropBottom(Boolean cropBottom) {
        onMutation();
        this.cropBottom = cropBottom;
        return this;
    }

    public Boolean cropBottom() {
        return this.cropBottom;
    }

    public InfoContainerIconModelBuilder cropBottom_2(Boolean cropBottom) {
        return cropBottom(cropBottom);
    }

    /**
     * Boxed, so null means unset and is passed to setRadius as null.
     */
    public InfoContainerIconModel_ radius(Integer radius) {
        onMutation();
        this.radius = radius;
        return this;
    }

    public Integer radius() {
        return this.radius;
    }

    public InfoContainerIconModelBuilder radius_2(Integer radius) {
        return radius(radius);
    }

    public InfoContainerIconModel_ sectionPaddingHorizontal(Integer sectionPaddingHorizontal) {
        onMutation();
        this.sectionPaddingHorizontal = sectionPaddingHorizontal;
        return this;
    }

    public Integer sectionPaddingHorizontal() {
        return this.sectionPaddingHorizontal;
    }

    public InfoContainerIconModelBuilder sectionPaddingHorizontal_2(
            Integer sectionPaddingHorizontal) {
        return sectionPaddingHorizontal(sectionPaddingHorizontal);
    }

    /**
     * Runs before bind and compares the current state with the state recorded in addTo; if a
     * setter ran in between, the check fails with the message below.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final InfoContainerIcon object, final int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    /**
     * Checks the state again, to catch props changed by code that ran during bind, then calls the
     * view's two apply steps in a fixed order, after every setter has run, so the view sees the
     * full set of props at once.
     */
    @Override
    public void handlePostBind(InfoContainerIcon object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
        object.applyProps();
        object.internalApplyProps();
    }

    /**
     * Full bind: every prop is pushed, nulls included, so a reused view never keeps a value from
     * the model it showed before; title and subtitle are turned into text with the view's own
     * Context.
     */
    @Override
    public void bind(InfoContainerIcon object) {
        super.bind(object);
        object.setPrimarySubtitle(primarySubtitle);
        object.setCropTop(cropTop);
        object.setTitle(this.title.toString(object.getContext()));
        object.setCropBottom(cropBottom);
        object.setHideIcon(hideIcon);
        object.setSpacing(spacing);
        object.setRadius(radius);
        object.setIconValue(iconValue);
        object.setItemEnabled(itemEnabled);
        object.setSectionPaddingHorizontal(sectionPaddingHorizontal);
        object.setAutomationId(automationId);
        object.setSubtitle(subtitle.toString(object.getContext()));
        object.setTextGravity(textGravity);
    }

    // Only pushes the props that differ from the previously bound model.
    @Override
    public void bind(InfoContainerIcon object, EpoxyModel previousModel) {
        // If previousModel is null or of another class, its fields cannot be compared, so the
        // method falls back to a full bind.
        if (!(previousModel instanceof InfoContainerIconModel_)) {
            bind(object);
            return;
        }
        InfoContainerIconModel_ that = (InfoContainerIconModel_) previousModel;
        // From here each prop is compared null-safely with the previous model and its setter is
        // called only on a change. For example, a radius of 8 in both models skips setRadius;
        // radius null now and 8 before calls setRadius(null).
        super.bind(object);
        if (primarySubtitle != null ? !primarySubtitle.equals(that.primarySubtitle)
                : that.primarySubtitle != null) {
            object.setPrimarySubtitle(primarySubtitle);
        }
        if (cropTop != null ? !cropTop.equals(that.cropTop) : that.cropTop != null) {
            object.setCropTop(cropTop);
        }
        // title is compared as StringAttributeData, so a change of resource id, quantity or format
        // arguments also resolves the text again, even when the text would come out the same.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            object.setTitle(this.title.toString(object.getContext()));
        }
        if (cropBottom != null ? !cropBottom.equals(that.cropBottom) : that.cropBottom != null) {
            object.setCropBottom(cropBottom);
        }
        if (hideIcon != null ? !hideIcon.equals(that.hideIcon) : that.hideIcon != null) {
            object.setHideIcon(hideIcon);
        }
        if (spacing != null ? !spacing.equals(that.spacing) : that.spacing != null) {
            object.setSpacing(spacing);
        }
        if (radius != null ? !radius.equals(that.radius) : that.radius != null) {
            object.setRadius(radius);
        }
        if (iconValue != null ? !iconValue.equals(that.iconValue) : that.iconValue != null) {
            object.setIconValue(iconValue);
        }
        if (itemEnabled != null ? !itemEnabled.equals(that.itemEnabled)
                : that.itemEnabled != null) {
            object.setItemEnabled(itemEnabled);
        }
        if (sectionPaddingHorizontal != null
                ? !sectionPaddingHorizontal.equals(that.sectionPaddingHorizontal)
                : that.sectionPaddingHorizontal != null) {
            object.setSectionPaddingHorizontal(sectionPaddingHorizontal);
        }
        if (automationId != null ? !automationId.equals(that.automationId)
                : that.automationId != null) {
            object.setAutomationId(automationId);
        }
        // Same rule as title: the subtitle is resolved again only when its stored source differs
        // from the previous model's.
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
            object.setSubtitle(subtitle.toString(object.getContext()));
        }
        if (textGravity != null ? !textGravity.equals(that.textGravity)
                : that.textGravity != null) {
            object.setTextGravity(textGravity);
        }
    }

    /**
     * Nothing to clear beyond what the base class does; props stay on the view until the next bind
     * overwrites them.
     */
    @Override
    public void unbind(InfoContainerIcon object) {
        super.unbind(object);
    }

    /**
     * Always takes the full row width: with a 3-span grid this returns 3 whatever the position or
     * item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * The id and layout overrides only call the base class and return this type, so calls can
     * still be chained on this model type.
     */
    @Override
    public InfoContainerIconModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public InfoContainerIconModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public InfoContainerIconModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public InfoContainerIconModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public InfoContainerIconModel_ id(@Nullable CharSequence key,
            @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public InfoContainerIconModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public InfoContainerIconModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * The numbered id and layout variants forward to the overloads above and return the builder
     * interface type.
     */
    public InfoContainerIconModelBuilder id_2(long id) {
        return id(id);
    }

    public InfoContainerIconModelBuilder id_3(long id1, long id2) {
        return id(id1, id2);
    }

    public InfoContainerIconModelBuilder id_4(@Nullable CharSequence key) {
        return id(key);
    }

    public InfoContainerIconModelBuilder id_5(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    public InfoContainerIconModelBuilder id_6(@Nullable CharSequence key,
            @Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }

    public InfoContainerIconModelBuilder id_7(@Nullable Number[] ids) {
        return id(ids);
    }

    public InfoContainerIconModelBuilder layout_2(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    public InfoContainerIconModel_ onBind(
            OnModelBoundListener<InfoContainerIconModel_, InfoContainerIcon> listener) {
        onMutation();
        return this;
    }

    public InfoContainerIconModel_ onUnbind(
            OnModelUnboundListener<InfoContainerIconModel_, InfoContainerIcon> listener) {
        onMutation();
        return this;
    }

    /**
     * Stores the listener that onVisibilityStateChanged calls; null removes it.
     */
    public InfoContainerIconModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<InfoContainerIconModel_, InfoContainerIcon> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    public InfoContainerIconModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<InfoContainerIconModel_, InfoContainerIcon> listener) {
        onMutation();
        return this;
    }

    @Override
    public InfoContainerIconModel_ spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Raw-typed forwarders matching the builder interface; each calls the typed method of the same
     * name.
     */
    public InfoContainerIconModelBuilder onBind_2(
            OnModelBoundListener listener) {
        return onBind(listener);
    }

    public InfoContainerIconModelBuilder onUnbind_2(
            OnModelUnboundListener listener) {
        return onUnbind(listener);
    }

    public InfoContainerIconModelBuilder onVisibilityChanged_2(
            OnModelVisibilityChangedListener listener) {
        return onVisibilityChanged(listener);
    }

    public InfoContainerIconModelBuilder onVisibilityStateChanged_2(
            OnModelVisibilityStateChangedListener listener) {
        return onVisibilityStateChanged(listener);
    }

    public InfoContainerIconModelBuilder spanSizeOverride_2(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return spanSizeOverride(spanSizeOverride);
    }

    /**
     * The stored listener, if any, is told about the new visibility state before the base class
     * handles it, and receives this model and the view.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState,
            InfoContainerIcon object) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, InfoContainerIcon object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    /**
     * Clears the listener and every prop back to its starting value, with fresh
     * StringAttributeData objects for title and subtitle so no text survives, then lets the base
     * class reset its own state.
     */
    @Override
    public InfoContainerIconModel_ reset() {
        visibilityStateChangedListener = null;
        this.spacing = null;
        this.iconValue = null;
        this.textGravity = null;
        this.hideIcon = null;
        this.primarySubtitle = null;
        this.subtitle = new StringAttributeData(null);
        this.title = new StringAttributeData(null);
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
     * Returns this type so the call can be chained.
     */
    @Override
    public InfoContainerIconModel_ show() {
        super.show();
        return this;
    }

    @Override
    public InfoContainerIconModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public InfoContainerIconModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Equal only when the base class agrees, both models do or do not have a visibility listener,
     * and every prop matches null-safely. Two models that differ only in which listener they hold
     * are equal, so changing the listener alone does not count as a changed row.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InfoContainerIconModel_)) {
            return false;
        }
        // The base class comparison runs before any prop is checked.
        if (!super.equals(o)) {
            return false;
        }

        InfoContainerIconModel_ that = (InfoContainerIconModel_) o;

        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener
                == null)) {
            return false;
        }
        if (spacing != null ? !spacing.equals(that.spacing) : that.spacing != null) {
            return false;
        }
        if (iconValue != null ? !iconValue.equals(that.iconValue) : that.iconValue != null) {
            return false;
        }
        if (textGravity != null ? !textGravity.equals(that.textGravity)
                : that.textGravity != null) {
            return false;
        }
        if (hideIcon != null ? !hideIcon.equals(that.hideIcon) : that.hideIcon != null) {
            return false;
        }
        if (primarySubtitle != null ? !primarySubtitle.equals(that.primarySubtitle)
                : that.primarySubtitle != null) {
            return false;
        }
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (itemEnabled != null ? !itemEnabled.equals(that.itemEnabled)
                : that.itemEnabled != null) {
            return false;
        }
        if (automationId != null ? !automationId.equals(that.automationId)
                : that.automationId != null) {
            return false;
        }
        if (cropTop != null ? !cropTop.equals(that.cropTop) : that.cropTop != null) {
            return false;
        }
        if (cropBottom != null ? !cropBottom.equals(that.cropBottom) : that.cropBottom != null) {
            return false;
        }
        if (radius != null ? !radius.equals(that.radius) : that.radius != null) {
            return false;
        }
        return sectionPaddingHorizontal != null ? sectionPaddingHorizontal.equals(
                that.sectionPaddingHorizontal)
                : that.sectionPaddingHorizontal == null;
    }

    /**
     * Mixes the base hash with each prop in turn using the factor 31. The listener adds 1 if set
     * and 0 if not, matching equals, which also looks only at whether it is present.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (spacing != null ? spacing.hashCode() : 0);
        result = 31 * result + (iconValue != null ? iconValue.hashCode() : 0);
        result = 31 * result + (textGravity != null ? textGravity.hashCode() : 0);
        result = 31 * result + (hideIcon != null ? hideIcon.hashCode() : 0);
        result = 31 * result + (primarySubtitle != null ? primarySubtitle.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (itemEnabled != null ? itemEnabled.hashCode() : 0);
        result = 31 * result + (automationId != null ? automationId.hashCode() : 0);
        result = 31 * result + (cropTop != null ? cropTop.hashCode() : 0);
        result = 31 * result + (cropBottom != null ? cropBottom.hashCode() : 0);
        result = 31 * result + (radius != null ? radius.hashCode() : 0);
        result = 31 * result + (sectionPaddingHorizontal != null ? sectionPaddingHorizontal.hashCode()
                : 0);
        return result;
    }

    /**
     * Lists every prop with its name and type, title and subtitle in their stored form rather than
     * resolved text, and ends with the base class's own string.
     */
    @Override
    public String toString() {
        return "InfoContainerIconModel_{"
                + "spacing_Spacing=" + spacing + ", iconValue_Icon=" + iconValue
                + ", textGravity_InfoContainerGravity=" + textGravity + ", hideIcon_Boolean="
                + hideIcon
                + ", primarySubtitle_Boolean=" + primarySubtitle + ", subtitle_StringAttributeData="
                + subtitle
                + ", title_StringAttributeData=" + title + ", itemEnabled_Boolean=" + itemEnabled
                + ", automationId_Integer=" + automationId + ", cropTop_Boolean=" + cropTop
                + ", cropBottom_Boolean=" + cropBottom + ", radius_Integer=" + radius
                + ", sectionPaddingHorizontal_Integer=" + sectionPaddingHorizontal
                + "}" + super.toString();
    }
}
