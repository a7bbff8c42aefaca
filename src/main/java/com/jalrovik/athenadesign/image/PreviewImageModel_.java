/*
 * Holds the display properties of one preview-image row for an Epoxy list and copies them onto a
 * PreviewImage view when the row is bound. Each setter stores a value and calls onMutation. addTo
 * will not accept the model until failure has been set, which is tracked by bit 2 of
 * assignedAttributes_epoxyGeneratedModel. On a rebind, the two-argument bind compares against the
 * previous model and reapplies only the values that changed. handlePostBind then calls
 * internalApplyProps once. equals and hashCode cover the same properties, so models with equal
 * values are treated as unchanged when the list is diffed.
 */
package com.jalrovik.athenadesign.image;

import android.graphics.drawable.AnimationDrawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

import com.airbnb.epoxy.GeneratedModel;
import unnamed.ImageModelBuilder;
import com.jalrovik.pro.R;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class PreviewImageModel_ extends EpoxyModel<PreviewImage> implements GeneratedModel<PreviewImage>, ImageModelBuilder {
  /**
   * This is the only listener the model keeps. equals and hashCode look only at whether it is
   * null, so replacing one non-null listener with another does not make two models differ.
   */
  public OnModelVisibilityStateChangedListener<PreviewImageModel_, PreviewImage> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Records which required values have been assigned. Only bit 2 is ever used: failure() sets it,
   * addTo reads it and reset clears it.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(11);

  @DrawableRes
  public Integer placeholder_Integer;

  /**
   * This is a primitive that defaults to false, so it is compared with != everywhere rather than
   * with null-safe equals.
   */
  public boolean progress_Boolean;

  /**
   * This value is required. It stays null until failure() is called with a non-null string, and
   * addTo rejects the model while bit 2 is unset.
   */
  public String failure_String;

  /**
   * Compared using PhotoSource.equals, so two UrlPhoto instances with the same url string count as
   * the same photo and are not reapplied.
   */
  public PhotoSource photo_Photo;

  /**
   * Only its nullness is compared, so swapping one non-null drawable for another does not count as
   * a change in equals or in the partial bind.
   */
  public AnimationDrawable gif_AnimationDrawable;

  /**
   * This and the boxed fields below use null for "not given". A null value is still passed
   * straight to the matching view setter when bound.
   */
  public Boolean itemEnabled_Boolean;

  public Integer automationId_Integer;

  public Boolean cropTop_Boolean;

  public Boolean cropBottom_Boolean;

  public Integer radius_Integer;

  public Integer sectionPaddingHorizontal_Integer;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after super.addTo and the debug validation have already run, so the exception
    // is raised with the model already handed to the controller.
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for failure");
    }
  }

  /**
   * Applies every property unconditionally, including nulls. It is used for a first bind, and
   * whenever the previous model is not a PreviewImageModel_.
   */
  @Override
  public void bind(PreviewImage object) {
    super.bind(object);
    object.setCropTop(cropTop_Boolean);
    object.setItemEnabled(itemEnabled_Boolean);
    object.gif(gif_AnimationDrawable);
    object.failure(failure_String);
    object.setSectionPaddingHorizontal(sectionPaddingHorizontal_Integer);
    object.progress(progress_Boolean);
    object.photo(photo_Photo);
    object.setCropBottom(cropBottom_Boolean);
    object.setAutomationId(automationId_Integer);
    object.placeholder(placeholder_Integer);
    object.setRadius(radius_Integer);
  }

  @Override
  public void bind(PreviewImage object, EpoxyModel<?> previousModel) {
    // A null previousModel also fails instanceof, so that case also falls back to the full bind.
    if (!(previousModel instanceof PreviewImageModel_)) {
      bind(object);
      return;
    }
    PreviewImageModel_ that = (PreviewImageModel_) previousModel;
    // Calls super.bind directly instead of this.bind(object), so properties that are unchanged are
    // not pushed to the view a second time.
    super.bind(object);

    // Only properties that changed since the previous model are applied again
    if (cropTop_Boolean != null ? !cropTop_Boolean.equals(that.cropTop_Boolean) : that.cropTop_Boolean != null) {
      object.setCropTop(cropTop_Boolean);
    }
    if (itemEnabled_Boolean != null ? !itemEnabled_Boolean.equals(that.itemEnabled_Boolean) : that.itemEnabled_Boolean != null) {
      object.setItemEnabled(itemEnabled_Boolean);
    }
    // A gif is reapplied only when it appears or disappears. A different non-null drawable
    // replacing a non-null one is left as it was.
    if ((gif_AnimationDrawable == null) != (that.gif_AnimationDrawable == null)) {
      object.gif(gif_AnimationDrawable);
    }
    if (failure_String != null ? !failure_String.equals(that.failure_String) : that.failure_String != null) {
      object.failure(failure_String);
    }
    if (sectionPaddingHorizontal_Integer != null ? !sectionPaddingHorizontal_Integer.equals(that.sectionPaddingHorizontal_Integer) : that.sectionPaddingHorizontal_Integer != null) {
      object.setSectionPaddingHorizontal(sectionPaddingHorizontal_Integer);
    }
    // Primitive comparison. If the previous model had false and this one has true, progress(true)
    // is called.
    if (progress_Boolean != that.progress_Boolean) {
      object.progress(progress_Boolean);
    }
    if (photo_Photo != null ? !photo_Photo.equals(that.photo_Photo) : that.photo_Photo != null) {
      object.photo(photo_Photo);
    }
    if (cropBottom_Boolean != null ? !cropBottom_Boolean.equals(that.cropBottom_Boolean) : that.cropBottom_Boolean != null) {
      object.setCropBottom(cropBottom_Boolean);
    }
    if (automationId_Integer != null ? !automationId_Integer.equals(that.automationId_Integer) : that.automationId_Integer != null) {
      object.setAutomationId(automationId_Integer);
    }
    if (placeholder_Integer != null ? !placeholder_Integer.equals(that.placeholder_Integer) : that.placeholder_Integer != null) {
      object.placeholder(placeholder_Integer);
    }
    if (radius_Integer != null ? !radius_Integer.equals(that.radius_Integer) : that.radius_Integer != null) {
      object.setRadius(radius_Integer);
    }
  }

  @Override
  public PreviewImageModel_ placeholder(@DrawableRes @Nullable Integer placeholder) {
    onMutation();
    this.placeholder_Integer = placeholder;
    return this;
  }

  @DrawableRes
  @Nullable
  public Integer placeholder() {
    return placeholder_Integer;
  }

  @Override
  public PreviewImageModel_ progress(boolean progress) {
    onMutation();
    this.progress_Boolean = progress;
    return this;
  }

  public boolean progress() {
    return progress_Boolean;
  }

  @Override
  public PreviewImageModel_ failure(String failure) {
    // Rejects null before touching any state, so bit 2 stays unset and the earlier failure value
    // is kept.
    if (failure == null) {
      throw new IllegalArgumentException("failure cannot be null");
    }
    // Marking the bit is what lets addTo accept the model later; assigning the field directly
    // would bypass it.
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.failure_String = failure;
    return this;
  }

  public String failure() {
    return failure_String;
  }

  @Override
  public PreviewImageModel_ photo(PhotoSource photo) {
    onMutation();
    this.photo_Photo = photo;
    return this;
  }

  public PhotoSource photo() {
    return photo_Photo;
  }

  @Override
  public PreviewImageModel_ gif(@Nullable AnimationDrawable gif) {
    onMutation();
    this.gif_AnimationDrawable = gif;
    return this;
  }

  @Nullable
  public AnimationDrawable gif() {
    return gif_AnimationDrawable;
  }

  @Override
  public PreviewImageModel_ itemEnabled(@Nullable Boolean itemEnabled) {
    onMutation();
    this.itemEnabled_Boolean = itemEnabled;
    return this;
  }

  @Nullable
  public Boolean itemEnabled() {
    return itemEnabled_Boolean;
  }

  @Override
  public PreviewImageModel_ automationId(@Nullable Integer automationId) {
    onMutation();
    this.automationId_Integer = automationId;
    return this;
  }

  @Nullable
  public Integer automationId() {
    return automationId_Integer;
  }

  @Override
  public PreviewImageModel_ cropTop(@Nullable Boolean cropTop) {
    onMutation();
    this.cropTop_Boolean = cropTop;
    return this;
  }

  @Nullable
  public Boolean cropTop() {
    return cropTop_Boolean;
  }

  @Override
  public PreviewImageModel_ cropBottom(@Nullable Boolean cropBottom) {
    onMutation();
    this.cropBottom_Boolean = cropBottom;
    return this;
  }

  @Nullable
  public Boolean cropBottom() {
    return cropBottom_Boolean;
  }

  @Override
  public PreviewImageModel_ radius(@Nullable Integer radius) {
    onMutation();
    this.radius_Integer = radius;
    return this;
  }

  @Nullable
  public Integer radius() {
    return radius_Integer;
  }

  @Override
  public PreviewImageModel_ sectionPaddingHorizontal(@Nullable Integer sectionPaddingHorizontal) {
    onMutation();
    this.sectionPaddingHorizontal_Integer = sectionPaddingHorizontal;
    return this;
  }

  @Nullable
  public Integer sectionPaddingHorizontal() {
    return sectionPaddingHorizontal_Integer;
  }

  @Override
  public PreviewImageModel_ onBind(OnModelBoundListener<PreviewImageModel_, PreviewImage> listener) {
    onMutation();
    return this;
  }

  @Override
  public PreviewImageModel_ onUnbind(OnModelUnboundListener<PreviewImageModel_, PreviewImage> listener) {
    onMutation();
    return this;
  }

  @Override
  public PreviewImageModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PreviewImageModel_, PreviewImage> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PreviewImageModel_ onVisibilityChanged(OnModelVisibilityChangedListener<PreviewImageModel_, PreviewImage> listener) {
    onMutation();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PreviewImage object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * The model's listener is told first, then the base class handles the state change.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, PreviewImage object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.preview_image;
  }

  /**
   * Fails if any setter ran after addTo and before this bind. The position is passed along for the
   * error report.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PreviewImage object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PreviewImage object, int position) {
    // The check runs after the setters, then internalApplyProps runs. This happens after both the
    // full and the partial bind, so the view gets one apply call per bind even when nothing was
    // reapplied.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.internalApplyProps();
  }

  /**
   * These overrides only narrow the return type to PreviewImageModel_, so calls can be chained
   * with the setters above.
   */
  @Override
  public PreviewImageModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PreviewImageModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PreviewImageModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PreviewImageModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PreviewImageModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PreviewImageModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PreviewImageModel_ id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public PreviewImageModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PreviewImageModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PreviewImageModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PreviewImageModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(PreviewImage object) {
    super.unbind(object);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always claims every span, so in a grid the row spans its full width. With 3 spans per row,
    // this returns 3.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PreviewImageModel_)) {
      return false;
    }
    // Base-model state must match before any property of this class is compared.
    if (!super.equals(o)) {
      return false;
    }
    PreviewImageModel_ that = (PreviewImageModel_) o;
    // The listener and the gif below are compared by nullness only, to match how hashCode treats
    // them.
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (placeholder_Integer != null ? !placeholder_Integer.equals(that.placeholder_Integer) : that.placeholder_Integer != null) {
      return false;
    }
    if (progress_Boolean != that.progress_Boolean) {
      return false;
    }
    if (failure_String != null ? !failure_String.equals(that.failure_String) : that.failure_String != null) {
      return false;
    }
    if (photo_Photo != null ? !photo_Photo.equals(that.photo_Photo) : that.photo_Photo != null) {
      return false;
    }
    if ((gif_AnimationDrawable == null) != (that.gif_AnimationDrawable == null)) {
      return false;
    }
    if (itemEnabled_Boolean != null ? !itemEnabled_Boolean.equals(that.itemEnabled_Boolean) : that.itemEnabled_Boolean != null) {
      return false;
    }
    if (automationId_Integer != null ? !automationId_Integer.equals(that.automationId_Integer) : that.automationId_Integer != null) {
      return false;
    }
    if (cropTop_Boolean != null ? !cropTop_Boolean.equals(that.cropTop_Boolean) : that.cropTop_Boolean != null) {
      return false;
    }
    if (cropBottom_Boolean != null ? !cropBottom_Boolean.equals(that.cropBottom_Boolean) : that.cropBottom_Boolean != null) {
      return false;
    }
    if (radius_Integer != null ? !radius_Integer.equals(that.radius_Integer) : that.radius_Integer != null) {
      return false;
    }
    if (sectionPaddingHorizontal_Integer != null ? !sectionPaddingHorizontal_Integer.equals(that.sectionPaddingHorizontal_Integer) : that.sectionPaddingHorizontal_Integer != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Must stay consistent with equals. The listener and the gif contribute 1 or 0 for nullness,
    // progress contributes 1 or 0, and the other fields use their own hashCode or 0 for null.
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (placeholder_Integer != null ? placeholder_Integer.hashCode() : 0);
    result = 31 * result + (progress_Boolean ? 1 : 0);
    result = 31 * result + (failure_String != null ? failure_String.hashCode() : 0);
    result = 31 * result + (photo_Photo != null ? photo_Photo.hashCode() : 0);
    result = 31 * result + (gif_AnimationDrawable != null ? 1 : 0);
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
    // The visibility listener is not included in the text. The base model's description is
    // appended after the closing brace.
    return "PreviewImageModel_{"
        + "placeholder_Integer=" + placeholder_Integer
        + ", progress_Boolean=" + progress_Boolean
        + ", failure_String=" + failure_String
        + ", photo_Photo=" + photo_Photo
        + ", gif_AnimationDrawable=" + gif_AnimationDrawable
        + ", itemEnabled_Boolean=" + itemEnabled_Boolean
        + ", automationId_Integer=" + automationId_Integer
        + ", cropTop_Boolean=" + cropTop_Boolean
        + ", cropBottom_Boolean=" + cropBottom_Boolean
        + ", radius_Integer=" + radius_Integer
        + ", sectionPaddingHorizontal_Integer=" + sectionPaddingHorizontal_Integer
        + "}"
        + super.toString();
  }

  /**
   * Returns every property to its default and clears the assigned bits, so failure must be set
   * again before the next addTo. progress goes back to false rather than null because it is
   * primitive.
   */
  @Override
  public PreviewImageModel_ reset() {
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.placeholder_Integer = null;
    this.progress_Boolean = false;
    this.failure_String = null;
    this.photo_Photo = null;
    this.gif_AnimationDrawable = null;
    this.itemEnabled_Boolean = null;
    this.automationId_Integer = null;
    this.cropTop_Boolean = null;
    this.cropBottom_Boolean = null;
    this.radius_Integer = null;
    this.sectionPaddingHorizontal_Integer = null;
    super.reset();
    return this;
  }
}
