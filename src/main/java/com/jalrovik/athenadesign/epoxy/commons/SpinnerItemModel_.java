/*
 * Describes one full-width spinner row in an Epoxy list, inflated from R.layout.item_spinner, with
 * an optional automation id and spacing. Chained setters store the values after onMutation; bind
 * copies them into the SpinnerItem, and the two-argument bind copies only those that differ from
 * the previous model. handlePostBind then calls applyProps so the view applies them together.
 * Nothing is required, so addTo only registers and validates. equals and hashCode compare the two
 * values plus whether a visibility-state listener is present, which tells the list whether a row
 * needs rebinding.
 */
package com.jalrovik.athenadesign.epoxy.commons;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import com.airbnb.epoxy.GeneratedModel;
import com.jalrovik.pro.R;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import unnamed.Spacing;
import unnamed.SpinnerItemModelBuilder;

public class SpinnerItemModel_ extends EpoxyModel<SpinnerItem> implements GeneratedModel<SpinnerItem>, SpinnerItemModelBuilder {
  /**
   * Null unless automationId(...) is called; the null is passed on to the view.
   */
  public Integer automationId = null;

  /**
   * Null means no spacing was given and is passed on as is.
   */
  public Spacing spacing = null;

  public OnModelVisibilityStateChangedListener<SpinnerItemModel_, SpinnerItem> visibilityStateChangedListener;

  @LayoutRes
  @Override
  public int getDefaultLayout() {
    // Default layout for the row; layout(int) below can replace it.
    return R.layout.item_spinner;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // No property is required, so any model, even a freshly reset one, can be added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SpinnerItem object,
      final int position) {
    // Fails with this message if a setter ran after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SpinnerItem object) {
    super.bind(object);
    object.setAutomationId(automationId);
    object.setSpacing(spacing);
  }

  @Override
  public void bind(SpinnerItem object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so all properties are set.
    if (!(previousModel instanceof SpinnerItemModel_)) {
      bind(object);
      return;
    }
    SpinnerItemModel_ that = (SpinnerItemModel_) previousModel;
    super.bind(object);
    // Null on only one side counts as a change, otherwise equal values are skipped; e.g.
    // automationId 7 to 7 sets nothing, while 7 to null sets null.
    if ((automationId == null) != (that.automationId == null)) {
      object.setAutomationId(automationId);
    } else if (automationId != null && !automationId.equals(that.automationId)) {
      object.setAutomationId(automationId);
    }
    // Same rule for spacing, using Spacing.equals for non-null values.
    if ((spacing == null) != (that.spacing == null)) {
      object.setSpacing(spacing);
    } else if (spacing != null && !spacing.equals(that.spacing)) {
      object.setSpacing(spacing);
    }
  }

  @Override
  public void handlePostBind(final SpinnerItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after either bind, so the view applies automation id and spacing once, with both
    // already set.
    object.applyProps();
  }

  @Override
  public void unbind(SpinnerItem object) {
    super.unbind(object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SpinnerItem object) {
    if (visibilityStateChangedListener != null) {
      // The model itself is passed as the first argument, before the base class handling.
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SpinnerItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, object);
  }

  @Override
  public SpinnerItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpinnerItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SpinnerItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpinnerItemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SpinnerItemModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SpinnerItemModel_ id(@Nullable Number... objects) {
    super.id(objects);
    return this;
  }

  @Override
  public SpinnerItemModel_ layout(@LayoutRes int layoutRes) {
    // Replaces item_spinner as the layout for this model.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SpinnerItemModel_ onBind(OnModelBoundListener<SpinnerItemModel_, SpinnerItem> listener) {
    onMutation();
    return this;
  }

  @Override
  public SpinnerItemModel_ onUnbind(OnModelUnboundListener<SpinnerItemModel_, SpinnerItem> listener) {
    onMutation();
    return this;
  }

  @Override
  public SpinnerItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SpinnerItemModel_, SpinnerItem> listener) {
    onMutation();
    return this;
  }

  @Override
  public SpinnerItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SpinnerItemModel_, SpinnerItem> listener) {
    onMutation();
    // Stored after onMutation so a change to an added model is checked first.
    visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public SpinnerItemModel_ automationId(@Nullable Integer automationId) {
    onMutation();
    this.automationId = automationId;
    return this;
  }

  public Integer automationId() {
    return automationId;
  }

  @Override
  public SpinnerItemModel_ spacing(@Nullable Spacing spacing) {
    onMutation();
    this.spacing = spacing;
    return this;
  }

  public Spacing spacing() {
    return spacing;
  }

  @Override
  public SpinnerItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SpinnerItemModel_ reset() {
    // All values go back to null; there are no required flags to clear.
    visibilityStateChangedListener = null;
    automationId = null;
    spacing = null;
    super.reset();
    return this;
  }

  @Override
  public SpinnerItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SpinnerItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SpinnerItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SpinnerItemModel_)) return false;
    if (!super.equals(o)) return false;
    SpinnerItemModel_ that = (SpinnerItemModel_) o;
    // Listeners count by presence only, so two models with different listeners but equal values
    // are equal.
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((automationId == null) != (that.automationId == null)) {
      return false;
    }
    if (automationId != null ? !automationId.equals(that.automationId) : that.automationId != null) {
      return false;
    }
    if ((spacing == null) != (that.spacing == null)) {
      return false;
    }
    if (spacing != null ? !spacing.equals(that.spacing) : that.spacing != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Bind, unbind and visibility-changed listeners are never stored, so they always hash as 0.
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Only listener presence adds to the hash, matching equals.
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (automationId != null ? automationId.hashCode() : 0);
    result = 31 * result + (spacing != null ? spacing.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SpinnerItemModel_{" +
        "automationId_Integer=" + automationId +
        ", spacing_Spacing=" + spacing +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Fills every column, e.g. 2 of 2, so the spinner takes a whole row.
    return totalSpanCount;
  }
}
