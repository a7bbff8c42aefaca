/*
 * Describes one full-width spacer row for an Epoxy list. The controller fills a model through the
 * chained setters, and addTo insists that a size was given. When the row is shown, buildView
 * creates a SpacingItem in code, bind pushes size and style resource into it, and handlePostBind
 * tells the view that all properties are set. Setters call onMutation before changing a field, and
 * the bind hooks compare against the state captured when the model was added. equals and hashCode
 * cover the bound fields so the list can tell whether a row must be rebound.
 */
package com.jalrovik.athenadesign.epoxy.commons;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import unnamed.SpacingSize;
import unnamed.SpacingItemModelBuilder;

public class SpacingItemModel_ extends EpoxyModel<SpacingItem> implements GeneratedModel<SpacingItem>, SpacingItemModelBuilder {
  /**
   * Bit 0 records that size(...) was called; addTo requires it and reset clears it.
   */
  public final BitSet assignedFlags = new BitSet(2);

  public SpacingSize size;

  /**
   * Stays null unless styleRes(...) is called, and a null is handed to the view as is.
   */
  public Integer styleRes = null;

  /**
   * The only listener the model keeps; onVisibilityStateChanged runs it.
   */
  public OnModelVisibilityStateChangedListener<SpacingItemModel_, SpacingItem> visibilityStateChangedListener;

  @LayoutRes
  @Override
  public int getDefaultLayout() {
    // The view is built in buildView, so there is no layout id to return; layout(int) refuses one
    // for the same reason.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    // A fixed 0 stands in for a layout id, since getDefaultLayout throws.
    return 0;
  }

  @Override
  public SpacingItem buildView(ViewGroup parent) {
    SpacingItem v = new SpacingItem(parent.getContext());
    // Full parent width with height from the content, so the spacer's own height decides how tall
    // the row is.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after registering with the controller, so a model without size(...), e.g. one just
    // reset(), fails here with IllegalStateException rather than at bind time.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setSize");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SpacingItem object,
      final int position) {
    // Fails with this message if any setter ran after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SpacingItem object) {
    super.bind(object);
    // Both values are pushed unconditionally here; the two-argument bind below skips unchanged
    // ones.
    object.setSize(size);
    object.setStyleRes(styleRes);
  }

  @Override
  public void bind(SpacingItem object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so every property is set
    // as in a fresh bind.
    if (!(previousModel instanceof SpacingItemModel_)) {
      bind(object);
      return;
    }
    SpacingItemModel_ that = (SpacingItemModel_) previousModel;
    super.bind(object);
    // The first test catches null on one side only, the second compares values; a size equal to
    // the previous one sets nothing.
    if ((size == null) != (that.size == null)) {
      object.setSize(size);
    } else if (size != null && !size.equals(that.size)) {
      object.setSize(size);
    }
    // styleRes going from 5 to null differs in nullness and calls setStyleRes(null); 5 to 5 calls
    // nothing.
    if ((styleRes == null) != (that.styleRes == null)) {
      object.setStyleRes(styleRes);
    } else if (styleRes != null && !styleRes.equals(that.styleRes)) {
      object.setStyleRes(styleRes);
    }
  }

  @Override
  public void handlePostBind(final SpacingItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after either bind, so the view sees size and styleRes together and can apply them in
    // one step.
    object.afterPropsSet();
  }

  @Override
  public void unbind(SpacingItem object) {
    super.unbind(object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SpacingItem object) {
    if (visibilityStateChangedListener != null) {
      // The listener runs before the base class handling, with the model as first argument.
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SpacingItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, object);
  }

  @Override
  public SpacingItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpacingItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SpacingItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpacingItemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SpacingItemModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SpacingItemModel_ id(@Nullable Number... objects) {
    super.id(objects);
    return this;
  }

  @Override
  public SpacingItemModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SpacingItemModel_ onBind(OnModelBoundListener<SpacingItemModel_, SpacingItem> listener) {
    onMutation();
    return this;
  }

  @Override
  public SpacingItemModel_ onUnbind(OnModelUnboundListener<SpacingItemModel_, SpacingItem> listener) {
    onMutation();
    return this;
  }

  @Override
  public SpacingItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SpacingItemModel_, SpacingItem> listener) {
    onMutation();
    return this;
  }

  @Override
  public SpacingItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SpacingItemModel_, SpacingItem> listener) {
    onMutation();
    // onMutation runs first so a change to an added model is flagged before the field is replaced.
    visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public SpacingItemModel_ size(SpacingSize size) {
    // Rejected before the flag is set, so bit 0 never marks a null size.
    if (size == null) {
      throw new IllegalArgumentException("size cannot be null");
    }
    assignedFlags.set(0);
    onMutation();
    this.size = size;
    return this;
  }

  public SpacingSize size() {
    return size;
  }

  @Override
  public SpacingItemModel_ styleRes(@Nullable Integer styleRes) {
    onMutation();
    this.styleRes = styleRes;
    return this;
  }

  public Integer styleRes() {
    return styleRes;
  }

  @Override
  public SpacingItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SpacingItemModel_ reset() {
    visibilityStateChangedListener = null;
    // Clears the size flag, so a reset model must get size(...) again before addTo.
    assignedFlags.clear();
    size = null;
    styleRes = null;
    super.reset();
    return this;
  }

  @Override
  public SpacingItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SpacingItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SpacingItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SpacingItemModel_)) return false;
    if (!super.equals(o)) return false;
    SpacingItemModel_ that = (SpacingItemModel_) o;
    // Listeners count only by presence: two models with different non-null listeners but equal
    // size and styleRes are equal.
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((size == null) != (that.size == null)) {
      return false;
    }
    if (size != null ? !size.equals(that.size) : that.size != null) {
      return false;
    }
    if ((styleRes == null) != (that.styleRes == null)) {
      return false;
    }
    if (styleRes != null ? !styleRes.equals(that.styleRes) : that.styleRes != null) {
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
    // Matches equals: only the presence of the listener adds 1, not its identity.
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (size != null ? size.hashCode() : 0);
    result = 31 * result + (styleRes != null ? styleRes.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SpacingItemModel_{" +
        "size_Size=" + size +
        ", styleRes_Integer=" + styleRes +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every span, e.g. 3 of a 3-column grid, so the spacer fills its row.
    return totalSpanCount;
  }
}
