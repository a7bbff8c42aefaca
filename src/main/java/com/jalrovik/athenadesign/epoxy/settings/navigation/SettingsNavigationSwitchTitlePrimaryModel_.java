/*
 * Describes one settings row with a switch, title, subtitle and styling options as an Epoxy model
 * that an EpoxyController adds to a list and binds onto a SettingsNavigationSwitchTitlePrimary
 * view. The fluent setters call onMutation and then store each value in a public field, so the
 * model has to be fully configured before it is added; handlePreBind and handlePostBind then check
 * that its state still matches what addTo recorded. A first bind pushes every field to the view. A
 * rebind against a previous model of the same type pushes only the fields that differ, and
 * handlePostBind then has the view apply its props. equals and hashCode cover the same fields and
 * let the list diffing decide whether a row changed, and unbind removes the model's callbacks from
 * a view before it is reused.
 */
package com.jalrovik.athenadesign.epoxy.settings.navigation;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.Spacing;
import unnamed.OperatorBehavior;
import unnamed.SettingsNavigationSwitchTitlePrimaryModelBuilder;
import unnamed.Icon;
import kotlin.Unit;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.jalrovik.pro.R;
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitch;
import com.airbnb.epoxy.GeneratedModel;
import unnamed.Status;
import com.airbnb.epoxy.StringAttributeData;

/**
 * The fields are public and start as null, except checked, which starts as false, and title and
 * subtitle, which start as empty text holders. A null boxed value is handed to the view unchanged,
 * so the view decides what null means for each property.
 */
public class SettingsNavigationSwitchTitlePrimaryModel_ extends EpoxyModel<SettingsNavigationSwitchTitlePrimary> implements GeneratedModel<SettingsNavigationSwitchTitlePrimary>, SettingsNavigationSwitchTitlePrimaryModelBuilder {
  /**
   * This is the only listener the model keeps. onVisibilityStateChanged calls it, and equals and
   * hashCode count it only by whether it is present, not by its identity.
   */
  public OnModelVisibilityStateChangedListener<SettingsNavigationSwitchTitlePrimaryModel_, SettingsNavigationSwitchTitlePrimary> visibilityStateChangedListener;
  /**
   * This field is primitive, so unlike the other flags it can't be null. Both construction and
   * reset start it at false, so bind always sends a definite value.
   */
  public boolean checked_Boolean = false;
  public SettingsSwitch.SwitchMode mode_SwitchMode = null;
  public OperatorBehavior operatorBehavior_OperatorBehavior = null;
  /**
   * This callback receives the switch state from the view. unbind clears it on the view, so a
   * recycled row never calls the handler of a model it no longer shows.
   */
  public Function1<? super Boolean, Unit> onSwitchCheckedChanged_Function110 = null;
  public Function0<Unit> onOverlayClicked_Function0 = null;
  public Spacing spacing_Spacing = null;
  public Icon icon_Icon = null;
  /**
   * The border, subtitle-style, enabled and crop flags are boxed, which makes null a third state
   * next to true and false. equals and the diffing bind treat null and false as different values.
   */
  public Boolean showBottomBorder_Boolean = null;
  public Boolean showTopBorder_Boolean = null;
  public Boolean primarySubtitle_Boolean = null;
  public Status status_Status = null;
  public Function0<Unit> onClicked_Function0 = null;
  /**
   * Subtitle and title are held as StringAttributeData rather than as text, so a literal, a string
   * resource, a formatted resource or a plural can be stored without a Context. Each one is
   * resolved only when bind or a getter supplies one. Because both start as empty holders, bind
   * can resolve them without a null check.
   */
  public StringAttributeData subtitle_StringAttributeData = new StringAttributeData(null);
  public StringAttributeData title_StringAttributeData = new StringAttributeData(null);
  public Boolean itemEnabled_Boolean = null;
  public Integer automationId_Integer = null;
  public Boolean cropTop_Boolean = null;
  public Boolean cropBottom_Boolean = null;
  public Integer radius_Integer = null;
  public Integer sectionPaddingHorizontal_Integer = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ checked(boolean value) {
    // Every setter calls onMutation before it writes, so the base class can refuse a change to a
    // model that has already been added to a controller. Finish configuring the model before
    // calling addTo.
    onMutation();
    this.checked_Boolean = value;
    return this;
  }

  public boolean checked() {
    return checked_Boolean;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ mode(SettingsSwitch.SwitchMode mode) {
    onMutation();
    this.mode_SwitchMode = mode;
    return this;
  }

  public SettingsSwitch.SwitchMode mode() {
    return mode_SwitchMode;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ operatorBehavior(OperatorBehavior operatorBehavior) {
    onMutation();
    this.operatorBehavior_OperatorBehavior = operatorBehavior;
    return this;
  }

  public OperatorBehavior operatorBehavior() {
    return operatorBehavior_OperatorBehavior;
  }

  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ onSwitchCheckedChanged(
      Function1<? super Boolean, Unit> onSwitchCheckedChanged) {
    // The lambda is stored as given. Diffing and equality look only at whether it is null, never
    // at which lambda it is.
    onMutation();
    this.onSwitchCheckedChanged_Function110 = onSwitchCheckedChanged;
    return this;
  }

  public Function1<? super Boolean, Unit> onSwitchCheckedChanged() {
    return onSwitchCheckedChanged_Function110;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ onOverlayClicked(
      Function0<Unit> onOverlayClicked) {
    onMutation();
    this.onOverlayClicked_Function0 = onOverlayClicked;
    return this;
  }

  public Function0<Unit> onOverlayClicked() {
    return onOverlayClicked_Function0;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ spacing(Spacing spacing) {
    onMutation();
    this.spacing_Spacing = spacing;
    return this;
  }

  public Spacing spacing() {
    return spacing_Spacing;
  }

  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ icon(Icon icon) {
    onMutation();
    this.icon_Icon = icon;
    return this;
  }

  public Icon icon() {
    return icon_Icon;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ showBottomBorder(Boolean showBottomBorder) {
    onMutation();
    this.showBottomBorder_Boolean = showBottomBorder;
    return this;
  }

  public Boolean showBottomBorder() {
    return showBottomBorder_Boolean;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ showTopBorder(Boolean showTopBorder) {
    onMutation();
    this.showTopBorder_Boolean = showTopBorder;
    return this;
  }

  public Boolean showTopBorder() {
    return showTopBorder_Boolean;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ primarySubtitle(Boolean primarySubtitle) {
    onMutation();
    this.primarySubtitle_Boolean = primarySubtitle;
    return this;
  }

  public Boolean primarySubtitle() {
    return primarySubtitle_Boolean;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ status(Status status) {
    onMutation();
    this.status_Status = status;
    return this;
  }

  public Status status() {
    return status_Status;
  }

  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ onClicked(Function0<Unit> onClicked) {
    onMutation();
    this.onClicked_Function0 = onClicked;
    return this;
  }

  public Function0<Unit> onClicked() {
    return onClicked_Function0;
  }

  /**
   * Each of the four subtitle overloads replaces whatever the holder stored before, so the last
   * call wins. The text is not resolved until getSubtitle or bind supplies a Context.
   */
  public SettingsNavigationSwitchTitlePrimaryModel_ subtitle(@Nullable CharSequence subtitle) {
    onMutation();
    this.subtitle_StringAttributeData.setValue(subtitle);
    return this;
  }

  /**
   * In this plural form, quantity picks the plural variant of subtitleRes and formatArgs fill its
   * placeholders. For example, a quantity of 3 selects the string for three items, and 3 can also
   * be passed as a format argument to appear in the text.
   */
  public SettingsNavigationSwitchTitlePrimaryModel_ subtitleQuantityRes(@PluralsRes int subtitleRes,
      int quantity, Object... formatArgs) {
    onMutation();
    this.subtitle_StringAttributeData.setValue(subtitleRes, quantity, formatArgs);
    return this;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ subtitle(@StringRes int subtitleRes) {
    onMutation();
    this.subtitle_StringAttributeData.setValue(subtitleRes);
    return this;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ subtitle(@StringRes int subtitleRes,
      Object... formatArgs) {
    onMutation();
    this.subtitle_StringAttributeData.setValue(subtitleRes, formatArgs);
    return this;
  }

  @Nullable
  public CharSequence getSubtitle(Context context) {
    return this.subtitle_StringAttributeData.toString(context);
  }

  /**
   * The title has the same four forms as the subtitle. Any of them overwrites the previous title
   * value in the single shared holder.
   */
  public SettingsNavigationSwitchTitlePrimaryModel_ titleQuantityRes(@PluralsRes int titleRes,
      int quantity, Object... formatArgs) {
    onMutation();
    this.title_StringAttributeData.setValue(titleRes, quantity, formatArgs);
    return this;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ title(@StringRes int titleRes,
      Object... formatArgs) {
    onMutation();
    this.title_StringAttributeData.setValue(titleRes, formatArgs);
    return this;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ title(@StringRes int titleRes) {
    onMutation();
    this.title_StringAttributeData.setValue(titleRes);
    return this;
  }

  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ title(@Nullable CharSequence title) {
    onMutation();
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  @Nullable
  public CharSequence getTitle(Context context) {
    return this.title_StringAttributeData.toString(context);
  }

  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ itemEnabled(Boolean itemEnabled) {
    onMutation();
    this.itemEnabled_Boolean = itemEnabled;
    return this;
  }

  public Boolean itemEnabled() {
    return itemEnabled_Boolean;
  }

  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ automationId(Integer automationId) {
    onMutation();
    this.automationId_Integer = automationId;
    return this;
  }

  public Integer automationId() {
    return automationId_Integer;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ cropTop(Boolean cropTop) {
    onMutation();
    this.cropTop_Boolean = cropTop;
    return this;
  }

  public Boolean cropTop() {
    return cropTop_Boolean;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ cropBottom(Boolean cropBottom) {
    onMutation();
    this.cropBottom_Boolean = cropBottom;
    return this;
  }

  public Boolean cropBottom() {
    return cropBottom_Boolean;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ radius(Integer radius) {
    onMutation();
    this.radius_Integer = radius;
    return this;
  }

  public Integer radius() {
    return radius_Integer;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ sectionPaddingHorizontal(
      Integer sectionPaddingHorizontal) {
    onMutation();
    this.sectionPaddingHorizontal_Integer = sectionPaddingHorizontal;
    return this;
  }

  public Integer sectionPaddingHorizontal() {
    return sectionPaddingHorizontal_Integer;
  }

  /**
   * The id overloads only narrow the return type of the base methods so that chained calls keep
   * this type. The controller uses the id to match this row with its counterpart in the previous
   * list.
   */
  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * This layout overrides getDefaultLayout for this instance only.
   */
  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * When this callback is set, the base class asks it for the span size. getSpanSize below is used
   * only when no callback is set.
   */
  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ show(boolean show) {
    // show(false) has the same effect as hide(), and show() has the same effect as show(true).
    super.show(show);
    return this;
  }

  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ hide() {
    super.hide();
    return this;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ onBind(
      OnModelBoundListener<SettingsNavigationSwitchTitlePrimaryModel_, SettingsNavigationSwitchTitlePrimary> listener) {
    // onMutation still runs here, so calling onBind, onUnbind or onVisibilityChanged on a model
    // that has already been added counts as a change, like any other setter.
    onMutation();
    return this;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ onUnbind(
      OnModelUnboundListener<SettingsNavigationSwitchTitlePrimaryModel_, SettingsNavigationSwitchTitlePrimary> itemClickListener) {
    onMutation();
    return this;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SettingsNavigationSwitchTitlePrimaryModel_, SettingsNavigationSwitchTitlePrimary> listener) {
    onMutation();
    // Setting or clearing this listener changes equals and hashCode, because both count the
    // listener by whether it is present.
    this.visibilityStateChangedListener = listener;
    return this;
  }

  public SettingsNavigationSwitchTitlePrimaryModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SettingsNavigationSwitchTitlePrimaryModel_, SettingsNavigationSwitchTitlePrimary> listener) {
    onMutation();
    return this;
  }

  @Override
  public SettingsNavigationSwitchTitlePrimaryModel_ reset() {
    visibilityStateChangedListener = null;
    checked_Boolean = false;
    mode_SwitchMode = null;
    operatorBehavior_OperatorBehavior = null;
    onSwitchCheckedChanged_Function110 = null;
    onOverlayClicked_Function0 = null;
    spacing_Spacing = null;
    icon_Icon = null;
    showBottomBorder_Boolean = null;
    showTopBorder_Boolean = null;
    primarySubtitle_Boolean = null;
    status_Status = null;
    onClicked_Function0 = null;
    subtitle_StringAttributeData = new StringAttributeData(null);
    title_StringAttributeData = new StringAttributeData(null);
    itemEnabled_Boolean = null;
    automationId_Integer = null;
    cropTop_Boolean = null;
    cropBottom_Boolean = null;
    radius_Integer = null;
    sectionPaddingHorizontal_Integer = null;
    super.reset();
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      SettingsNavigationSwitchTitlePrimary object, int position) {
    // This compares the current state with the one addWithDebugValidation captured in addTo, so
    // the controller must have added the model before it is bound. The position is passed for the
    // error report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SettingsNavigationSwitchTitlePrimary object, int position) {
    // The same check runs again after bind, which catches a mutation made during bind itself.
    // applyProps and then internalApplyProps are called only after every setter from bind has run,
    // so the view gets the complete set of props before it applies them.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.applyProps();
    object.internalApplyProps();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SettingsNavigationSwitchTitlePrimary object) {
    // The stored listener sees the event first, then the base class handles it. When no listener
    // is set, only the base class runs.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SettingsNavigationSwitchTitlePrimary object) {
    // This override only forwards to the base class. No listener here receives these measurements.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void bind(SettingsNavigationSwitchTitlePrimary object) {
    // This full bind is used for a view with no usable previous model. It sets every property,
    // nulls included, so nothing from the view's earlier use survives. Title and subtitle are
    // resolved here with the view's own Context, which is why resource ids can be stored without
    // one.
    super.bind(object);
    object.setPrimarySubtitle(primarySubtitle_Boolean);
    object.setOnOverlayClicked(onOverlayClicked_Function0);
    object.setCropTop(cropTop_Boolean);
    object.setOnSwitchCheckedChanged(onSwitchCheckedChanged_Function110);
    object.setMode(mode_SwitchMode);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setCropBottom(cropBottom_Boolean);
    object.setSpacing(spacing_Spacing);
    object.setShowTopBorder(showTopBorder_Boolean);
    object.setStatus(status_Status);
    object.setRadius(radius_Integer);
    object.setOperatorBehavior(operatorBehavior_OperatorBehavior);
    object.setIcon(icon_Icon);
    object.setItemEnabled(itemEnabled_Boolean);
    object.setOnClicked(onClicked_Function0);
    object.setSectionPaddingHorizontal(sectionPaddingHorizontal_Integer);
    object.setChecked(checked_Boolean);
    object.setShowBottomBorder(showBottomBorder_Boolean);
    object.setAutomationId(automationId_Integer);
    object.setSubtitle(subtitle_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(SettingsNavigationSwitchTitlePrimary object, EpoxyModel previousModel) {
    // If the previous model is missing or of another type, there is nothing to compare against, so
    // the method falls back to the full bind.
    if (!(previousModel instanceof SettingsNavigationSwitchTitlePrimaryModel_)) {
      bind(object);
      return;
    }
    SettingsNavigationSwitchTitlePrimaryModel_ that = (SettingsNavigationSwitchTitlePrimaryModel_) previousModel;
    // super.bind runs exactly once on either path: directly here, or inside bind(object) on the
    // fallback path.
    super.bind(object);
    // Each property is pushed only when it differs from the previous model. If the new value is
    // non-null, equals decides. If it is null, the property counts as changed only when the old
    // value was non-null. For example, an old radius of 8 and a new radius of 8 skip setRadius, a
    // new radius of 12 calls setRadius(12), and a new null calls setRadius(null).
    if ((primarySubtitle_Boolean != null ? !primarySubtitle_Boolean.equals(that.primarySubtitle_Boolean) : that.primarySubtitle_Boolean != null)) {
      object.setPrimarySubtitle(primarySubtitle_Boolean);
    }
    // A callback counts as changed only when one side is null and the other isn't. This is the
    // same rule that equals and hashCode use for callbacks.
    if (((onOverlayClicked_Function0 == null) != (that.onOverlayClicked_Function0 == null))) {
      object.setOnOverlayClicked(onOverlayClicked_Function0);
    }
    if ((cropTop_Boolean != null ? !cropTop_Boolean.equals(that.cropTop_Boolean) : that.cropTop_Boolean != null)) {
      object.setCropTop(cropTop_Boolean);
    }
    if (((onSwitchCheckedChanged_Function110 == null) != (that.onSwitchCheckedChanged_Function110 == null))) {
      object.setOnSwitchCheckedChanged(onSwitchCheckedChanged_Function110);
    }
    if ((mode_SwitchMode != null ? !mode_SwitchMode.equals(that.mode_SwitchMode) : that.mode_SwitchMode != null)) {
      object.setMode(mode_SwitchMode);
    }
    // The title is resolved again with the view's Context only when its holder differs from the
    // previous model's holder. An unchanged holder leaves the text already on the view.
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    if ((cropBottom_Boolean != null ? !cropBottom_Boolean.equals(that.cropBottom_Boolean) : that.cropBottom_Boolean != null)) {
      object.setCropBottom(cropBottom_Boolean);
    }
    if ((spacing_Spacing != null ? !spacing_Spacing.equals(that.spacing_Spacing) : that.spacing_Spacing != null)) {
      object.setSpacing(spacing_Spacing);
    }
    if ((showTopBorder_Boolean != null ? !showTopBorder_Boolean.equals(that.showTopBorder_Boolean) : that.showTopBorder_Boolean != null)) {
      object.setShowTopBorder(showTopBorder_Boolean);
    }
    if ((status_Status != null ? !status_Status.equals(that.status_Status) : that.status_Status != null)) {
      object.setStatus(status_Status);
    }
    if ((radius_Integer != null ? !radius_Integer.equals(that.radius_Integer) : that.radius_Integer != null)) {
      object.setRadius(radius_Integer);
    }
    if ((operatorBehavior_OperatorBehavior != null ? !operatorBehavior_OperatorBehavior.equals(that.operatorBehavior_OperatorBehavior) : that.operatorBehavior_OperatorBehavior != null)) {
      object.setOperatorBehavior(operatorBehavior_OperatorBehavior);
    }
    if ((icon_Icon != null ? !icon_Icon.equals(that.icon_Icon) : that.icon_Icon != null)) {
      object.setIcon(icon_Icon);
    }
    if ((itemEnabled_Boolean != null ? !itemEnabled_Boolean.equals(that.itemEnabled_Boolean) : that.itemEnabled_Boolean != null)) {
      object.setItemEnabled(itemEnabled_Boolean);
    }
    if (((onClicked_Function0 == null) != (that.onClicked_Function0 == null))) {
      object.setOnClicked(onClicked_Function0);
    }
    if ((sectionPaddingHorizontal_Integer != null ? !sectionPaddingHorizontal_Integer.equals(that.sectionPaddingHorizontal_Integer) : that.sectionPaddingHorizontal_Integer != null)) {
      object.setSectionPaddingHorizontal(sectionPaddingHorizontal_Integer);
    }
    // Because checked is primitive, a plain comparison is enough. Going from false to true calls
    // setChecked(true), and an unchanged state sends nothing.
    if (checked_Boolean != that.checked_Boolean) {
      object.setChecked(checked_Boolean);
    }
    if ((showBottomBorder_Boolean != null ? !showBottomBorder_Boolean.equals(that.showBottomBorder_Boolean) : that.showBottomBorder_Boolean != null)) {
      object.setShowBottomBorder(showBottomBorder_Boolean);
    }
    if ((automationId_Integer != null ? !automationId_Integer.equals(that.automationId_Integer) : that.automationId_Integer != null)) {
      object.setAutomationId(automationId_Integer);
    }
    // The subtitle is checked last, with the same holder comparison as the title. It is resolved
    // only when it differs.
    if ((subtitle_StringAttributeData != null ? !subtitle_StringAttributeData.equals(that.subtitle_StringAttributeData) : that.subtitle_StringAttributeData != null)) {
      object.setSubtitle(subtitle_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void unbind(SettingsNavigationSwitchTitlePrimary object) {
    // Only the three callbacks are cleared. The other properties stay on the view until the next
    // bind, which overwrites all of them on the full path.
    super.unbind(object);
    object.setOnSwitchCheckedChanged(null);
    object.setOnOverlayClicked(null);
    object.setOnClicked(null);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes the whole width of the grid. With 2 spans this returns 2, so the row
    // never shares a line with another item.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    // Two models are equal only when the base class considers them equal and every property
    // matches. For example, two null cropTop values are equal, but null against false is not.
    if (this == o) return true;
    if (!(o instanceof SettingsNavigationSwitchTitlePrimaryModel_)) return false;
    if (!super.equals(o)) return false;
    SettingsNavigationSwitchTitlePrimaryModel_ that = (SettingsNavigationSwitchTitlePrimaryModel_) o;
    // Like the callbacks below, the visibility listener counts only by whether it is present. Two
    // models holding different non-null listeners can still be equal.
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (checked_Boolean != that.checked_Boolean) {
      return false;
    }
    if ((mode_SwitchMode != null ? !mode_SwitchMode.equals(that.mode_SwitchMode) : that.mode_SwitchMode != null)) {
      return false;
    }
    if ((operatorBehavior_OperatorBehavior != null ? !operatorBehavior_OperatorBehavior.equals(that.operatorBehavior_OperatorBehavior) : that.operatorBehavior_OperatorBehavior != null)) {
      return false;
    }
    if (((onSwitchCheckedChanged_Function110 == null) != (that.onSwitchCheckedChanged_Function110 == null))) {
      return false;
    }
    if (((onOverlayClicked_Function0 == null) != (that.onOverlayClicked_Function0 == null))) {
      return false;
    }
    if ((spacing_Spacing != null ? !spacing_Spacing.equals(that.spacing_Spacing) : that.spacing_Spacing != null)) {
      return false;
    }
    if ((icon_Icon != null ? !icon_Icon.equals(that.icon_Icon) : that.icon_Icon != null)) {
      return false;
    }
    if ((showBottomBorder_Boolean != null ? !showBottomBorder_Boolean.equals(that.showBottomBorder_Boolean) : that.showBottomBorder_Boolean != null)) {
      return false;
    }
    if ((showTopBorder_Boolean != null ? !showTopBorder_Boolean.equals(that.showTopBorder_Boolean) : that.showTopBorder_Boolean != null)) {
      return false;
    }
    if ((primarySubtitle_Boolean != null ? !primarySubtitle_Boolean.equals(that.primarySubtitle_Boolean) : that.primarySubtitle_Boolean != null)) {
      return false;
    }
    if ((status_Status != null ? !status_Status.equals(that.status_Status) : that.status_Status != null)) {
      return false;
    }
    if (((onClicked_Function0 == null) != (that.onClicked_Function0 == null))) {
      return false;
    }
    if ((subtitle_StringAttributeData != null ? !subtitle_StringAttributeData.equals(that.subtitle_StringAttributeData) : that.subtitle_StringAttributeData != null)) {
      return false;
    }
    // The title and subtitle holders are compared with their own equals, not as resolved text, so
    // no Context is needed here.
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    if ((itemEnabled_Boolean != null ? !itemEnabled_Boolean.equals(that.itemEnabled_Boolean) : that.itemEnabled_Boolean != null)) {
      return false;
    }
    if ((automationId_Integer != null ? !automationId_Integer.equals(that.automationId_Integer) : that.automationId_Integer != null)) {
      return false;
    }
    if ((cropTop_Boolean != null ? !cropTop_Boolean.equals(that.cropTop_Boolean) : that.cropTop_Boolean != null)) {
      return false;
    }
    if ((cropBottom_Boolean != null ? !cropBottom_Boolean.equals(that.cropBottom_Boolean) : that.cropBottom_Boolean != null)) {
      return false;
    }
    if ((radius_Integer != null ? !radius_Integer.equals(that.radius_Integer) : that.radius_Integer != null)) {
      return false;
    }
    if ((sectionPaddingHorizontal_Integer != null ? !sectionPaddingHorizontal_Integer.equals(that.sectionPaddingHorizontal_Integer) : that.sectionPaddingHorizontal_Integer != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each property is folded in with result = 31 * result + h, always in the same order. If
    // super.hashCode() were 1, the first two zero entries would give 31 and then 961.
    int result = super.hashCode();
    // Bind, unbind and visibility-changed listeners are not kept, so each adds 0.
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Presence-only entries add 1 or 0, matching how equals treats listeners and callbacks, so
    // equal models always hash alike.
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    // checked adds 1 for true and 0 for false, which matches the plain comparison that equals uses
    // for it.
    result = 31 * result + (checked_Boolean ? 1 : 0);
    result = 31 * result + (mode_SwitchMode != null ? mode_SwitchMode.hashCode() : 0);
    result = 31 * result + (operatorBehavior_OperatorBehavior != null ? operatorBehavior_OperatorBehavior.hashCode() : 0);
    result = 31 * result + (onSwitchCheckedChanged_Function110 != null ? 1 : 0);
    result = 31 * result + (onOverlayClicked_Function0 != null ? 1 : 0);
    result = 31 * result + (spacing_Spacing != null ? spacing_Spacing.hashCode() : 0);
    result = 31 * result + (icon_Icon != null ? icon_Icon.hashCode() : 0);
    result = 31 * result + (showBottomBorder_Boolean != null ? showBottomBorder_Boolean.hashCode() : 0);
    result = 31 * result + (showTopBorder_Boolean != null ? showTopBorder_Boolean.hashCode() : 0);
    result = 31 * result + (primarySubtitle_Boolean != null ? primarySubtitle_Boolean.hashCode() : 0);
    result = 31 * result + (status_Status != null ? status_Status.hashCode() : 0);
    result = 31 * result + (onClicked_Function0 != null ? 1 : 0);
    // Null holders add 0. Otherwise the holders contribute their own hash, consistent with the
    // holder equals used above.
    result = 31 * result + (subtitle_StringAttributeData != null ? subtitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (itemEnabled_Boolean != null ? itemEnabled_Boolean.hashCode() : 0);
    result = 31 * result + (automationId_Integer != null ? automationId_Integer.hashCode() : 0);
    result = 31 * result + (cropTop_Boolean != null ? cropTop_Boolean.hashCode() : 0);
    result = 31 * result + (cropBottom_Boolean != null ? cropBottom_Boolean.hashCode() : 0);
    result = 31 * result + (radius_Integer != null ? radius_Integer.hashCode() : 0);
    result = 31 * result + (sectionPaddingHorizontal_Integer != null ? sectionPaddingHorizontal_Integer.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The string lists the data properties, leaves out the listener and callbacks, and ends with
    // the base class's own string.
    return "SettingsNavigationSwitchTitlePrimaryModel_{"
        + "checked_Boolean=" + checked_Boolean
        + ", mode_SwitchMode=" + mode_SwitchMode
        + ", operatorBehavior_OperatorBehavior=" + operatorBehavior_OperatorBehavior
        + ", spacing_Spacing=" + spacing_Spacing
        + ", icon_Icon=" + icon_Icon
        + ", showBottomBorder_Boolean=" + showBottomBorder_Boolean
        + ", showTopBorder_Boolean=" + showTopBorder_Boolean
        + ", primarySubtitle_Boolean=" + primarySubtitle_Boolean
        + ", status_Status=" + status_Status
        + ", subtitle_StringAttributeData=" + subtitle_StringAttributeData
        + ", title_StringAttributeData=" + title_StringAttributeData
        + ", itemEnabled_Boolean=" + itemEnabled_Boolean
        + ", automationId_Integer=" + automationId_Integer
        + ", cropTop_Boolean=" + cropTop_Boolean
        + ", cropBottom_Boolean=" + cropBottom_Boolean
        + ", radius_Integer=" + radius_Integer
        + ", sectionPaddingHorizontal_Integer=" + sectionPaddingHorizontal_Integer
        + "}" + super.toString();
  }

  @Override
  public @LayoutRes
  int getDefaultLayout() {
    // This layout is used whenever layout(int) has not set a different one on the model.
    return R.layout.item_settings_navigation_switch_title_primary;
  }
}
