/*
 * Describes one full-width row shown by a GroupMultiSelectionSmall view inside an EpoxyController
 * list. Fluent setters store the row's props (check state, title, image, corner clipping, radius,
 * padding, callbacks), and each one calls onMutation before it writes. addTo records the model's
 * state so that the pre-bind and post-bind checks can detect edits made after the model was added.
 * bind copies every prop onto the view, or only the changed ones when a previous model of the same
 * class is given. After that, handlePostBind asks the view to apply them. equals and hashCode
 * cover the same props so the controller can tell which rows changed, and unbind detaches both
 * callbacks when the view is released.
 */
package com.jalrovik.athenadesign.epoxy.group;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.airbnb.epoxy.GeneratedModel;
import com.jalrovik.pro.R;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import unnamed.OperatorBehavior;
import com.airbnb.epoxy.StringAttributeData;
import kotlin.Unit;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

public class GroupMultiSelectionSmallModel_ extends EpoxyModel<GroupMultiSelectionSmall> implements GeneratedModel<GroupMultiSelectionSmall>, GroupMultiSelectionSmallModelBuilder {
  /**
   * The only listener this model keeps. It is called from onVisibilityStateChanged and counts in
   * equals and hashCode only by whether it is set.
   */
  public OnModelVisibilityStateChangedListener<GroupMultiSelectionSmallModel_, GroupMultiSelectionSmall> visibilityStateListener;

  /**
   * Adds listener when selection state changes
   */
  public Function1<? super Boolean, Unit> onSelectClicked = null;

  /**
   * Adds click listener for the whole item
   */
  public Function0<Unit> onClicked = null;

  /**
   * A boxed value, so null (unset) stays distinct from false and is passed to the view as null.
   */
  public Boolean itemEnabled = null;

  /**
   * Adds automation tag for item
   */
  public Integer automationId = null;

  /**
   * Clip top corners if set to true
   */
  public Boolean cropTop = null;

  /**
   * Clip bottom corners if set to true
   */
  public Boolean cropBottom = null;

  /**
   * Corner radius
   */
  public Integer radius = null;

  /**
   * Horizontal padding
   */
  public Integer sectionPaddingHorizontal = null;

  /**
   * Adds automation tag for item
   */
  public GroupMultiSelectionSmallModel_ automationId(Integer automationId) {
    // onMutation runs before the field changes, so the base model can react to a change made after
    // the model was added to a controller.
    this.onMutation();
    this.automationId = automationId;
    return this;
  }

  public Integer automationId() {
    return automationId;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base add comes first. addWithDebugValidation then records the current state, which
    // handlePreBind and handlePostBind later compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Pushes every prop, nulls included, so a view that was reused from another row has all of its
   * state overwritten. The title is resolved to text with the view's own context at this point,
   * which is why string and plural resources can be stored unresolved.
   */
  @Override
  public void bind(GroupMultiSelectionSmall object) {
    super.bind(object);
    object.setCropTop(cropTop);
    object.setItemEnabled(itemEnabled);
    object.setOnClicked(onClicked);
    object.setSectionPaddingHorizontal(sectionPaddingHorizontal);
    object.setChecked(checked);
    object.setTitle(title.toString(object.getContext()));
    object.setCropBottom(cropBottom);
    object.setOnSelectClicked(onSelectClicked);
    object.setAutomationId(automationId);
    object.setRadius(radius);
    object.setImage(image);
    object.setOperatorBehavior(operatorBehavior);
  }

  @Override
  public void bind(GroupMultiSelectionSmall object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so the full bind runs
    // instead of the diff.
    if (!(previousModel instanceof GroupMultiSelectionSmallModel_)) {
      bind(object);
      return;
    }
    GroupMultiSelectionSmallModel_ that = (GroupMultiSelectionSmallModel_) previousModel;
    super.bind(object);
    // Null-safe inequality test. For example, cropTop TRUE against a previous null counts as
    // changed and the setter runs, while null against null is skipped.
    if ((cropTop != null ? !cropTop.equals(that.cropTop) : that.cropTop != null)) {
      object.setCropTop(cropTop);
    }
    if ((itemEnabled != null ? !itemEnabled.equals(that.itemEnabled) : that.itemEnabled != null)) {
      object.setItemEnabled(itemEnabled);
    }
    // Callbacks are compared only by whether they are set. Swapping one non-null callback for
    // another therefore does not call the setter in this path.
    if ((onClicked == null) != (that.onClicked == null)) {
      object.setOnClicked(onClicked);
    }
    if ((sectionPaddingHorizontal != null ? !sectionPaddingHorizontal.equals(that.sectionPaddingHorizontal) : that.sectionPaddingHorizontal != null)) {
      object.setSectionPaddingHorizontal(sectionPaddingHorizontal);
    }
    if ((checked != null ? !checked.equals(that.checked) : that.checked != null)) {
      object.setChecked(checked);
    }
    // The title holders are compared with StringAttributeData.equals, and text is resolved only
    // when they differ.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      object.setTitle(title.toString(object.getContext()));
    }
    if ((cropBottom != null ? !cropBottom.equals(that.cropBottom) : that.cropBottom != null)) {
      object.setCropBottom(cropBottom);
    }
    if ((onSelectClicked == null) != (that.onSelectClicked == null)) {
      object.setOnSelectClicked(onSelectClicked);
    }
    if ((automationId != null ? !automationId.equals(that.automationId) : that.automationId != null)) {
      object.setAutomationId(automationId);
    }
    if ((radius != null ? !radius.equals(that.radius) : that.radius != null)) {
      object.setRadius(radius);
    }
    if ((image != null ? !image.equals(that.image) : that.image != null)) {
      object.setImage(image);
    }
    if ((operatorBehavior != null ? !operatorBehavior.equals(that.operatorBehavior) : that.operatorBehavior != null)) {
      object.setOperatorBehavior(operatorBehavior);
    }
  }

  /**
   * Selected state
   */
  public Boolean checked = null;

  /**
   * Like the other setters, this returns the model itself so calls can be chained.
   */
  @Override
  public GroupMultiSelectionSmallModel_ checked(Boolean checked) {
    this.onMutation();
    this.checked = checked;
    return this;
  }

  public Boolean checked() {
    return checked;
  }

  /**
   * Clip bottom corners if set to true
   */
  public GroupMultiSelectionSmallModel_ cropBottom(Boolean cropBottom) {
    this.onMutation();
    this.cropBottom = cropBottom;
    return this;
  }

  public Boolean cropBottom() {
    return cropBottom;
  }

  /**
   * Clip top corners if set to true
   */
  public GroupMultiSelectionSmallModel_ cropTop(Boolean cropTop) {
    this.onMutation();
    this.cropTop = cropTop;
    return this;
  }

  public Boolean cropTop() {
    return cropTop;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // The layout used when layout(int) has not supplied another one.
    return R.layout.item_group_multi_selection_small;
  }

  @Override
  public GroupMultiSelectionSmallModel_ id(long id) {
    // The id overloads only narrow the return type to this class, so chaining keeps access to the
    // row's own setters.
    super.id(id);
    return this;
  }

  @Override
  public GroupMultiSelectionSmallModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GroupMultiSelectionSmallModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GroupMultiSelectionSmallModel_ id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public GroupMultiSelectionSmallModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public GroupMultiSelectionSmallModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GroupMultiSelectionSmallModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public GroupMultiSelectionSmallModel_ onBind(
      OnModelBoundListener<GroupMultiSelectionSmallModel_, GroupMultiSelectionSmall> listener) {
    this.onMutation();
    return this;
  }

  /**
   * Adds click listener for the whole item
   */
  public Function0<Unit> onClicked() {
    return onClicked;
  }

  /**
   * Adds click listener for the whole item
   */
  public GroupMultiSelectionSmallModel_ onClicked(Function0<Unit> onClicked) {
    this.onMutation();
    this.onClicked = onClicked;
    return this;
  }

  /**
   * Adds listener when selection state changes
   */
  public Function1<? super Boolean, Unit> onSelectClicked() {
    return onSelectClicked;
  }

  /**
   * Adds listener when selection state changes
   */
  @Override
  public GroupMultiSelectionSmallModel_ onSelectClicked(
      Function1<? super Boolean, Unit> onSelectClicked) {
    this.onMutation();
    this.onSelectClicked = onSelectClicked;
    return this;
  }

  public GroupMultiSelectionSmallModel_ onUnbind(
      OnModelUnboundListener<GroupMultiSelectionSmallModel_, GroupMultiSelectionSmall> listener) {
    this.onMutation();
    return this;
  }

  public GroupMultiSelectionSmallModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupMultiSelectionSmallModel_, GroupMultiSelectionSmall> listener) {
    this.onMutation();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                  int visibleWidth, GroupMultiSelectionSmall object) {
    // Only delegates to the base class. Visibility changes reach outside code only through the
    // state listener below.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public GroupMultiSelectionSmallModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupMultiSelectionSmallModel_, GroupMultiSelectionSmall> listener) {
    this.onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GroupMultiSelectionSmall object) {
    // The listener receives this model, the bound view and the new state, and it runs before the
    // base handling.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Returns every prop to its unset value. The title gets a fresh empty holder rather than null,
   * so the title.toString call in bind still has an object to call. super.reset runs last, after
   * the fields are cleared.
   */
  @Override
  public GroupMultiSelectionSmallModel_ reset() {
    visibilityStateListener = null;
    checked = null;
    this.image = null;
    operatorBehavior = null;
    this.title = new StringAttributeData(null);
    onSelectClicked = null;
    onClicked = null;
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
  public GroupMultiSelectionSmallModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GroupMultiSelectionSmallModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GroupMultiSelectionSmallModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public GroupMultiSelectionSmallModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  /**
   * Compared with String.equals, so two equal image strings do not trigger setImage during a diff
   * bind.
   */
  public String image = null;

  @Override
  public GroupMultiSelectionSmallModel_ image(String image) {
    this.onMutation();
    this.image = image;
    return this;
  }

  public String image() {
    return image;
  }

  @Override
  public GroupMultiSelectionSmallModel_ itemEnabled(Boolean itemEnabled) {
    this.onMutation();
    this.itemEnabled = itemEnabled;
    return this;
  }

  public Boolean itemEnabled() {
    return itemEnabled;
  }

  public OperatorBehavior operatorBehavior = null;

  public OperatorBehavior operatorBehavior() {
    return operatorBehavior;
  }

  /**
   * Stored as given and passed to the view. It takes part in equals, hashCode and the diff bind
   * through its own equals.
   */
  public GroupMultiSelectionSmallModel_ operatorBehavior(OperatorBehavior operatorBehavior) {
    this.onMutation();
    this.operatorBehavior = operatorBehavior;
    return this;
  }

  /**
   * Corner radius
   */
  public GroupMultiSelectionSmallModel_ radius(Integer radius) {
    this.onMutation();
    this.radius = radius;
    return this;
  }

  public Integer radius() {
    return radius;
  }

  /**
   * Horizontal padding
   */
  public GroupMultiSelectionSmallModel_ sectionPaddingHorizontal(Integer sectionPaddingHorizontal) {
    this.onMutation();
    this.sectionPaddingHorizontal = sectionPaddingHorizontal;
    return this;
  }

  public Integer sectionPaddingHorizontal() {
    return sectionPaddingHorizontal;
  }

  /**
   * Item name
   */
  public StringAttributeData title = new StringAttributeData(null);

  /**
   * Item name
   */
  public GroupMultiSelectionSmallModel_ title(@StringRes int titleRes) {
    // The existing title holder is updated in place rather than replaced, and onMutation runs
    // first, as in the other setters.
    onMutation();
    title.setValue(titleRes);
    return this;
  }

  /**
   * Item name
   */
  public GroupMultiSelectionSmallModel_ title(@StringRes int titleRes, Object... formatArgs) {
    // The format arguments are kept with the resource id, and the text is built only when bind
    // resolves it against a context.
    onMutation();
    title.setValue(titleRes, formatArgs);
    return this;
  }

  /**
   * Item name
   */
  @Override
  public GroupMultiSelectionSmallModel_ title(@Nullable CharSequence title) {
    onMutation();
    this.title.setValue(title);
    return this;
  }

  /**
   * Item name
   */
  public GroupMultiSelectionSmallModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
                                              Object... formatArgs) {
    onMutation();
    // Keeps the plural resource, the quantity and the arguments together. The quantity picks the
    // plural form once a context resolves the text.
    title.setValue(pluralRes, quantity,  formatArgs);
    return this;
  }

  /**
   * Resolves the stored title with the caller's context, the same way bind does with the view's
   * context.
   */
  public @Nullable  CharSequence getTitle(Context context) {
    return title.toString(context);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, GroupMultiSelectionSmall object, int position) {
    // Runs the check that was prepared by addWithDebugValidation in addTo. The message names the
    // window being checked, from adding to binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final GroupMultiSelectionSmall view, int position) {
    // The check is repeated after the setters have run, so any change made by the view while it
    // was being bound is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // afterPropSet and internalApplyProps come only after every setter in bind has run, so the
    // view applies its props as one complete set.
    view.afterPropSet();
    view.internalApplyProps();

  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row. For example, with a total span count of 3 this returns 3,
    // whatever the position or item count.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    // The same instance is equal at once, and another class is never equal. super.equals then
    // compares the base model's own fields before any prop is checked.
    if (o == this) return true;
    if (!(o instanceof GroupMultiSelectionSmallModel_)) return false;
    if (!super.equals(o)) return false;
    GroupMultiSelectionSmallModel_ that = (GroupMultiSelectionSmallModel_) o;
    // Matches hashCode, where this listener adds 1 when it is set and 0 when it is not.
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((checked != null ? !checked.equals(that.checked) : that.checked != null)) {
      return false;
    }
    if ((image != null ? !image.equals(that.image) : that.image != null)) {
      return false;
    }
    if ((operatorBehavior != null ? !operatorBehavior.equals(that.operatorBehavior) : that.operatorBehavior != null)) {
      return false;
    }
    // The title holders are compared as objects, so two titles built in different ways can differ
    // here even if they resolve to the same text.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    // Callbacks count only by presence, so two rows with different non-null click callbacks are
    // still equal.
    if ((onSelectClicked == null) != (that.onSelectClicked == null)) {
      return false;
    }
    if ((onClicked == null) != (that.onClicked == null)) {
      return false;
    }
    if ((itemEnabled != null ? !itemEnabled.equals(that.itemEnabled) : that.itemEnabled != null)) {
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
  public int hashCode() {
    // Each step multiplies by 31 and adds one field's share. Fields compared by value add their
    // hashCode, and callbacks add 1 or 0, which keeps equal models at equal hashes.
    int result = super.hashCode();
    // Bound, unbound and visibility-changed listeners are not kept, so their slots are always 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    // 1 when a state listener is set and 0 when it is not, mirroring the null check in equals.
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (checked != null ? checked.hashCode() : 0);
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (operatorBehavior != null ? operatorBehavior.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    // Same presence-only share as in equals, so different non-null callbacks give the same hash.
    result = 31 * result + (onSelectClicked != null ? 1 : 0);
    result = 31 * result + (onClicked != null ? 1 : 0);
    result = 31 * result + (itemEnabled != null ? itemEnabled.hashCode() : 0);
    result = 31 * result + (automationId != null ? automationId.hashCode() : 0);
    result = 31 * result + (cropTop != null ? cropTop.hashCode() : 0);
    result = 31 * result + (cropBottom != null ? cropBottom.hashCode() : 0);
    result = 31 * result + (radius != null ? radius.hashCode() : 0);
    result = 31 * result + (sectionPaddingHorizontal != null ? sectionPaddingHorizontal.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the value props only. The callbacks and listener are left out, and the base model's
    // own string follows the closing brace.
    return "GroupMultiSelectionSmallModel_{"
        + "checked_Boolean=" + checked
        + ", image_String=" + image
        + ", operatorBehavior_OperatorBehavior=" + operatorBehavior
        + ", title_StringAttributeData=" + title
        + ", itemEnabled_Boolean=" + itemEnabled
        + ", automationId_Integer=" + automationId
        + ", cropTop_Boolean=" + cropTop
        + ", cropBottom_Boolean=" + cropBottom
        + ", radius_Integer=" + radius
        + ", sectionPaddingHorizontal_Integer=" + sectionPaddingHorizontal
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(GroupMultiSelectionSmall object) {
    // Both callbacks are cleared when the view is released, so a recycled view cannot call back
    // into this row's code. The other props are left for the next bind to overwrite.
    super.unbind(object);
    object.setOnSelectClicked(null);
    object.setOnClicked(null);
  }
}
