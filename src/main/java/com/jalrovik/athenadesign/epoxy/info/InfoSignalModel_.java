/*
 * Describes one full-width list row that shows an InfoSignal view, as a chainable model for an
 * Epoxy controller. Each setter calls onMutation before writing, so the base class can catch
 * changes made after the model was added. On binding, every property is pushed to the view, or,
 * when a previous model of this class is given, only the properties that differ from it. After
 * binding, the state is checked again and the view's applyProps and then internalApplyProps run.
 * equals and hashCode cover the same properties, and reset returns the model to its constructed
 * state.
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

import kotlin.jvm.functions.Function0;
import unnamed.Icon;
import unnamed.InfoComponentMode;
import unnamed.InfoSignalModelBuilder;
import com.airbnb.epoxy.GeneratedModel;
import com.jalrovik.pro.R;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import unnamed.Spacing;
import com.airbnb.epoxy.StringAttributeData;
import kotlin.Unit;

/**
 * This class is what helps epoxy map your models to views.
 */
public class InfoSignalModel_ extends EpoxyModel<InfoSignal>
    implements GeneratedModel<InfoSignal>, InfoSignalModelBuilder {
  /**
   * Holds the only listener this class keeps. equals and hashCode count only whether it is
   * present, never which listener it is.
   */
  public OnModelVisibilityStateChangedListener<InfoSignalModel_, InfoSignal> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Nullable, like every plain property here; null means not set and is still passed to the view
   * on a full bind.
   */
  public Integer connectionLevel;

  public Integer automationId;

  public Spacing spacing;

  public Icon icon;

  public InfoComponentMode mode;

  /**
   * Compared only by null versus non-null in equals, hashCode and the diffing bind, so two
   * different non-null handlers count as equal.
   */
  public Function0<Unit> onRowClick;

  /**
   * Holds either a CharSequence or a string or plural resource, resolved to text with the view's
   * context at bind time.
   */
  public StringAttributeData value;

  public StringAttributeData title;

  public Boolean itemEnabled;

  public Boolean cropTop;

  public Boolean cropBottom;

  public Integer radius;

  public Integer sectionPaddingHorizontal;

  /**
   * Leaves every plain property null but gives value and title empty holders, so neither text
   * field starts out null.
   */
  public InfoSignalModel_() {
    super();
    this.connectionLevel = null;
    this.automationId = null;
    this.spacing = null;
    this.icon = null;
    this.mode = null;
    this.onRowClick = null;
    this.value = new StringAttributeData(null);
    this.title = new StringAttributeData(null);
    this.itemEnabled = null;
    this.cropTop = null;
    this.cropBottom = null;
    this.radius = null;
    this.sectionPaddingHorizontal = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Lets the base class note this model's state at add time, which the later calls to
    // validateStateHasNotChangedSinceAdded compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public InfoSignalModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public InfoSignalModel_ show() {
    super.show();
    return this;
  }

  @Override
  public InfoSignalModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Used when no layout is set through layout(int).
    return R.layout.info_operator_connection;
  }

  @Override
  public InfoSignalModel_ connectionLevel(Integer connectionLevel) {
    // onMutation comes before the write so the base class can reject a change to a model already
    // added to a controller. The same pattern holds in every setter below.
    onMutation();
    this.connectionLevel = connectionLevel;
    return this;
  }

  public Integer connectionLevel() {
    return connectionLevel;
  }

  @Override
  public InfoSignalModel_ automationId(Integer automationId) {
    onMutation();
    this.automationId = automationId;
    return this;
  }

  public Integer automationId() {
    return automationId;
  }

  public InfoSignalModel_ spacing(Spacing spacing) {
    onMutation();
    this.spacing = spacing;
    return this;
  }

  public Spacing spacing() {
    return spacing;
  }

  @Override
  public InfoSignalModel_ icon(Icon icon) {
    onMutation();
    this.icon = icon;
    return this;
  }

  public Icon icon() {
    return icon;
  }

  @Override
  public InfoSignalModel_ mode(InfoComponentMode mode) {
    onMutation();
    this.mode = mode;
    return this;
  }

  public InfoComponentMode mode() {
    return mode;
  }

  public InfoSignalModel_ onRowClick(Function0<Unit> onRowClick) {
    onMutation();
    this.onRowClick = onRowClick;
    return this;
  }

  public Function0<Unit> onRowClick() {
    return onRowClick;
  }

  public InfoSignalModel_ value(@Nullable CharSequence value) {
    onMutation();
    // Writes into the existing holder rather than replacing it, so any earlier resource setting
    // for value is overwritten.
    this.value.setValue(value);
    return this;
  }

  /**
   * The format arguments are stored with the resource id and applied only when the text is
   * resolved during bind or getValue.
   */
  public InfoSignalModel_ value(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    this.value.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public InfoSignalModel_ value(@StringRes int stringRes) {
    onMutation();
    this.value.setValue(stringRes);
    return this;
  }

  @Nullable
  public CharSequence getValue(Context context) {
    return value.toString(context);
  }

  /**
   * The quantity picks the plural form when resolved, for example quantity 1 versus 5 for a count
   * of items, and is also available to the format arguments.
   */
  public InfoSignalModel_ valueQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.value.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public InfoSignalModel_ title(@Nullable CharSequence title) {
    onMutation();
    // Same rules as value: the holder is reused, and a later title call of any kind replaces this
    // one.
    this.title.setValue(title);
    return this;
  }

  public InfoSignalModel_ title(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    this.title.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public InfoSignalModel_ title(@StringRes int stringRes) {
    onMutation();
    this.title.setValue(stringRes);
    return this;
  }

  @Nullable
  public CharSequence getTitle(Context context) {
    return title.toString(context);
  }

  /**
   * Plural counterpart of the title setters; the quantity and arguments are kept until the text is
   * resolved.
   */
  public InfoSignalModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.title.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public InfoSignalModel_ itemEnabled(Boolean itemEnabled) {
    onMutation();
    this.itemEnabled = itemEnabled;
    return this;
  }

  public Boolean itemEnabled() {
    return itemEnabled;
  }

  public InfoSignalModel_ cropTop(Boolean cropTop) {
    onMutation();
    this.cropTop = cropTop;
    return this;
  }

  public Boolean cropTop() {
    return cropTop;
  }

  public InfoSignalModel_ cropBottom(Boolean cropBottom) {
    onMutation();
    this.cropBottom = cropBottom;
    return this;
  }

  public Boolean cropBottom() {
    return cropBottom;
  }

  public InfoSignalModel_ radius(Integer radius) {
    onMutation();
    this.radius = radius;
    return this;
  }

  public Integer radius() {
    return radius;
  }

  public InfoSignalModel_ sectionPaddingHorizontal(Integer sectionPaddingHorizontal) {
    onMutation();
    this.sectionPaddingHorizontal = sectionPaddingHorizontal;
    return this;
  }

  public Integer sectionPaddingHorizontal() {
    return sectionPaddingHorizontal;
  }

  @Override
  public InfoSignalModel_ id(long id) {
    // Every id overload forwards to the base class and returns this, so an id can be set anywhere
    // in a setter chain.
    super.id(id);
    return this;
  }

  @Override
  public InfoSignalModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public InfoSignalModel_ id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public InfoSignalModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public InfoSignalModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public InfoSignalModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public InfoSignalModel_ layout(@LayoutRes int layoutRes) {
    // Replaces the layout from getDefaultLayout for this model only.
    super.layout(layoutRes);
    return this;
  }

  // The bind listener is not kept.
  public InfoSignalModel_ onBind(
      OnModelBoundListener<InfoSignalModel_, InfoSignal> listener
      ) {
    onMutation();
    return this;
  }

  // The unbind listener is not kept.
  public InfoSignalModel_ onUnbind(
      OnModelUnboundListener<InfoSignalModel_, InfoSignal> listener) {
    onMutation();
    return this;
  }

  public InfoSignalModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<InfoSignalModel_, InfoSignal> listener) {
    onMutation();
    // A second call replaces the first listener; null removes it.
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  // The visibility-changed listener is not kept.
  public InfoSignalModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<InfoSignalModel_, InfoSignal> listener) {
    onMutation();
    return this;
  }

  @Override
  public InfoSignalModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, InfoSignal object, int position) {
    // Runs before bind so a model changed after being added is reported with the row position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, InfoSignal object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The stored listener hears the new state before the base class handles it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, InfoSignal object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void bind(final InfoSignal object) {
    // Sets every property, null values included, so a recycled view keeps nothing from an earlier
    // model.
    super.bind(object);
    object.setConnectionLevel(connectionLevel);
    object.setOnRowClick(onRowClick);
    object.setCropTop(cropTop);
    object.setMode(mode);
    // Text is resolved here with the view's context, so format arguments and plurals are applied
    // at bind time.
    object.setTitle(title.toString(object.getContext()));
    object.setCropBottom(cropBottom);
    object.setSpacing(spacing);
    object.setRadius(radius);
    object.setIcon(icon);
    object.setItemEnabled(itemEnabled);
    object.setValue(value.toString(object.getContext()));
    object.setSectionPaddingHorizontal(sectionPaddingHorizontal);
    object.setAutomationId(automationId);
  }

  @Override
  public void bind(final InfoSignal object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so a full bind is done
    // instead.
    if (!(previousModel instanceof InfoSignalModel_)) {
      bind(object);
      return;
    }
    InfoSignalModel_ that = (InfoSignalModel_) previousModel;
    super.bind(object);
    // Null-safe change test used for each property: previous 3 and current 3 skips the setter;
    // previous null and current 2 calls setConnectionLevel(2).
    if ((connectionLevel != null ? !connectionLevel.equals(that.connectionLevel) : that.connectionLevel != null)) {
      object.setConnectionLevel(connectionLevel);
    }
    // A new non-null handler that replaces an old non-null one does not pass this test, so the
    // view keeps the handler it already has.
    if (((onRowClick == null) != (that.onRowClick == null))) {
      object.setOnRowClick(onRowClick);
    }
    if ((cropTop != null ? !cropTop.equals(that.cropTop) : that.cropTop != null)) {
      object.setCropTop(cropTop);
    }
    if ((mode != null ? !mode.equals(that.mode) : that.mode != null)) {
      object.setMode(mode);
    }
    // Compares the holders rather than resolved text, so unchanged text is not resolved again.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      object.setTitle(title.toString(object.getContext()));
    }
    if ((cropBottom != null ? !cropBottom.equals(that.cropBottom) : that.cropBottom != null)) {
      object.setCropBottom(cropBottom);
    }
    if ((spacing != null ? !spacing.equals(that.spacing) : that.spacing != null)) {
      object.setSpacing(spacing);
    }
    if ((radius != null ? !radius.equals(that.radius) : that.radius != null)) {
      object.setRadius(radius);
    }
    if ((icon != null ? !icon.equals(that.icon) : that.icon != null)) {
      object.setIcon(icon);
    }
    if ((itemEnabled != null ? !itemEnabled.equals(that.itemEnabled) : that.itemEnabled != null)) {
      object.setItemEnabled(itemEnabled);
    }
    if ((value != null ? !value.equals(that.value) : that.value != null)) {
      object.setValue(value.toString(object.getContext()));
    }
    if ((sectionPaddingHorizontal != null ? !sectionPaddingHorizontal.equals(that.sectionPaddingHorizontal) : that.sectionPaddingHorizontal != null)) {
      object.setSectionPaddingHorizontal(sectionPaddingHorizontal);
    }
    if ((automationId != null ? !automationId.equals(that.automationId) : that.automationId != null)) {
      object.setAutomationId(automationId);
    }
  }

  @Override
  public void handlePostBind(final InfoSignal object, int position) {
    // Checks again after the setters have run, then asks the view to apply the properties it was
    // given.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.applyProps();
    // Always runs after applyProps, whichever bind path was taken.
    object.internalApplyProps();
  }

  @Override
  public void unbind(InfoSignal object) {
    super.unbind(object);
    // Drops the click handler so a recycled view holds none from this model; the other properties
    // stay until the next bind overwrites them.
    object.setOnRowClick(null);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row of a grid, whatever the span count or position.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof InfoSignalModel_)) return false;
    // The base class compares its own state before any property here is checked.
    if (!super.equals(o)) return false;
    InfoSignalModel_ that = (InfoSignalModel_) o;
    // Only presence of the listener matters, which matches the 1 or 0 that hashCode adds for it.
    if (((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if ((connectionLevel != null ? !connectionLevel.equals(that.connectionLevel) : that.connectionLevel != null)) {
      return false;
    }
    if ((automationId != null ? !automationId.equals(that.automationId) : that.automationId != null)) {
      return false;
    }
    if ((spacing != null ? !spacing.equals(that.spacing) : that.spacing != null)) {
      return false;
    }
    if ((icon != null ? !icon.equals(that.icon) : that.icon != null)) {
      return false;
    }
    if ((mode != null ? !mode.equals(that.mode) : that.mode != null)) {
      return false;
    }
    if (((onRowClick == null) != (that.onRowClick == null))) {
      return false;
    }
    // Holder equality decides this, so the same resource with other format arguments may differ
    // while the resolved text is the same.
    if ((value != null ? !value.equals(that.value) : that.value != null)) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((itemEnabled != null ? !itemEnabled.equals(that.itemEnabled) : that.itemEnabled != null)) {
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
    // Combines the same fields as equals, multiplying by 31 at each step. For example, with every
    // property null, each step only multiplies the running result by 31.
    int result = super.hashCode();
    // Bind, unbind and visibility-changed listeners are not kept, so their slots add 0.
    result = 31 * result;
    result = 31 * result;
    // Adds 1 when a visibility-state listener is set and 0 otherwise, so any two listeners hash
    // alike.
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (connectionLevel != null ? connectionLevel.hashCode() : 0);
    result = 31 * result + (automationId != null ? automationId.hashCode() : 0);
    result = 31 * result + (spacing != null ? spacing.hashCode() : 0);
    result = 31 * result + (icon != null ? icon.hashCode() : 0);
    result = 31 * result + (mode != null ? mode.hashCode() : 0);
    // Adds only presence, to match how equals compares onRowClick.
    result = 31 * result + (onRowClick != null ? 1 : 0);
    result = 31 * result + (value != null ? value.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (itemEnabled != null ? itemEnabled.hashCode() : 0);
    result = 31 * result + (cropTop != null ? cropTop.hashCode() : 0);
    result = 31 * result + (cropBottom != null ? cropBottom.hashCode() : 0);
    result = 31 * result + (radius != null ? radius.hashCode() : 0);
    result = 31 * result + (sectionPaddingHorizontal != null ? sectionPaddingHorizontal.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the plain and text properties but no listener or click handler, then adds the base
    // class text.
    return "InfoSignalModel_{" +
        "connectionLevel_Integer=" + connectionLevel +
        ", automationId_Integer=" + automationId +
        ", spacing_Spacing=" + spacing +
        ", icon_Icon=" + icon +
        ", mode_InfoComponentMode=" + mode +
        ", value_StringAttributeData=" + value +
        ", title_StringAttributeData=" + title +
        ", itemEnabled_Boolean=" + itemEnabled +
        ", cropTop_Boolean=" + cropTop +
        ", cropBottom_Boolean=" + cropBottom +
        ", radius_Integer=" + radius +
        ", sectionPaddingHorizontal_Integer=" + sectionPaddingHorizontal +
        "}" + super.toString();
  }

  @Override
  public InfoSignalModel_ reset() {
    // The listener is cleared along with the properties, so a reset model no longer reports
    // visibility states.
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.connectionLevel = null;
    this.automationId = null;
    this.spacing = null;
    this.icon = null;
    this.mode = null;
    this.onRowClick = null;
    // New empty holders, as in the constructor, so text set before the reset does not carry over.
    this.value = new StringAttributeData(null);
    this.title = new StringAttributeData(null);
    this.itemEnabled = null;
    this.cropTop = null;
    this.cropBottom = null;
    this.radius = null;
    this.sectionPaddingHorizontal = null;
    // The base class resets its own state last, after every property here is cleared.
    super.reset();
    return this;
  }
}
