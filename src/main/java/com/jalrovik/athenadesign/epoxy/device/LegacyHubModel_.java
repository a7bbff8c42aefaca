/*
 * Holds the display properties of one LegacyHub list row and applies them to the view during Epoxy
 * binding. Callers chain the setters, each of which calls onMutation before writing its field and
 * returns this. After addTo, Epoxy runs handlePreBind, then one of the bind overloads, then
 * handlePostBind. The full bind pushes every field to the view. The diff bind pushes only fields
 * that differ from the previously bound model. equals and hashCode cover the same fields in the
 * same order, which drives both diffing and the post-add mutation checks.
 */
package com.jalrovik.athenadesign.epoxy.device;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import unnamed.Badge;
import unnamed.BaseItemModelBuilder;
import unnamed.DeviceItemModelBuilder;
import com.airbnb.epoxy.GeneratedModel;
import com.jalrovik.pro.R;
import unnamed.LegacyHubModelBuilder;
import com.airbnb.epoxy.OnModelBoundListener;
import unnamed.OnButtonClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import unnamed.SectionItemModelBuilder;
import com.airbnb.epoxy.StringAttributeData;

/**
 * Every property is a boxed or nullable reference, so null means "not set" and is handed to the
 * matching LegacyHub setter unchanged. The class implements several builder interfaces, and the
 * suffixed methods near the end let one object satisfy all of them.
 */
public class LegacyHubModel_ extends EpoxyModel<LegacyHub> implements GeneratedModel<LegacyHub>, BaseItemModelBuilder {
    /**
     * This is the only listener the model keeps. equals and hashCode look only at whether it is
     * null, never at which instance it is.
     */
    public OnModelVisibilityStateChangedListener<LegacyHubModel_, LegacyHub> visibilityStateChangedListener;
    /**
     * Each plain property starts as null, and reset puts it back to null. bind forwards that null,
     * so a recycled view is overwritten rather than left with a previous row's value.
     */
    public DeviceState deviceState = null;
    public String image = null;
    public String cameraSnapshot = null;
    public OnButtonClickListener onItemClick = null;
    public CharSequence subtitle = null;
    public Badge badge = null;
    public Boolean showBottomBorder = null;
    public Boolean showTopBorder = null;
    /**
     * title is never null on a new or reset model, because both paths create a fresh
     * StringAttributeData. It stores a resource id, a formatted resource, a plural or literal
     * text. That is turned into a CharSequence only when a Context is supplied, either at bind
     * time or through getTitle.
     */
    public StringAttributeData title = new StringAttributeData(null);
    public Boolean itemEnabled = null;
    public Integer automationId = null;
    public Boolean cropTop = null;
    public Boolean cropBottom = null;
    public Integer radius = null;
    public Integer sectionPaddingHorizontal = null;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // super.addTo registers the model with the controller. addWithDebugValidation then records
        // the model's current state, so handlePreBind and handlePostBind can later tell whether
        // any field changed after this point.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public LegacyHubModel_ deviceState(DeviceState deviceState) {
        // onMutation runs before the assignment, so Epoxy can refuse a change made after the model
        // was added while the field still holds its old value. Every property setter below follows
        // the same order.
        onMutation();
        this.deviceState = deviceState;
        return this;
    }

    public DeviceState deviceState() {
        return this.deviceState;
    }

    @Override
    public LegacyHubModel_ image(String image) {
        onMutation();
        this.image = image;
        return this;
    }

    public String image() {
        return this.image;
    }

    @Override
    public LegacyHubModel_ cameraSnapshot(String cameraSnapshot) {
        onMutation();
        this.cameraSnapshot = cameraSnapshot;
        return this;
    }

    public String cameraSnapshot() {
        return this.cameraSnapshot;
    }

    @Override
    public LegacyHubModel_ onItemClick(OnButtonClickListener onButtonClickListener) {
        onMutation();
        this.onItemClick = onButtonClickListener;
        return this;
    }

    public OnButtonClickListener onItemClick() {
        return this.onItemClick;
    }

    @Override
    public LegacyHubModel_ subtitle(CharSequence charSequence) {
        onMutation();
        this.subtitle = charSequence;
        return this;
    }

    public CharSequence subtitle() {
        return this.subtitle;
    }

    @Override
    public LegacyHubModel_ badge(Badge badge) {
        onMutation();
        this.badge = badge;
        return this;
    }

    public Badge badge() {
        return this.badge;
    }

    public LegacyHubModel_ showBottomBorder(Boolean bool) {
        onMutation();
        this.showBottomBorder = bool;
        return this;
    }

    public Boolean showBottomBorder() {
        return this.showBottomBorder;
    }

    public LegacyHubModel_ showTopBorder(Boolean bool) {
        onMutation();
        this.showTopBorder = bool;
        return this;
    }

    public Boolean showTopBorder() {
        return this.showTopBorder;
    }

    /**
     * Only the resource id is stored. The text is looked up in bind using the view's own Context,
     * so the model needs no Context at build time.
     */
    public LegacyHubModel_ title(@StringRes int stringRes) {
        onMutation();
        this.title.setValue(stringRes);
        return this;
    }

    /**
     * The format arguments are kept with the id and applied when the title is resolved. Changing
     * an argument later counts as a mutation like any other setter call.
     */
    public LegacyHubModel_ title(@StringRes int stringRes, Object... formatArgs) {
        onMutation();
        this.title.setValue(stringRes, formatArgs);
        return this;
    }

    @Override
    public LegacyHubModel_ title(@Nullable CharSequence charSequence) {
        onMutation();
        this.title.setValue(charSequence);
        return this;
    }

    @Nullable
    public CharSequence getTitle(Context context) {
        // The title is resolved against the given Context rather than the view's. The result is
        // marked @Nullable, so callers must handle a missing title.
        return this.title.toString(context);
    }

    /**
     * The plural id, the quantity that selects the plural form, and the format arguments are
     * stored together. All three are resolved in one step at bind time.
     */
    public LegacyHubModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
        onMutation();
        this.title.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    public LegacyHubModel_ itemEnabled(Boolean bool) {
        onMutation();
        this.itemEnabled = bool;
        return this;
    }

    public Boolean itemEnabled() {
        return this.itemEnabled;
    }

    public LegacyHubModel_ automationId(Integer num) {
        onMutation();
        this.automationId = num;
        return this;
    }

    public Integer automationId() {
        return this.automationId;
    }

    public LegacyHubModel_ cropTop(Boolean bool) {
        onMutation();
        this.cropTop = bool;
        return this;
    }

    public Boolean cropTop() {
        return this.cropTop;
    }

    public LegacyHubModel_ cropBottom(Boolean bool) {
        onMutation();
        this.cropBottom = bool;
        return this;
    }

    public Boolean cropBottom() {
        return this.cropBottom;
    }

    public LegacyHubModel_ radius(Integer num) {
        onMutation();
        this.radius = num;
        return this;
    }

    public Integer radius() {
        return this.radius;
    }

    public LegacyHubModel_ sectionPaddingHorizontal(Integer num) {
        onMutation();
        this.sectionPaddingHorizontal = num;
        return this;
    }

    public Integer sectionPaddingHorizontal() {
        return this.sectionPaddingHorizontal;
    }

    public LegacyHubModel_ onBind(OnModelBoundListener<LegacyHubModel_, LegacyHub> onBindListener) {
        onMutation();
        return this;
    }

    public LegacyHubModel_ onUnbind(OnModelUnboundListener<LegacyHubModel_, LegacyHub> onUnbindListener) {
        onMutation();
        return this;
    }

    @Override
    public LegacyHubModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LegacyHubModel_, LegacyHub> onVisibilityStateChangedListener) {
        // The listener is stored here and invoked from onVisibilityStateChanged(int, LegacyHub).
        // Replacing it with another non-null listener does not change equals or hashCode.
        onMutation();
        this.visibilityStateChangedListener = onVisibilityStateChangedListener;
        return this;
    }

    public LegacyHubModel_ onVisibilityChanged(OnModelVisibilityChangedListener<LegacyHubModel_, LegacyHub> onVisibilityChangedListener) {
        onMutation();
        return this;
    }

    @Override
    public LegacyHubModel_ layout(@LayoutRes int layoutRes) {
        // The base class records the layout. Overriding only narrows the return type so a chain
        // can continue with this class's setters.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public LegacyHubModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public LegacyHubModel_ id(long id) {
        // All id overloads delegate to EpoxyModel, which turns the arguments into the stable row
        // id used for diffing. They return this with the concrete type.
        super.id(id);
        return this;
    }

    @Override
    public LegacyHubModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public LegacyHubModel_ id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public LegacyHubModel_ id(@Nullable CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public LegacyHubModel_ id(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public LegacyHubModel_ id(@Nullable Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public LegacyHubModel_ show() {
        // show, show(boolean) and hide change the base model's shown state. They return this so
        // the visibility choice can sit in the middle of a setter chain.
        super.show();
        return this;
    }

    @Override
    public LegacyHubModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public LegacyHubModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LegacyHub legacyHub) {
        // The field is read into a local once, so the null check and the call use the same
        // reference. The user's listener fires before the base class handles the state change.
        OnModelVisibilityStateChangedListener<LegacyHubModel_, LegacyHub> onVisibilityStateChangedListener = this.visibilityStateChangedListener;
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, legacyHub, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, legacyHub);
    }

    @Override
    public LegacyHubModel_ reset() {
        // Every property is cleared, the listener is dropped and a fresh title holder is created,
        // before super.reset clears the base state. After this, equals and hashCode behave as for
        // a newly constructed model.
        this.visibilityStateChangedListener = null;
        this.deviceState = null;
        this.image = null;
        this.cameraSnapshot = null;
        this.onItemClick = null;
        this.subtitle = null;
        this.badge = null;
        this.showBottomBorder = null;
        this.showTopBorder = null;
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

    @Override
    public void handlePreBind(EpoxyViewHolder holder, LegacyHub legacyHub, int position) {
        // The model's current state is compared with what addTo recorded. A setter called after
        // adding but before binding makes this check fail with the given message instead of
        // silently binding changed data.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(LegacyHub legacyHub, int position) {
        // The state is validated again to catch changes made during bind itself. Only then do
        // afterPropSet and internalApplyProps run, so the view receives them after every setter
        // from the bind call has been applied.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        legacyHub.afterPropSet();
        legacyHub.internalApplyProps();
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // This layout is used whenever no layout(int) call has overridden it.
        return R.layout.item_legacy_hub;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LegacyHub legacyHub) {
        // This only forwards to the base class. The visibility-changed listener passed to
        // onVisibilityChanged(listener) is not stored, so nothing else is called here.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, legacyHub);
    }

    @Override
    public void bind(LegacyHub legacyHub) {
        // The full bind pushes every property, including nulls, so no value from an earlier row
        // survives recycling. The title is resolved with the view's Context at this point. The
        // setter order here has no data dependencies between properties.
        super.bind(legacyHub);
        legacyHub.setDeviceState(this.deviceState);
        legacyHub.setCropTop(this.cropTop);
        legacyHub.setCameraSnapshot(this.cameraSnapshot);
        legacyHub.setTitle(this.title.toString(legacyHub.getContext()));
        legacyHub.setCropBottom(this.cropBottom);
        legacyHub.setOnItemClick(this.onItemClick);
        legacyHub.setShowTopBorder(this.showTopBorder);
        legacyHub.setRadius(this.radius);
        legacyHub.setItemEnabled(this.itemEnabled);
        legacyHub.setSectionPaddingHorizontal(this.sectionPaddingHorizontal);
        legacyHub.setShowBottomBorder(this.showBottomBorder);
        legacyHub.setAutomationId(this.automationId);
        legacyHub.setSubtitle(this.subtitle);
        legacyHub.setImage(this.image);
        legacyHub.setBadge(this.badge);
    }

    @Override
    public void bind(LegacyHub legacyHub, EpoxyModel previouslyBoundModel) {
        // A diff is only possible against another LegacyHubModel_. For any other previous model,
        // or none, the code falls back to the full bind, which sets every property.
        if (!(previouslyBoundModel instanceof LegacyHubModel_)) {
            bind(legacyHub);
            return;
        }
        LegacyHubModel_ legacyHubModel_ = (LegacyHubModel_) previouslyBoundModel;
        // super.bind still runs on the diff path, so base-class binding happens whether or not any
        // property changed.
        super.bind(legacyHub);
        DeviceState deviceState = this.deviceState;
        // This null-safe comparison is used for every field. If this value is non-null, equals
        // decides. If it is null, the setter runs only when the previous value was non-null.
        // Example: previous cropTop TRUE and current null gives null != TRUE, so setCropTop(null)
        // is called. Both radius values 8 skip setRadius.
        if (deviceState != null ? !deviceState.equals(legacyHubModel_.deviceState) : legacyHubModel_.deviceState != null) {
            legacyHub.setDeviceState(this.deviceState);
        }
        Boolean cropTop = this.cropTop;
        if (cropTop != null ? !cropTop.equals(legacyHubModel_.cropTop) : legacyHubModel_.cropTop != null) {
            legacyHub.setCropTop(this.cropTop);
        }
        String cameraSnapshot = this.cameraSnapshot;
        if (cameraSnapshot != null ? !cameraSnapshot.equals(legacyHubModel_.cameraSnapshot) : legacyHubModel_.cameraSnapshot != null) {
            legacyHub.setCameraSnapshot(this.cameraSnapshot);
        }
        StringAttributeData stringAttributeData = this.title;
        // The holders are compared with StringAttributeData.equals, and the text is resolved only
        // when they differ. An unchanged title therefore does not trigger a new resource lookup or
        // setTitle call.
        if (stringAttributeData != null ? !stringAttributeData.equals(legacyHubModel_.title) : legacyHubModel_.title != null) {
            legacyHub.setTitle(this.title.toString(legacyHub.getContext()));
        }
        Boolean cropBottom = this.cropBottom;
        if (cropBottom != null ? !cropBottom.equals(legacyHubModel_.cropBottom) : legacyHubModel_.cropBottom != null) {
            legacyHub.setCropBottom(this.cropBottom);
        }
        OnButtonClickListener onButtonClickListener = this.onItemClick;
        // The listener is compared with its own equals. Unless the listener class overrides
        // equals, a new instance on every model build compares unequal, so setOnItemClick runs on
        // each diff bind.
        if (onButtonClickListener != null ? !onButtonClickListener.equals(legacyHubModel_.onItemClick) : legacyHubModel_.onItemClick != null) {
            legacyHub.setOnItemClick(this.onItemClick);
        }
        Boolean showTopBorder = this.showTopBorder;
        if (showTopBorder != null ? !showTopBorder.equals(legacyHubModel_.showTopBorder) : legacyHubModel_.showTopBorder != null) {
            legacyHub.setShowTopBorder(this.showTopBorder);
        }
        Integer radius = this.radius;
        if (radius != null ? !radius.equals(legacyHubModel_.radius) : legacyHubModel_.radius != null) {
            legacyHub.setRadius(this.radius);
        }
        Boolean itemEnabled = this.itemEnabled;
        if (itemEnabled != null ? !itemEnabled.equals(legacyHubModel_.itemEnabled) : legacyHubModel_.itemEnabled != null) {
            legacyHub.setItemEnabled(this.itemEnabled);
        }
        Integer sectionPaddingHorizontal = this.sectionPaddingHorizontal;
        if (sectionPaddingHorizontal != null ? !sectionPaddingHorizontal.equals(legacyHubModel_.sectionPaddingHorizontal) : legacyHubModel_.sectionPaddingHorizontal != null) {
            legacyHub.setSectionPaddingHorizontal(this.sectionPaddingHorizontal);
        }
        Boolean showBottomBorder = this.showBottomBorder;
        if (showBottomBorder != null ? !showBottomBorder.equals(legacyHubModel_.showBottomBorder) : legacyHubModel_.showBottomBorder != null) {
            legacyHub.setShowBottomBorder(this.showBottomBorder);
        }
        Integer automationId = this.automationId;
        if (automationId != null ? !automationId.equals(legacyHubModel_.automationId) : legacyHubModel_.automationId != null) {
            legacyHub.setAutomationId(this.automationId);
        }
        CharSequence charSequence = this.subtitle;
        if (charSequence != null ? !charSequence.equals(legacyHubModel_.subtitle) : legacyHubModel_.subtitle != null) {
            legacyHub.setSubtitle(this.subtitle);
        }
        String image = this.image;
        if (image != null ? !image.equals(legacyHubModel_.image) : legacyHubModel_.image != null) {
            legacyHub.setImage(this.image);
        }
        Badge badge = this.badge;
        Badge otherBadge = legacyHubModel_.badge;
        // The previous badge is read into a local first, but the rule is the same as for the other
        // fields: setBadge runs only when the two badges are not equal.
        if (badge != null ? !badge.equals(otherBadge) : otherBadge != null) {
            legacyHub.setBadge(this.badge);
        }
    }

    @Override
    public void unbind(LegacyHub legacyHub) {
        // Nothing is cleared on unbind. The view keeps its last values until the next bind
        // overwrites them.
        super.unbind(legacyHub);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LegacyHubModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LegacyHubModel_ legacyHubModel_ = (LegacyHubModel_) o;
        // Only presence is compared. Two models with different non-null visibility listeners are
        // still equal, while a model with a listener and one without are not.
        if ((this.visibilityStateChangedListener == null) != (legacyHubModel_.visibilityStateChangedListener == null)) {
            return false;
        }
        DeviceState deviceState = this.deviceState;
        if (deviceState != null ? !deviceState.equals(legacyHubModel_.deviceState) : legacyHubModel_.deviceState != null) {
            return false;
        }
        String image = this.image;
        if (image != null ? !image.equals(legacyHubModel_.image) : legacyHubModel_.image != null) {
            return false;
        }
        String cameraSnapshot = this.cameraSnapshot;
        if (cameraSnapshot != null ? !cameraSnapshot.equals(legacyHubModel_.cameraSnapshot) : legacyHubModel_.cameraSnapshot != null) {
            return false;
        }
        OnButtonClickListener onButtonClickListener = this.onItemClick;
        // Unlike the visibility listener, the click listener is compared by equals. Two models
        // differing only in their click listener instances can therefore be unequal.
        if (onButtonClickListener != null ? !onButtonClickListener.equals(legacyHubModel_.onItemClick) : legacyHubModel_.onItemClick != null) {
            return false;
        }
        CharSequence charSequence = this.subtitle;
        if (charSequence != null ? !charSequence.equals(legacyHubModel_.subtitle) : legacyHubModel_.subtitle != null) {
            return false;
        }
        Badge badge = this.badge;
        if (badge != null ? !badge.equals(legacyHubModel_.badge) : legacyHubModel_.badge != null) {
            return false;
        }
        Boolean showBottomBorder = this.showBottomBorder;
        if (showBottomBorder != null ? !showBottomBorder.equals(legacyHubModel_.showBottomBorder) : legacyHubModel_.showBottomBorder != null) {
            return false;
        }
        Boolean showTopBorder = this.showTopBorder;
        if (showTopBorder != null ? !showTopBorder.equals(legacyHubModel_.showTopBorder) : legacyHubModel_.showTopBorder != null) {
            return false;
        }
        StringAttributeData stringAttributeData = this.title;
        // Title equality depends entirely on StringAttributeData.equals, including how it compares
        // format arguments.
        if (stringAttributeData != null ? !stringAttributeData.equals(legacyHubModel_.title) : legacyHubModel_.title != null) {
            return false;
        }
        Boolean itemEnabled = this.itemEnabled;
        if (itemEnabled != null ? !itemEnabled.equals(legacyHubModel_.itemEnabled) : legacyHubModel_.itemEnabled != null) {
            return false;
        }
        Integer automationId = this.automationId;
        if (automationId != null ? !automationId.equals(legacyHubModel_.automationId) : legacyHubModel_.automationId != null) {
            return false;
        }
        Boolean cropTop = this.cropTop;
        if (cropTop != null ? !cropTop.equals(legacyHubModel_.cropTop) : legacyHubModel_.cropTop != null) {
            return false;
        }
        Boolean cropBottom = this.cropBottom;
        if (cropBottom != null ? !cropBottom.equals(legacyHubModel_.cropBottom) : legacyHubModel_.cropBottom != null) {
            return false;
        }
        Integer radius = this.radius;
        if (radius != null ? !radius.equals(legacyHubModel_.radius) : legacyHubModel_.radius != null) {
            return false;
        }
        Integer sectionPaddingHorizontal = this.sectionPaddingHorizontal;
        Integer otherSectionPaddingHorizontal = legacyHubModel_.sectionPaddingHorizontal;
        if (sectionPaddingHorizontal != null ? !sectionPaddingHorizontal.equals(otherSectionPaddingHorizontal) : otherSectionPaddingHorizontal != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from the base model's hash and folds in one slot per property, in the
        // same order equals checks them. This keeps equal models hashing alike for the add-time
        // validation.
        int result = super.hashCode();
        // listener slots that are not kept hash to 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        // The visibility listener adds 1 or 0, matching equals. Example: with base hash h and a
        // listener set, the first four slots give (((h*31+0)*31+0)*31+1)*31+0. Arithmetic wraps on
        // int overflow, which is harmless for a hash.
        result = 31 * result + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        DeviceState deviceState = this.deviceState;
        // A null property contributes 0. The multiplication by 31 still runs, so a null in one
        // position does not hash the same as a null in another.
        result = 31 * result + (deviceState != null ? deviceState.hashCode() : 0);
        String image = this.image;
        result = 31 * result + (image != null ? image.hashCode() : 0);
        String cameraSnapshot = this.cameraSnapshot;
        result = 31 * result + (cameraSnapshot != null ? cameraSnapshot.hashCode() : 0);
        OnButtonClickListener onButtonClickListener = this.onItemClick;
        result = 31 * result + (onButtonClickListener != null ? onButtonClickListener.hashCode() : 0);
        CharSequence charSequence = this.subtitle;
        result = 31 * result + (charSequence != null ? charSequence.hashCode() : 0);
        Badge badge = this.badge;
        result = 31 * result + (badge != null ? badge.hashCode() : 0);
        Boolean showBottomBorder = this.showBottomBorder;
        result = 31 * result + (showBottomBorder != null ? showBottomBorder.hashCode() : 0);
        Boolean showTopBorder = this.showTopBorder;
        result = 31 * result + (showTopBorder != null ? showTopBorder.hashCode() : 0);
        StringAttributeData stringAttributeData = this.title;
        result = 31 * result + (stringAttributeData != null ? stringAttributeData.hashCode() : 0);
        Boolean itemEnabled = this.itemEnabled;
        result = 31 * result + (itemEnabled != null ? itemEnabled.hashCode() : 0);
        Integer automationId = this.automationId;
        result = 31 * result + (automationId != null ? automationId.hashCode() : 0);
        Boolean cropTop = this.cropTop;
        result = 31 * result + (cropTop != null ? cropTop.hashCode() : 0);
        Boolean cropBottom = this.cropBottom;
        result = 31 * result + (cropBottom != null ? cropBottom.hashCode() : 0);
        Integer radius = this.radius;
        result = 31 * result + (radius != null ? radius.hashCode() : 0);
        Integer sectionPaddingHorizontal = this.sectionPaddingHorizontal;
        // The last slot is folded in and returned directly. Appending a new property means adding
        // it here as well as in equals, in the same position.
        return 31 * result + (sectionPaddingHorizontal != null ? sectionPaddingHorizontal.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Every property is listed except the visibility listener. The base model's toString is
        // appended after the closing brace.
        return "LegacyHubModel_{deviceState_DeviceState=" + this.deviceState + ", image_String=" + this.image + ", cameraSnapshot_String=" + this.cameraSnapshot + ", onItemClick_OnButtonClicked=" + this.onItemClick + ", subtitle_CharSequence=" + this.subtitle + ", badge_Badge=" + this.badge + ", showBottomBorder_Boolean=" + this.showBottomBorder + ", showTopBorder_Boolean=" + this.showTopBorder + ", title_StringAttributeData=" + this.title + ", itemEnabled_Boolean=" + this.itemEnabled + ", automationId_Integer=" + this.automationId + ", cropTop_Boolean=" + this.cropTop + ", cropBottom_Boolean=" + this.cropBottom + ", radius_Integer=" + this.radius + ", sectionPaddingHorizontal_Integer=" + this.sectionPaddingHorizontal + "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always spans the whole grid. Example: with 3 total spans it returns 3 whatever
        // the position or item count.
        return totalSpanCount;
    }

    /**
     * This group returns the same object typed as DeviceItemModelBuilder. Each method delegates to
     * the setter of the same base name, so onMutation and field writes happen exactly as in the
     * main setters.
     */
    public DeviceItemModelBuilder id_4(@Nullable CharSequence charSequence) {
        return id(charSequence);
    }

    public DeviceItemModelBuilder id_5(@Nullable CharSequence charSequence, long id) {
        return id(charSequence, id);
    }

    public DeviceItemModelBuilder id_6(@Nullable CharSequence charSequence, @Nullable CharSequence[] charSequenceArr) {
        return id(charSequence, charSequenceArr);
    }

    public DeviceItemModelBuilder id_7(@Nullable Number[] numberArr) {
        return id(numberArr);
    }

    public DeviceItemModelBuilder id_3(long id1, long id2) {
        return id(id1, id2);
    }

    public DeviceItemModelBuilder id_2(long id) {
        return id(id);
    }

    /**
     * The layout goes through the overridden layout(int), which stores it in the base model.
     */
    public DeviceItemModelBuilder layout_2(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    /**
     * The title variants in this group all write into the shared title holder. The last call from
     * any group wins.
     */
    public DeviceItemModelBuilder title_2(@StringRes int stringRes) {
        return title(stringRes);
    }

    public DeviceItemModelBuilder title_3(@StringRes int stringRes, Object[] formatArgs) {
        return title(stringRes, formatArgs);
    }

    public DeviceItemModelBuilder title_4(@Nullable CharSequence charSequence) {
        return title(charSequence);
    }

    public DeviceItemModelBuilder titleQuantityRes_2(@PluralsRes int pluralRes, int quantity, Object[] formatArgs) {
        return titleQuantityRes(pluralRes, quantity, formatArgs);
    }

    public DeviceItemModelBuilder subtitle_2(CharSequence charSequence) {
        return subtitle(charSequence);
    }

    public DeviceItemModelBuilder cameraSnapshot_2(String str) {
        return cameraSnapshot(str);
    }

    public DeviceItemModelBuilder image_2(String str) {
        return image(str);
    }

    /**
     * The device state is stored in the same field the main setter uses, so equals, hashCode and
     * bind see no difference between the two entry points.
     */
    public DeviceItemModelBuilder deviceState_2(DeviceState deviceState) {
        return deviceState(deviceState);
    }

    public DeviceItemModelBuilder onItemClick_2(OnButtonClickListener onButtonClickListener) {
        return onItemClick(onButtonClickListener);
    }

    public DeviceItemModelBuilder cropTop_2(Boolean bool) {
        return cropTop(bool);
    }

    public DeviceItemModelBuilder cropBottom_2(Boolean bool) {
        return cropBottom(bool);
    }

    public DeviceItemModelBuilder spanSizeOverride_2(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        return spanSizeOverride(spanSizeCallback);
    }

    public DeviceItemModelBuilder radius_2(Integer num) {
        return radius(num);
    }

    public DeviceItemModelBuilder sectionPaddingHorizontal_2(Integer num) {
        return sectionPaddingHorizontal(num);
    }

    public DeviceItemModelBuilder itemEnabled_2(Boolean bool) {
        return itemEnabled(bool);
    }

    public DeviceItemModelBuilder automationId_2(Integer num) {
        return automationId(num);
    }

    /**
     * This group returns the same object typed as SectionItemModelBuilder and delegates to the
     * main setters. It covers only the id, crop, border, badge, span, radius and padding
     * properties.
     */
    public SectionItemModelBuilder id_10(@Nullable CharSequence charSequence) {
        return id(charSequence);
    }

    public SectionItemModelBuilder id_11(@Nullable CharSequence charSequence, long id) {
        return id(charSequence, id);
    }

    public SectionItemModelBuilder id_12(@Nullable CharSequence charSequence, @Nullable CharSequence[] charSequenceArr) {
        return id(charSequence, charSequenceArr);
    }

    public SectionItemModelBuilder id_13(@Nullable Number[] numberArr) {
        return id(numberArr);
    }

    public SectionItemModelBuilder id_9(long id1, long id2) {
        return id(id1, id2);
    }

    public SectionItemModelBuilder id_8(long id) {
        return id(id);
    }

    public SectionItemModelBuilder cropTop_3(Boolean bool) {
        return cropTop(bool);
    }

    public SectionItemModelBuilder cropBottom_3(Boolean bool) {
        return cropBottom(bool);
    }

    public SectionItemModelBuilder showTopBorder_2(Boolean bool) {
        return showTopBorder(bool);
    }

    public SectionItemModelBuilder showBottomBorder_2(Boolean bool) {
        return showBottomBorder(bool);
    }

    /**
     * The badge is written through badge(Badge), so the diff bind compares it and pushes it like
     * any other field.
     */
    public SectionItemModelBuilder badge_2(Badge badge) {
        return badge(badge);
    }

    public SectionItemModelBuilder spanSizeOverride_3(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        return spanSizeOverride(spanSizeCallback);
    }

    public SectionItemModelBuilder radius_3(Integer num) {
        return radius(num);
    }

    public SectionItemModelBuilder sectionPaddingHorizontal_3(Integer num) {
        return sectionPaddingHorizontal(num);
    }

    /**
     * This group returns the same object typed as BaseItemModelBuilder and forwards each call to
     * the matching main method.
     */
    public BaseItemModelBuilder id_16(@Nullable CharSequence charSequence) {
        return id(charSequence);
    }

    public BaseItemModelBuilder id_17(@Nullable CharSequence charSequence, long id) {
        return id(charSequence, id);
    }

    public BaseItemModelBuilder id_18(@Nullable CharSequence charSequence, @Nullable CharSequence[] charSequenceArr) {
        return id(charSequence, charSequenceArr);
    }

    public BaseItemModelBuilder id_15(long id1, long id2) {
        return id(id1, id2);
    }

    public BaseItemModelBuilder id_14(long id) {
        return id(id);
    }

    public BaseItemModelBuilder layout_3(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    public BaseItemModelBuilder title_5(@StringRes int stringRes) {
        return title(stringRes);
    }

    public BaseItemModelBuilder title_6(@StringRes int stringRes, Object[] formatArgs) {
        return title(stringRes, formatArgs);
    }

    public BaseItemModelBuilder titleQuantityRes_3(@PluralsRes int pluralRes, int quantity, Object[] formatArgs) {
        return titleQuantityRes(pluralRes, quantity, formatArgs);
    }

    /**
     * The raw listener type is passed straight to onBind. The object returned is this model.
     */
    public BaseItemModelBuilder onBind_2(OnModelBoundListener onBindListener) {
        return onBind(onBindListener);
    }

    public BaseItemModelBuilder onUnbind_2(OnModelUnboundListener onUnbindListener) {
        return onUnbind(onUnbindListener);
    }

    public BaseItemModelBuilder onVisibilityChanged_2(OnModelVisibilityChangedListener onVisibilityChangedListener) {
        return onVisibilityChanged(onVisibilityChangedListener);
    }

    public BaseItemModelBuilder cropTop_4(Boolean bool) {
        return cropTop(bool);
    }

    public BaseItemModelBuilder cropBottom_4(Boolean bool) {
        return cropBottom(bool);
    }

    public BaseItemModelBuilder showTopBorder_3(Boolean bool) {
        return showTopBorder(bool);
    }

    public BaseItemModelBuilder showBottomBorder_3(Boolean bool) {
        return showBottomBorder(bool);
    }

    public BaseItemModelBuilder spanSizeOverride_4(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        return spanSizeOverride(spanSizeCallback);
    }

    public BaseItemModelBuilder radius_4(Integer num) {
        return radius(num);
    }

    public BaseItemModelBuilder sectionPaddingHorizontal_4(Integer num) {
        return sectionPaddingHorizontal(num);
    }

    public BaseItemModelBuilder itemEnabled_3(Boolean bool) {
        return itemEnabled(bool);
    }

    public BaseItemModelBuilder automationId_3(Integer num) {
        return automationId(num);
    }

    /**
     * This group returns the same object typed as LegacyHubModelBuilder. Every call lands in the
     * same main setter, so state shared with the other groups stays in one set of fields.
     */
    public LegacyHubModelBuilder id_21(@Nullable CharSequence charSequence) {
        return id(charSequence);
    }

    public LegacyHubModelBuilder id_22(@Nullable CharSequence charSequence, long id) {
        return id(charSequence, id);
    }

    public LegacyHubModelBuilder id_23(@Nullable CharSequence charSequence, @Nullable CharSequence[] charSequenceArr) {
        return id(charSequence, charSequenceArr);
    }

    public LegacyHubModelBuilder id_24(@Nullable Number[] numberArr) {
        return id(numberArr);
    }

    public LegacyHubModelBuilder id_20(long id1, long id2) {
        return id(id1, id2);
    }

    public LegacyHubModelBuilder id_19(long id) {
        return id(id);
    }

    public LegacyHubModelBuilder layout_4(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    public LegacyHubModelBuilder title_7(@StringRes int stringRes) {
        return title(stringRes);
    }

    public LegacyHubModelBuilder title_8(@StringRes int stringRes, Object[] formatArgs) {
        return title(stringRes, formatArgs);
    }

    public LegacyHubModelBuilder title_9(@Nullable CharSequence charSequence) {
        return title(charSequence);
    }

    public LegacyHubModelBuilder titleQuantityRes_4(@PluralsRes int pluralRes, int quantity, Object[] formatArgs) {
        return titleQuantityRes(pluralRes, quantity, formatArgs);
    }

    public LegacyHubModelBuilder subtitle_3(CharSequence charSequence) {
        return subtitle(charSequence);
    }

    public LegacyHubModelBuilder cameraSnapshot_3(String str) {
        return cameraSnapshot(str);
    }

    public LegacyHubModelBuilder image_3(String str) {
        return image(str);
    }

    public LegacyHubModelBuilder deviceState_3(DeviceState deviceState) {
        return deviceState(deviceState);
    }

    public LegacyHubModelBuilder onItemClick_3(OnButtonClickListener onButtonClickListener) {
        return onItemClick(onButtonClickListener);
    }

    public LegacyHubModelBuilder onBind_3(OnModelBoundListener onBindListener) {
        return onBind(onBindListener);
    }

    public LegacyHubModelBuilder onUnbind_3(OnModelUnboundListener onUnbindListener) {
        return onUnbind(onUnbindListener);
    }

    public LegacyHubModelBuilder onVisibilityChanged_3(OnModelVisibilityChangedListener onVisibilityChangedListener) {
        return onVisibilityChanged(onVisibilityChangedListener);
    }

    /**
     * The raw listener is passed to onVisibilityStateChanged(listener). It replaces the stored
     * visibilityStateChangedListener and counts as a mutation.
     */
    public LegacyHubModelBuilder onVisibilityStateChanged_2(OnModelVisibilityStateChangedListener onVisibilityStateChangedListener) {
        return onVisibilityStateChanged(onVisibilityStateChangedListener);
    }

    public LegacyHubModelBuilder cropTop_5(Boolean bool) {
        return cropTop(bool);
    }

    public LegacyHubModelBuilder cropBottom_5(Boolean bool) {
        return cropBottom(bool);
    }

    public LegacyHubModelBuilder showTopBorder_4(Boolean bool) {
        return showTopBorder(bool);
    }

    public LegacyHubModelBuilder showBottomBorder_4(Boolean bool) {
        return showBottomBorder(bool);
    }

    public LegacyHubModelBuilder badge_3(Badge badge) {
        return badge(badge);
    }

    public LegacyHubModelBuilder spanSizeOverride_5(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        return spanSizeOverride(spanSizeCallback);
    }

    public LegacyHubModelBuilder radius_5(Integer num) {
        return radius(num);
    }

    /**
     * Padding set here ends up in sectionPaddingHorizontal and reaches the view through
     * setSectionPaddingHorizontal on the next bind.
     */
    public LegacyHubModelBuilder sectionPaddingHorizontal_5(Integer num) {
        return sectionPaddingHorizontal(num);
    }

    public LegacyHubModelBuilder itemEnabled_4(Boolean bool) {
        return itemEnabled(bool);
    }

    /**
     * The id lands in automationId and is pushed through setAutomationId on full binds, and on
     * diff binds only when it changed.
     */
    public LegacyHubModelBuilder automationId_4(Integer num) {
        return automationId(num);
    }
}
