/*
 * Holds the props of one full-width DeviceButtonIcon row in an Epoxy list, builds that view in
 * code, and pushes the props onto it. Callers chain the setters. Each setter calls onMutation
 * before writing its field, and the chain ends with addTo on a controller; from then on the fields
 * are expected to stay fixed, which handlePreBind and handlePostBind check. A bind pass runs bind,
 * either in full or only for changed props when an earlier model of this class is given, and then
 * handlePostBind. equals and hashCode decide whether the diff rebinds a row, so they and the
 * partial bind must compare every prop the same way.
 */
package com.jalrovik.athenadesign.epoxy.device;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.Set;

import unnamed.Badge;
import unnamed.DeviceButtonIconModelBuilder;
import unnamed.DeviceStatus;
import kotlin.jvm.functions.Function0;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import unnamed.OnButtonClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import unnamed.OperatorBehavior;
import com.airbnb.epoxy.StringAttributeData;
import kotlin.Unit;

/**
 * Every override returns DeviceButtonIconModel_ rather than the base type, so a chain such as
 * id(...).title(...).online(...) keeps access to this class's own setters.
 */
public class DeviceButtonIconModel_ extends EpoxyModel<DeviceButtonIcon> implements GeneratedModel<DeviceButtonIcon>, DeviceButtonIconModelBuilder {
    /**
     * The only listener the model stores; equals and hashCode look at whether it is present, not
     * at which instance it is.
     */
    public OnModelVisibilityStateChangedListener<DeviceButtonIconModel_, DeviceButtonIcon> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * Every prop is a nullable boxed value that starts as null, and a full bind passes each one to
     * its view setter as it stands, null included.
     */
    public Integer iconRes = null;
    public OnButtonClickListener buttonClickListener = null;
    public OperatorBehavior operatorBehavior = null;
    /**
     * fadeOut is compared by presence only: two models holding different non-null functions count
     * as equal, and a partial bind leaves the view's existing function in place.
     */
    public Function0<Unit> fadeOut = null;
    public Boolean online = null;
    public String image = null;
    public String cameraSnapshot = null;
    /**
     * Both click listeners are compared with equals, so a fresh listener instance on each build
     * makes the model unequal and causes that setter to run again.
     */
    public OnButtonClickListener itemClickListener = null;
    public CharSequence subtitle = null;
    public Set<? extends DeviceStatus> statuses = null;
    public Badge badge = null;
    public Boolean showBottomBorder = null;
    public Boolean showTopBorder = null;
    /**
     * Starts as a non-null holder so that bind, getTitle and equals can use it without a null
     * check; the title setters change this holder in place rather than replacing it.
     */
    public StringAttributeData titleData = new StringAttributeData(null);
    public Boolean itemEnabled = null;
    public Integer automationId = null;
    public Boolean cropTop = null;
    public Boolean cropBottom = null;
    public Integer radius = null;
    public Integer sectionPaddingHorizontal = null;

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The base registration runs first, so the debug validation that follows checks the model
        // as it now stands in the controller.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public DeviceButtonIconModel_ automationId(Integer automationId) {
        // onMutation runs before the write, so a change made after the model was added to a
        // controller is caught while the old value is still in place.
        onMutation();
        this.automationId = automationId;
        return this;
    }

    public Integer automationId() {
        return automationId;
    }

    @Override
    public DeviceButtonIconModel_ badge(Badge badge) {
        onMutation();
        this.badge = badge;
        return this;
    }

    public Badge badge() {
        return badge;
    }

    @Override
    public void bind(DeviceButtonIcon object) {
        // Base binding runs first, then every prop is pushed regardless of the view's current
        // state; this path serves fresh views and rebinds from a model of another class.
        super.bind(object);
        object.setFadeOut(fadeOut);
        object.setOnline(online);
        object.setCropTop(cropTop);
        object.setCameraSnapshot(cameraSnapshot);
        // The title is resolved against the view's own context at bind time, so a string or plural
        // resource held in titleData is turned into text only here.
        object.setTitle(titleData.toString(object.getContext()));
        object.setCropBottom(cropBottom);
        object.setOnItemClick(itemClickListener);
        object.setOnButtonClicked(buttonClickListener);
        object.setStatuses(statuses);
        object.setShowTopBorder(showTopBorder);
        object.setRadius(radius);
        object.setOperatorBehavior(operatorBehavior);
        object.setIcon(iconRes);
        object.setItemEnabled(itemEnabled);
        object.setSectionPaddingHorizontal(sectionPaddingHorizontal);
        object.setShowBottomBorder(showBottomBorder);
        object.setAutomationId(automationId);
        object.setSubtitle(subtitle);
        object.setImage(image);
        object.setBadge(badge);
    }

    @Override
    public void bind(DeviceButtonIcon object, EpoxyModel<?> previousModel) {
        // If there is no earlier model of this class, there is nothing to diff against, so the
        // whole prop set is applied through the full bind.
        if (!(previousModel instanceof DeviceButtonIconModel_)) {
            bind(object);
            return;
        }
        DeviceButtonIconModel_ that = (DeviceButtonIconModel_) previousModel;
        // Base binding still runs in the partial path, just as it does in bind(object).
        super.bind(object);
        // Each block below calls a setter only when the prop differs from the previous model,
        // using the same test as equals. For example, with online true before and true now,
        // setOnline is skipped; with true before and null now, setOnline(null) runs.
        if ((fadeOut == null)
                != (that.fadeOut == null)) {
            object.setFadeOut(fadeOut);
        }
        if ((online == null)
                ? that.online != null
                : !online.equals(that.online)) {
            object.setOnline(online);
        }
        if ((cropTop == null)
                ? that.cropTop != null
                : !cropTop.equals(that.cropTop)) {
            object.setCropTop(cropTop);
        }
        if ((cameraSnapshot == null)
                ? that.cameraSnapshot != null
                : !cameraSnapshot.equals(that.cameraSnapshot)) {
            object.setCameraSnapshot(cameraSnapshot);
        }
        // titleData is compared as a holder; when it differs, the text is resolved again with the
        // view's context, as in the full bind.
        if ((titleData == null)
                ? that.titleData != null
                : !titleData.equals(that.titleData)) {
            object.setTitle(titleData.toString(object.getContext()));
        }
        if ((cropBottom == null)
                ? that.cropBottom != null
                : !cropBottom.equals(that.cropBottom)) {
            object.setCropBottom(cropBottom);
        }
        if ((itemClickListener == null)
                ? that.itemClickListener != null
                : !itemClickListener.equals(that.itemClickListener)) {
            object.setOnItemClick(itemClickListener);
        }
        if ((buttonClickListener == null)
                ? that.buttonClickListener != null
                : !buttonClickListener.equals(that.buttonClickListener)) {
            object.setOnButtonClicked(buttonClickListener);
        }
        if ((statuses == null)
                ? that.statuses != null
                : !statuses.equals(that.statuses)) {
            object.setStatuses(statuses);
        }
        if ((showTopBorder == null)
                ? that.showTopBorder != null
                : !showTopBorder.equals(that.showTopBorder)) {
            object.setShowTopBorder(showTopBorder);
        }
        if ((radius == null)
                ? that.radius != null
                : !radius.equals(that.radius)) {
            object.setRadius(radius);
        }
        if ((operatorBehavior == null)
                ? that.operatorBehavior != null
                : !operatorBehavior.equals(that.operatorBehavior)) {
            object.setOperatorBehavior(operatorBehavior);
        }
        if ((iconRes == null)
                ? that.iconRes != null
                : !iconRes.equals(that.iconRes)) {
            object.setIcon(iconRes);
        }
        if ((itemEnabled == null)
                ? that.itemEnabled != null
                : !itemEnabled.equals(that.itemEnabled)) {
            object.setItemEnabled(itemEnabled);
        }
        if ((sectionPaddingHorizontal == null)
                ? that.sectionPaddingHorizontal != null
                : !sectionPaddingHorizontal.equals(that.sectionPaddingHorizontal)) {
            object.setSectionPaddingHorizontal(sectionPaddingHorizontal);
        }
        if ((showBottomBorder == null)
                ? that.showBottomBorder != null
                : !showBottomBorder.equals(that.showBottomBorder)) {
            object.setShowBottomBorder(showBottomBorder);
        }
        if ((automationId == null)
                ? that.automationId != null
                : !automationId.equals(that.automationId)) {
            object.setAutomationId(automationId);
        }
        if ((subtitle == null)
                ? that.subtitle != null
                : !subtitle.equals(that.subtitle)) {
            object.setSubtitle(subtitle);
        }
        if ((image == null)
                ? that.image != null
                : !image.equals(that.image)) {
            object.setImage(image);
        }
        if ((badge == null)
                ? that.badge != null
                : !badge.equals(that.badge)) {
            object.setBadge(badge);
        }
    }

    @Override
    public DeviceButtonIcon buildView(ViewGroup parent) {
        // The view is created in code from the parent's context, with no layout inflation.
        DeviceButtonIcon v = new DeviceButtonIcon(parent.getContext());
        // Margin layout params give full width and content height before the RecyclerView measures
        // the row.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public DeviceButtonIconModel_ cameraSnapshot(String cameraSnapshot) {
        onMutation();
        this.cameraSnapshot = cameraSnapshot;
        return this;
    }

    public String cameraSnapshot() {
        return cameraSnapshot;
    }

    @Override
    public DeviceButtonIconModel_ cropBottom(Boolean cropBottom) {
        onMutation();
        this.cropBottom = cropBottom;
        return this;
    }

    public Boolean cropBottom() {
        return cropBottom;
    }

    @Override
    public DeviceButtonIconModel_ cropTop(Boolean cropTop) {
        onMutation();
        this.cropTop = cropTop;
        return this;
    }

    public Boolean cropTop() {
        return cropTop;
    }

    @Override
    public boolean equals(Object o) {
        // Identity, then class, then the base model's own state are checked before any prop, so
        // the cheap checks end the method early.
        if (o == this) return true;
        if (!(o instanceof DeviceButtonIconModel_)) return false;
        if (!super.equals(o)) return false;
        DeviceButtonIconModel_ that = (DeviceButtonIconModel_) o;
        // Only the presence of the visibility-state listener counts, which matches the 1/0 term in
        // hashCode.
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((iconRes == null)
                ? that.iconRes != null
                : !iconRes.equals(that.iconRes)) {
            return false;
        }
        if ((buttonClickListener == null)
                ? that.buttonClickListener != null
                : !buttonClickListener.equals(that.buttonClickListener)) {
            return false;
        }
        if ((operatorBehavior == null)
                ? that.operatorBehavior != null
                : !operatorBehavior.equals(that.operatorBehavior)) {
            return false;
        }
        // Presence-only check for fadeOut, in step with hashCode and the partial bind.
        if ((fadeOut == null)
                != (that.fadeOut == null)) {
            return false;
        }
        if ((online == null)
                ? that.online != null
                : !online.equals(that.online)) {
            return false;
        }
        if ((image == null)
                ? that.image != null
                : !image.equals(that.image)) {
            return false;
        }
        if ((cameraSnapshot == null)
                ? that.cameraSnapshot != null
                : !cameraSnapshot.equals(that.cameraSnapshot)) {
            return false;
        }
        if ((itemClickListener == null)
                ? that.itemClickListener != null
                : !itemClickListener.equals(that.itemClickListener)) {
            return false;
        }
        if ((subtitle == null)
                ? that.subtitle != null
                : !subtitle.equals(that.subtitle)) {
            return false;
        }
        if ((statuses == null)
                ? that.statuses != null
                : !statuses.equals(that.statuses)) {
            return false;
        }
        if ((badge == null)
                ? that.badge != null
                : !badge.equals(that.badge)) {
            return false;
        }
        if ((showBottomBorder == null)
                ? that.showBottomBorder != null
                : !showBottomBorder.equals(that.showBottomBorder)) {
            return false;
        }
        if ((showTopBorder == null)
                ? that.showTopBorder != null
                : !showTopBorder.equals(that.showTopBorder)) {
            return false;
        }
        if ((titleData == null)
                ? that.titleData != null
                : !titleData.equals(that.titleData)) {
            return false;
        }
        if ((itemEnabled == null)
                ? that.itemEnabled != null
                : !itemEnabled.equals(that.itemEnabled)) {
            return false;
        }
        if ((automationId == null)
                ? that.automationId != null
                : !automationId.equals(that.automationId)) {
            return false;
        }
        if ((cropTop == null)
                ? that.cropTop != null
                : !cropTop.equals(that.cropTop)) {
            return false;
        }
        if ((cropBottom == null)
                ? that.cropBottom != null
                : !cropBottom.equals(that.cropBottom)) {
            return false;
        }
        if ((radius == null)
                ? that.radius != null
                : !radius.equals(that.radius)) {
            return false;
        }
        if ((sectionPaddingHorizontal == null)
                ? that.sectionPaddingHorizontal != null
                : !sectionPaddingHorizontal.equals(that.sectionPaddingHorizontal)) {
            return false;
        }
        return true;
    }

    public Function0<Unit> fadeOut() {
        return fadeOut;
    }

    @Override
    public DeviceButtonIconModel_ fadeOut(Function0<Unit> fadeOut) {
        onMutation();
        this.fadeOut = fadeOut;
        return this;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // No layout resource exists for this model, since buildView creates the view, so asking
        // for one always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always takes the whole span count; in a grid with three spans it returns 3 and
        // fills the row.
        return totalSpanCount;
    }

    @Nullable
    public CharSequence getTitle(Context context) {
        return titleData.toString(context);
    }

    @Override
    public int getViewType() {
        // Returns zero instead of a layout id, because this model has no layout resource.
        return 0;
    }

    @Override
    public void handlePostBind(final DeviceButtonIcon object, int position) {
        // Runs after bind has set the props, so a mutation made during bind is reported with this
        // position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // afterPropSet and then internalApplyProps run only after every setter call from bind, so
        // the view sees the complete prop set at once; calling them before bind would leave it
        // working from the old props.
        object.afterPropSet();
        object.internalApplyProps();
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final DeviceButtonIcon object, final int position) {
        // Catches a change made between addTo and the start of binding, before any prop reaches
        // the view.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Bind and unbind listeners are never kept, so their slots hash to 0.
        result = 31 * result;
        result = 31 * result;
        // The visibility-state listener adds 1 when present and 0 when absent, so two models that
        // differ only in which listener instance they hold hash the same, as equals requires.
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // Visibility-changed listener is never kept either.
        result = 31 * result;
        // Each prop folds in as 31 * result + its hash, or 0 for null. For example, if only radius
        // = 8 is set, that step adds 8, and the result is then multiplied by 31 once more for
        // sectionPaddingHorizontal.
        result = 31 * result + (iconRes != null ? iconRes.hashCode() : 0);
        result = 31 * result + (buttonClickListener != null ? buttonClickListener.hashCode() : 0);
        result = 31 * result + (operatorBehavior != null ? operatorBehavior.hashCode() : 0);
        // Presence-only, matching equals, so different fadeOut functions never change the hash.
        result = 31 * result + (fadeOut != null ? 1 : 0);
        result = 31 * result + (online != null ? online.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (cameraSnapshot != null ? cameraSnapshot.hashCode() : 0);
        result = 31 * result + (itemClickListener != null ? itemClickListener.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (statuses != null ? statuses.hashCode() : 0);
        result = 31 * result + (badge != null ? badge.hashCode() : 0);
        result = 31 * result + (showBottomBorder != null ? showBottomBorder.hashCode() : 0);
        result = 31 * result + (showTopBorder != null ? showTopBorder.hashCode() : 0);
        result = 31 * result + (titleData != null ? titleData.hashCode() : 0);
        result = 31 * result + (itemEnabled != null ? itemEnabled.hashCode() : 0);
        result = 31 * result + (automationId != null ? automationId.hashCode() : 0);
        result = 31 * result + (cropTop != null ? cropTop.hashCode() : 0);
        result = 31 * result + (cropBottom != null ? cropBottom.hashCode() : 0);
        result = 31 * result + (radius != null ? radius.hashCode() : 0);
        result = 31 * result + (sectionPaddingHorizontal != null ? sectionPaddingHorizontal.hashCode() : 0);
        return result;
    }

    @Override
    public DeviceButtonIconModel_ hide() {
        // Visibility is kept by the base model; the override exists only to return this class for
        // chaining.
        super.hide();
        return this;
    }

    @Override
    public DeviceButtonIconModel_ icon(Integer iconRes) {
        onMutation();
        this.iconRes = iconRes;
        return this;
    }

    public Integer icon() {
        return iconRes;
    }

    @Override
    public DeviceButtonIconModel_ id(long id) {
        // The id overloads pass through to the base model; equals checks that base state through
        // super.equals.
        super.id(id);
        return this;
    }

    @Override
    public DeviceButtonIconModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public DeviceButtonIconModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DeviceButtonIconModel_ id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public DeviceButtonIconModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public DeviceButtonIconModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DeviceButtonIconModel_ image(String image) {
        onMutation();
        this.image = image;
        return this;
    }

    public String image() {
        return image;
    }

    @Override
    public DeviceButtonIconModel_ itemEnabled(Boolean itemEnabled) {
        onMutation();
        this.itemEnabled = itemEnabled;
        return this;
    }

    public Boolean itemEnabled() {
        return itemEnabled;
    }

    @Override
    public DeviceButtonIconModel_ layout(@LayoutRes int layoutRes) {
        // Programmatic views cannot take a layout resource, so this setter always throws instead
        // of storing one.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public DeviceButtonIconModel_ onBind(OnModelBoundListener<DeviceButtonIconModel_, DeviceButtonIcon> listener) {
        onMutation();
        return this;
    }

    @Override
    public DeviceButtonIconModel_ onButtonClicked(OnButtonClickListener buttonClickListener) {
        onMutation();
        this.buttonClickListener = buttonClickListener;
        return this;
    }

    public OnButtonClickListener onButtonClicked() {
        return buttonClickListener;
    }

    @Override
    public DeviceButtonIconModel_ onItemClick(OnButtonClickListener itemClickListener) {
        onMutation();
        this.itemClickListener = itemClickListener;
        return this;
    }

    public OnButtonClickListener onItemClick() {
        return itemClickListener;
    }

    @Override
    public DeviceButtonIconModel_ onUnbind(OnModelUnboundListener<DeviceButtonIconModel_, DeviceButtonIcon> listener) {
        onMutation();
        return this;
    }

    @Override
    public DeviceButtonIconModel_ onVisibilityChanged(OnModelVisibilityChangedListener<DeviceButtonIconModel_, DeviceButtonIcon> listener) {
        onMutation();
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int extraWidth, int extraHeight, DeviceButtonIcon object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraWidth, extraHeight, object);
    }

    @Override
    public DeviceButtonIconModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DeviceButtonIconModel_, DeviceButtonIcon> listener) {
        onMutation();
        // Stored after onMutation, like any prop, so it is subject to the same check against
        // changes after the model was added.
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DeviceButtonIcon object) {
        // The stored listener, if any, is told about the new visibility state before the base
        // model handles it.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public DeviceButtonIconModel_ online(Boolean online) {
        onMutation();
        this.online = online;
        return this;
    }

    public Boolean online() {
        return online;
    }

    public OperatorBehavior operatorBehavior() {
        return operatorBehavior;
    }

    @Override
    public DeviceButtonIconModel_ operatorBehavior(OperatorBehavior operatorBehavior) {
        onMutation();
        this.operatorBehavior = operatorBehavior;
        return this;
    }

    @Override
    public DeviceButtonIconModel_ radius(Integer radius) {
        onMutation();
        this.radius = radius;
        return this;
    }

    public Integer radius() {
        return radius;
    }

    @Override
    public DeviceButtonIconModel_ reset() {
        // Every prop returns to the same default as its field declaration, and the base state is
        // cleared after that.
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        iconRes = null;
        buttonClickListener = null;
        operatorBehavior = null;
        fadeOut = null;
        online = null;
        image = null;
        cameraSnapshot = null;
        itemClickListener = null;
        subtitle = null;
        statuses = null;
        badge = null;
        showBottomBorder = null;
        showTopBorder = null;
        // titleData is given a fresh holder rather than set to null, because bind, getTitle and
        // the title setters all use it without a null check.
        titleData = new StringAttributeData(null);
        itemEnabled = null;
        automationId = null;
        cropTop = null;
        cropBottom = null;
        radius = null;
        sectionPaddingHorizontal = null;
        super.reset();
        return this;
    }

    @Override
    public DeviceButtonIconModel_ sectionPaddingHorizontal(Integer sectionPaddingHorizontal) {
        onMutation();
        this.sectionPaddingHorizontal = sectionPaddingHorizontal;
        return this;
    }

    public Integer sectionPaddingHorizontal() {
        return sectionPaddingHorizontal;
    }

    @Override
    public DeviceButtonIconModel_ show() {
        super.show();
        return this;
    }

    @Override
    public DeviceButtonIconModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DeviceButtonIconModel_ showBottomBorder(Boolean showBottomBorder) {
        onMutation();
        this.showBottomBorder = showBottomBorder;
        return this;
    }

    public Boolean showBottomBorder() {
        return showBottomBorder;
    }

    @Override
    public DeviceButtonIconModel_ showTopBorder(Boolean showTopBorder) {
        onMutation();
        this.showTopBorder = showTopBorder;
        return this;
    }

    public Boolean showTopBorder() {
        return showTopBorder;
    }

    @Override
    public DeviceButtonIconModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public DeviceButtonIconModel_ statuses(Set<? extends DeviceStatus> statuses) {
        onMutation();
        this.statuses = statuses;
        return this;
    }

    public Set<? extends DeviceStatus> statuses() {
        return statuses;
    }

    @Override
    public DeviceButtonIconModel_ subtitle(CharSequence subtitle) {
        onMutation();
        this.subtitle = subtitle;
        return this;
    }

    public CharSequence subtitle() {
        return subtitle;
    }

    @Override
    public DeviceButtonIconModel_ title(@StringRes int stringRes) {
        onMutation();

        // The resource id is stored in titleData and resolved only when bind or getTitle supplies
        // a context.
        this.titleData.setValue(stringRes);
        return this;
    }

    @Override
    public DeviceButtonIconModel_ title(@StringRes int stringRes, Object... formatArgs) {
        onMutation();

        // The format arguments are stored together with the resource id and applied when the title
        // is resolved against a context.
        this.titleData.setValue(stringRes, formatArgs);
        return this;
    }

    @Override
    public DeviceButtonIconModel_ title(@Nullable CharSequence title) {
        onMutation();

        this.titleData.setValue(title);
        return this;
    }

    @Override
    public DeviceButtonIconModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
        onMutation();

        // Plural resource, quantity and format arguments are stored together, and the quantity
        // form is chosen only when a context resolves the text.
        this.titleData.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    @Override
    public String toString() {
        // Lists the stored props followed by the base model's text; fadeOut and the
        // visibility-state listener are not printed.
        return "DeviceButtonIconModel_{" +
                "icon_Integer=" + iconRes +
                ", onButtonClicked_OnButtonClicked=" + buttonClickListener +
                ", operatorBehavior_OperatorBehavior=" + operatorBehavior +
                ", online_Boolean=" + online +
                ", image_String=" + image +
                ", cameraSnapshot_String=" + cameraSnapshot +
                ", onItemClick_OnButtonClicked=" + itemClickListener +
                ", subtitle_CharSequence=" + subtitle +
                ", statuses_Set=" + statuses +
                ", badge_Badge=" + badge +
                ", showBottomBorder_Boolean=" + showBottomBorder +
                ", showTopBorder_Boolean=" + showTopBorder +
                ", title_StringAttributeData=" + titleData +
                ", itemEnabled_Boolean=" + itemEnabled +
                ", automationId_Integer=" + automationId +
                ", cropTop_Boolean=" + cropTop +
                ", cropBottom_Boolean=" + cropBottom +
                ", radius_Integer=" + radius +
                ", sectionPaddingHorizontal_Integer=" + sectionPaddingHorizontal +
                "}" + super.toString();
    }

    @Override
    public void unbind(DeviceButtonIcon object) {
        super.unbind(object);
        // Only fadeOut is cleared when the view is released, after the base unbind; the other
        // props stay on the view until the next bind replaces them.
        object.setFadeOut(null);
    }
}
