/*
 * Describes one row in an Epoxy list that shows a UserSwitch view built in code. Callers set
 * display values through chained setters and add the model to an EpoxyController. On bind, the
 * model pushes those values into the view. Every setter calls onMutation first, so a change made
 * after the model was added fails the checks in handlePreBind and handlePostBind. equals and
 * hashCode compare the values, but only whether each listener is present. That lets diffing and
 * the partial bind(object, otherModel) skip setters whose values did not change. After each bind,
 * the view's three post-bind hooks run in a fixed order, and unbind detaches the two callbacks.
 */
package com.jalrovik.athenadesign.epoxy.user;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import unnamed.OperatorBehavior;
import com.airbnb.epoxy.StringAttributeData;
import kotlin.Unit;
import unnamed.UserRole;

public class UserSwitchModel_ extends EpoxyModel<UserSwitch> implements GeneratedModel<UserSwitch>, UserSwitchModelBuilder {
  /**
   * This is the one listener kept on the model instead of being handed to the view.
   * onVisibilityStateChanged calls it with this model before the base class handles the state.
   */
  public OnModelVisibilityStateChangedListener<UserSwitchModel_, UserSwitch> visibilityStateListener;

  public CharSequence subtitle = null;

  public boolean checked = false;

  public OperatorBehavior operatorBehavior = null;

  public UserRole userRole = null;

  public String imageUrl = null;

  /**
   * Holds either plain text or a string or plural resource with format args, so the title becomes
   * text only when a Context is supplied at bind or in getTitle. reset swaps in a fresh empty
   * instance rather than clearing this one.
   */
  public StringAttributeData titleData = new StringAttributeData(null);

  /**
   * Both callback fields count only as set or unset in equals, hashCode and the partial bind. Two
   * different non-null lambdas therefore look identical to the diff.
   */
  public Function1<? super Boolean, Unit> switchCheckedListener = null;

  public Function0<Unit> overlayClickListener = null;

  /**
   * These boxed values stay null unless a setter is called, and bind passes them to the view as
   * they are, null included.
   */
  public Integer automationId = null;

  public Boolean cropTop = null;

  public Boolean cropBottom = null;

  public Integer radius = null;

  public Integer sectionPaddingHorizontal = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public UserSwitchModel_ automationId(Integer automationId) {
    // onMutation runs before the write so that a model already added to a controller is flagged.
    // Every property setter below follows the same order.
    onMutation();
    this.automationId = automationId;
    return this;
  }

  public Integer automationId() {
    return automationId;
  }

  @Override
  public void bind(UserSwitch object) {
    super.bind(object);
    object.setImageUrl(imageUrl);
    object.setOnOverlayClicked(overlayClickListener);
    object.setCropTop(cropTop);
    object.setOnSwitchCheckedChanged(switchCheckedListener);
    // The title is resolved with the view's own Context, so a resource id or a plural is turned
    // into text here, not when the setter was called.
    object.setTitle(titleData.toString(object.getContext()));
    object.setCropBottom(cropBottom);
    object.setUserRole(userRole);
    object.setRadius(radius);
    object.setOperatorBehavior(operatorBehavior);
    object.setSectionPaddingHorizontal(sectionPaddingHorizontal);
    object.setChecked(checked);
    object.setAutomationId(automationId);
    object.setSubtitle(subtitle);
  }

  /**
   * Rebinds against the model that was last bound to this view and calls only the setters whose
   * value differs. For example, if only checked changed from false to true, the sole call is
   * setChecked(true). If the previous model is some other class, nothing is known about the view's
   * state, so the full bind runs instead.
   */
  @Override
  public void bind(UserSwitch object, EpoxyModel otherModel) {
    if (!(otherModel instanceof UserSwitchModel_)) {
      bind(object);
      return;
    }
    UserSwitchModel_ that = (UserSwitchModel_) otherModel;
    super.bind(object);
    if ((imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)) {
      object.setImageUrl(imageUrl);
    }
    // Because listeners are compared only by presence, replacing one non-null callback with
    // another does not call the setter here, and the view keeps the callback from the earlier
    // bind.
    if (((overlayClickListener == null) != (that.overlayClickListener == null))) {
      object.setOnOverlayClicked(overlayClickListener);
    }
    if ((cropTop != null ? !cropTop.equals(that.cropTop) : that.cropTop != null)) {
      object.setCropTop(cropTop);
    }
    if (((switchCheckedListener == null) != (that.switchCheckedListener == null))) {
      object.setOnSwitchCheckedChanged(switchCheckedListener);
    }
    // StringAttributeData is compared with equals, so a title resolved from a resource is
    // reapplied only when that stored data differs.
    if ((titleData != null ? !titleData.equals(that.titleData) : that.titleData != null)) {
      object.setTitle(titleData.toString(object.getContext()));
    }
    if ((cropBottom != null ? !cropBottom.equals(that.cropBottom) : that.cropBottom != null)) {
      object.setCropBottom(cropBottom);
    }
    if ((userRole != null ? !userRole.equals(that.userRole) : that.userRole != null)) {
      object.setUserRole(userRole);
    }
    if ((radius != null ? !radius.equals(that.radius) : that.radius != null)) {
      object.setRadius(radius);
    }
    if ((operatorBehavior != null ? !operatorBehavior.equals(that.operatorBehavior) : that.operatorBehavior != null)) {
      object.setOperatorBehavior(operatorBehavior);
    }
    if ((sectionPaddingHorizontal != null ? !sectionPaddingHorizontal.equals(that.sectionPaddingHorizontal) : that.sectionPaddingHorizontal != null)) {
      object.setSectionPaddingHorizontal(sectionPaddingHorizontal);
    }
    if (checked != that.checked) {
      object.setChecked(checked);
    }
    if ((automationId != null ? !automationId.equals(that.automationId) : that.automationId != null)) {
      object.setAutomationId(automationId);
    }
    if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
      object.setSubtitle(subtitle);
    }
  }

  @Override
  public UserSwitch buildView(ViewGroup parent) {
    // The view is created in code with wrap-content in both directions. MarginLayoutParams lets
    // the parent apply margins.
    UserSwitch v = new UserSwitch(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public UserSwitchModel_ checked(boolean checked) {
    onMutation();
    this.checked = checked;
    return this;
  }

  public boolean checked() {
    return checked;
  }

  public UserSwitchModel_ cropBottom(Boolean cropBottom) {
    onMutation();
    this.cropBottom = cropBottom;
    return this;
  }

  /**
   * The numbered variants repeat a typed setter but return the ModelBuilder interface type, and
   * they delegate so the onMutation check still runs.
   */
  public UserSwitchModelBuilder cropBottom_2(Boolean cropBottom) {
    return cropBottom(cropBottom);
  }

  public Boolean cropBottom() {
    return cropBottom;
  }

  public UserSwitchModel_ cropTop(Boolean cropTop) {
    onMutation();
    this.cropTop = cropTop;
    return this;
  }

  public UserSwitchModelBuilder cropTop_2(Boolean cropTop) {
    return cropTop(cropTop);
  }

  public Boolean cropTop() {
    return cropTop;
  }

  /**
   * Must agree with hashCode. Both use the same fields and treat listeners by presence only, and
   * list diffing relies on this pair to decide whether a row changed.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof UserSwitchModel_)) {
      return false;
    }
    // The base class comparison covers the state EpoxyModel keeps itself, before any field of this
    // class is checked.
    if (!super.equals(o)) {
      return false;
    }
    UserSwitchModel_ that = (UserSwitchModel_) o;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
      return false;
    }
    if (checked != that.checked) {
      return false;
    }
    if ((operatorBehavior != null ? !operatorBehavior.equals(that.operatorBehavior) : that.operatorBehavior != null)) {
      return false;
    }
    if ((userRole != null ? !userRole.equals(that.userRole) : that.userRole != null)) {
      return false;
    }
    if ((imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)) {
      return false;
    }
    if ((titleData != null ? !titleData.equals(that.titleData) : that.titleData != null)) {
      return false;
    }
    if (((switchCheckedListener == null) != (that.switchCheckedListener == null))) {
      return false;
    }
    if (((overlayClickListener == null) != (that.overlayClickListener == null))) {
      return false;
    }
    if ((automationId != null ? !automationId.equals(that.automationId) : that.automationId != null)) {
      return false;
    }
    if ((cropTop != null ? !cropTop.equals(that.cropTop) : that.cropTop != null)) {
      return false;
    }
    if ((cropBottom != null ? !cropBottom.equals(that.cropBottom) : that.cropBottom != null)) {
      return false;
    }
    if ((radius != null ? !radius.equals(that.radius) : that.radius != null)) {
      return false;
    }
    if ((sectionPaddingHorizontal != null ? !sectionPaddingHorizontal.equals(that.sectionPaddingHorizontal) : that.sectionPaddingHorizontal != null)) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // The view is only ever made in buildView, so asking for a layout resource is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  // Always spans the full row.
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Nullable
  public CharSequence getTitle(Context context) {
    return titleData.toString(context);
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public void handlePostBind(final UserSwitch object, int position) {
    // Runs right after bind and fails if a setter was called during bind. The three view hooks
    // that follow run in this order, once every property has been set.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.afterPropSet();
    object.doAfterPropsSet();
    object.internalApplyProps();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final UserSwitch object, int position) {
    // Fails if the model changed between addTo and this bind, with the position included for the
    // report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 31 and adds one field's share. The three constant
    // zero steps only perform that multiplication. Listeners add 1 when set and 0 otherwise,
    // matching equals. For example, a step with checked true takes a running value r to 31·r + 1.
    int result = super.hashCode();
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    result = 31 * result + (checked ? 1 : 0);
    result = 31 * result + (operatorBehavior != null ? operatorBehavior.hashCode() : 0);
    result = 31 * result + (userRole != null ? userRole.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (titleData != null ? titleData.hashCode() : 0);
    result = 31 * result + (switchCheckedListener != null ? 1 : 0);
    result = 31 * result + (overlayClickListener != null ? 1 : 0);
    result = 31 * result + (automationId != null ? automationId.hashCode() : 0);
    result = 31 * result + (cropTop != null ? cropTop.hashCode() : 0);
    result = 31 * result + (cropBottom != null ? cropBottom.hashCode() : 0);
    result = 31 * result + (radius != null ? radius.hashCode() : 0);
    result = 31 * result + (sectionPaddingHorizontal != null ? sectionPaddingHorizontal.hashCode() : 0);
    return result;
  }

  @Override
  public UserSwitchModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Every id overload defers to EpoxyModel and returns this, so id can sit anywhere in a setter
   * chain.
   */
  @Override
  public UserSwitchModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UserSwitchModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public UserSwitchModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UserSwitchModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public UserSwitchModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public UserSwitchModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * These variants return ModelBuilder and forward to the matching id overload above.
   */
  public UserSwitchModelBuilder id_2(long id) {
    return id(id);
  }

  public UserSwitchModelBuilder id_3(long id1, long id2) {
    return id(id1, id2);
  }

  public UserSwitchModelBuilder id_4(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  public UserSwitchModelBuilder id_5(@Nullable CharSequence key1, @Nullable CharSequence[] keys) {
    return id(key1, keys);
  }

  public UserSwitchModelBuilder id_6(@Nullable Number[] ids) {
    return id(ids);
  }

  @Override
  public UserSwitchModel_ imageUrl(String imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public String imageUrl() {
    return imageUrl;
  }

  @Override
  public UserSwitchModel_ layout(@LayoutRes int layoutRes) {
    // Throws because this row never inflates a layout, which is consistent with getDefaultLayout.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  // The listener is not kept; the call only marks the model as mutated.
  public UserSwitchModel_ onBind(OnModelBoundListener<UserSwitchModel_, UserSwitch> listener) {
    onMutation();
    return this;
  }

  public UserSwitchModelBuilder onBind_2(OnModelBoundListener listener) {
    return onBind(listener);
  }

  public Function0<Unit> onOverlayClicked() {
    return overlayClickListener;
  }

  @Override
  public UserSwitchModel_ onOverlayClicked(Function0<Unit> overlayClickListener) {
    onMutation();
    this.overlayClickListener = overlayClickListener;
    return this;
  }

  public Function1<? super Boolean, Unit> onSwitchCheckedChanged() {
    return switchCheckedListener;
  }

  @Override
  public UserSwitchModel_ onSwitchCheckedChanged(Function1<? super Boolean, Unit> switchCheckedListener) {
    onMutation();
    this.switchCheckedListener = switchCheckedListener;
    return this;
  }

  // The listener is not kept; the call only marks the model as mutated.
  public UserSwitchModel_ onUnbind(OnModelUnboundListener<UserSwitchModel_, UserSwitch> listener) {
    onMutation();
    return this;
  }

  public UserSwitchModelBuilder onUnbind_2(OnModelUnboundListener listener) {
    return onUnbind(listener);
  }

  // The listener is not kept; the call only marks the model as mutated.
  public UserSwitchModel_ onVisibilityChanged(OnModelVisibilityChangedListener<UserSwitchModel_, UserSwitch> listener) {
    onMutation();
    return this;
  }

  public UserSwitchModelBuilder onVisibilityChanged_2(OnModelVisibilityChangedListener listener) {
    return onVisibilityChanged(listener);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int visibleHeight, int visibleWidth, UserSwitch view) {
    // Only forwards to the base class. No per-model listener is kept for this event, unlike the
    // state callback below.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  public UserSwitchModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<UserSwitchModel_, UserSwitch> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  public UserSwitchModelBuilder onVisibilityStateChanged_2(
      OnModelVisibilityStateChangedListener listener) {
    return onVisibilityStateChanged(listener);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, UserSwitch view) {
    // The stored listener, when present, receives this model, the view and the new state before
    // the base class sees the state.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  public OperatorBehavior operatorBehavior() {
    return operatorBehavior;
  }

  @Override
  public UserSwitchModel_ operatorBehavior(OperatorBehavior operatorBehavior) {
    onMutation();
    this.operatorBehavior = operatorBehavior;
    return this;
  }

  public UserSwitchModel_ radius(Integer radius) {
    onMutation();
    this.radius = radius;
    return this;
  }

  public UserSwitchModelBuilder radius_2(Integer radius) {
    return radius(radius);
  }

  public Integer radius() {
    return radius;
  }

  @Override
  public UserSwitchModel_ reset() {
    // Restores every field to its declared default before the base reset. No onMutation call is
    // made here, unlike in the setters.
    visibilityStateListener = null;
    subtitle = null;
    checked = false;
    operatorBehavior = null;
    userRole = null;
    imageUrl = null;
    titleData = new StringAttributeData(null);
    switchCheckedListener = null;
    overlayClickListener = null;
    automationId = null;
    cropTop = null;
    cropBottom = null;
    radius = null;
    sectionPaddingHorizontal = null;
    super.reset();
    return this;
  }

  public UserSwitchModel_ sectionPaddingHorizontal(Integer sectionPaddingHorizontal) {
    onMutation();
    this.sectionPaddingHorizontal = sectionPaddingHorizontal;
    return this;
  }

  public UserSwitchModelBuilder sectionPaddingHorizontal_2(Integer sectionPaddingHorizontal) {
    return sectionPaddingHorizontal(sectionPaddingHorizontal);
  }

  public Integer sectionPaddingHorizontal() {
    return sectionPaddingHorizontal;
  }

  @Override
  public UserSwitchModel_ show() {
    super.show();
    return this;
  }

  @Override
  public UserSwitchModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public UserSwitchModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public UserSwitchModelBuilder spanSizeOverride_2(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return spanSizeOverride(spanSizeOverride);
  }

  @Override
  public UserSwitchModel_ subtitle(CharSequence subtitle) {
    onMutation();
    this.subtitle = subtitle;
    return this;
  }

  public CharSequence subtitle() {
    return subtitle;
  }

  /**
   * All title setters and titleQuantityRes write into the same titleData, so the last call wins.
   * For example, title(r) followed by title("Anna") leaves the text "Anna".
   */
  public UserSwitchModel_ title(@StringRes int stringRes) {
    onMutation();
    titleData.setValue(stringRes);
    return this;
  }

  public UserSwitchModel_ title(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    titleData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public UserSwitchModel_ title(@Nullable CharSequence title) {
    onMutation();
    titleData.setValue(title);
    return this;
  }

  public UserSwitchModelBuilder title_2(@StringRes int stringRes) {
    return title(stringRes);
  }

  public UserSwitchModelBuilder title_3(@StringRes int stringRes, Object[] formatArgs) {
    return title(stringRes, formatArgs);
  }

  public UserSwitchModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    // The quantity chooses the plural form when the title is resolved, and formatArgs are applied
    // to that form.
    titleData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public UserSwitchModelBuilder titleQuantityRes_2(@PluralsRes int quantityRes, int quantity,
      Object[] formatArgs) {
    return titleQuantityRes(quantityRes, quantity, formatArgs);
  }

  @Override
  public String toString() {
    // Listeners are left out. The base model's own text is appended after the closing brace.
    return "UserSwitchModel_{"
        + "subtitle_CharSequence=" + subtitle
        + ", checked_Boolean=" + checked
        + ", operatorBehavior_OperatorBehavior=" + operatorBehavior
        + ", userRole_UserRole=" + userRole
        + ", imageUrl_String=" + imageUrl
        + ", title_StringAttributeData=" + titleData
        + ", automationId_Integer=" + automationId
        + ", cropTop_Boolean=" + cropTop
        + ", cropBottom_Boolean=" + cropBottom
        + ", radius_Integer=" + radius
        + ", sectionPaddingHorizontal_Integer=" + sectionPaddingHorizontal
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(UserSwitch object) {
    // Detaches both callbacks so the view no longer calls this model's listeners once unbound. All
    // other properties stay on the view until the next bind overwrites them.
    super.unbind(object);
    object.setOnSwitchCheckedChanged(null);
    object.setOnOverlayClicked(null);
  }

  @Override
  public UserSwitchModel_ userRole(UserRole userRole) {
    onMutation();
    this.userRole = userRole;
    return this;
  }

  public UserRole userRole() {
    return userRole;
  }
}
