/*
 * Holds the display props for one Agreement row, lets callers set them through chainable setters,
 * and copies them onto an Agreement view when it is bound. Each setter stores its value in a
 * nullable field. Text is the only prop whose presence is tracked, through bit 5 of setFields, and
 * addTo refuses a model that lacks it. bind(object) pushes every prop, while bind(object,
 * previousModel) compares each field with an earlier model of this type and calls only the setters
 * whose values differ. handlePostBind then has the view apply its props, unbind detaches the click
 * callbacks, and equals and hashCode read the same fields.
 */
package com.jalrovik.athenadesign.epoxy.agreement;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;
import java.util.List;

import kotlin.jvm.functions.Function1;
import com.jalrovik.pro.R;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import unnamed.OperatorBehavior;
import unnamed.Spacing;
import kotlin.Pair;
import kotlin.Unit;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

/**
 * Every builder method returns this typed as AgreementModel_, so calls can be chained without
 * casts.
 */
public class AgreementModel_ extends EpoxyModel<Agreement>
        implements GeneratedModel<Agreement>, AgreementModelBuilder {
    /**
     * Only bit 5 is read or written here; it marks that one of the text overloads has run since
     * construction or the last reset.
     */
    public final BitSet setFields = new BitSet(14);

    /**
     * Stored by onVisibilityStateChanged(listener) and called back from
     * onVisibilityStateChanged(int, Agreement); equals and hashCode check only whether it is set.
     */
    public OnModelVisibilityStateChangedListener<AgreementModel_, Agreement> visibilityStateListener;

    public OperatorBehavior operatorBehavior_OperatorBehavior = null;

    public Boolean checked_Boolean = null;

    public Boolean showCheckbox_Boolean = null;

    /**
     * Handed to the view as is; bind(object, previousModel) compares it with List.equals, so a
     * list with equal elements in the same order counts as unchanged.
     */
    public List<? extends Pair<? extends CharSequence, Integer>> agreementTexts_List = null;

    public Spacing spacing_Spacing = null;

    /**
     * Starts as an empty holder rather than null, so getText and bind can always call toString on
     * it; reset swaps in a fresh holder instead of clearing this one.
     */
    public StringAttributeData text_StringAttributeData = new StringAttributeData();

    /**
     * Like onAgreementClicked_Function1, only its presence takes part in equals, hashCode and the
     * diffing bind, never the function's identity or behavior.
     */
    public Function1<? super Boolean, Unit> onSelectClicked_Function1 = null;

    public Function1<? super Integer, Unit> onAgreementClicked_Function1 = null;

    public Boolean itemEnabled_Boolean = null;

    public Integer automationId_Integer = null;

    public Boolean cropTop_Boolean = null;

    public Boolean cropBottom_Boolean = null;

    public Integer radius_Integer = null;

    public Integer sectionPaddingHorizontal_Integer = null;

    /**
     * The check runs after both super.addTo and addWithDebugValidation, so a model without text
     * fails with IllegalStateException once it reaches this point.
     */
    @Override
    public void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);

        // Bit 5 is set by all four text overloads, so any one of them satisfies the requirement;
        // after reset the bit is clear again and text must be set anew.
        if (!setFields.get(5)) {
            throw new IllegalStateException("A value is required for setText");
        }
    }

    /**
     * Each setter calls onMutation before it writes its field, and every other setter below
     * follows the same order.
     */
    @Override
    public AgreementModel_ operatorBehavior(OperatorBehavior operatorBehavior) {
        onMutation();
        this.operatorBehavior_OperatorBehavior = operatorBehavior;
        return this;
    }

    public OperatorBehavior operatorBehavior() {
        return operatorBehavior_OperatorBehavior;
    }

    @Override
    public AgreementModel_ checked(Boolean checked) {
        onMutation();
        this.checked_Boolean = checked;
        return this;
    }

    public Boolean checked() {
        return checked_Boolean;
    }

    @Override
    public AgreementModel_ showCheckbox(Boolean showCheckbox) {
        onMutation();
        this.showCheckbox_Boolean = showCheckbox;
        return this;
    }

    public Boolean showCheckbox() {
        return showCheckbox_Boolean;
    }

    @Override
    public AgreementModel_ agreementTexts(List<? extends Pair<? extends CharSequence, Integer>> agreementTexts) {
        onMutation();
        this.agreementTexts_List = agreementTexts;
        return this;
    }

    public List<? extends Pair<? extends CharSequence, Integer>> agreementTexts() {
        return agreementTexts_List;
    }

    @Override
    public AgreementModel_ spacing(Spacing spacing) {
        onMutation();
        this.spacing_Spacing = spacing;
        return this;
    }

    public Spacing spacing() {
        return spacing_Spacing;
    }

    /**
     * Bit 5 is set before the null check, then the argument is validated, so a null CharSequence
     * ends in IllegalArgumentException instead of a stored null.
     */
    @Override
    public AgreementModel_ text(@NonNull CharSequence text) {
        onMutation();
        setFields.set(5);
        if (text == null) {
            throw new IllegalArgumentException("text cannot be null");
        }
        this.text_StringAttributeData.setValue(text);
        return this;
    }

    /**
     * Stores the resource id unresolved; the string is looked up only when getText or bind
     * supplies a Context.
     */
    @Override
    public AgreementModel_ text(@StringRes int stringRes) {
        onMutation();
        setFields.set(5);
        this.text_StringAttributeData.setValue(stringRes);
        return this;
    }

    /**
     * The format arguments are kept with the resource id and applied when the holder is turned
     * into text with a Context.
     */
    @Override
    public AgreementModel_ text(@StringRes int stringRes, Object... formatArgs) {
        onMutation();
        setFields.set(5);
        this.text_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    /**
     * Stores the plural resource, the quantity and the arguments together; for example, quantity 3
     * picks the plural form for 3 when the text is resolved at bind time.
     */
    @Override
    public AgreementModel_ textQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
        onMutation();
        setFields.set(5);
        this.text_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    /**
     * Resolves whatever the text holder contains against the given Context; with no text set it
     * resolves the fresh, empty holder created at construction or reset.
     */
    public CharSequence getText(Context context) {
        return this.text_StringAttributeData.toString(context);
    }

    public Function1<? super Boolean, Unit> onSelectClicked() {
        return onSelectClicked_Function1;
    }

    @Override
    public AgreementModel_ onSelectClicked(Function1<? super Boolean, Unit> onSelectClicked) {
        onMutation();
        this.onSelectClicked_Function1 = onSelectClicked;
        return this;
    }

    public Function1<? super Integer, Unit> onAgreementClicked() {
        return onAgreementClicked_Function1;
    }

    @Override
    public AgreementModel_ onAgreementClicked(Function1<? super Integer, Unit> onAgreementClicked) {
        onMutation();
        this.onAgreementClicked_Function1 = onAgreementClicked;
        return this;
    }

    public AgreementModel_ itemEnabled(Boolean enabled) {
        onMutation();
        this.itemEnabled_Boolean = enabled;
        return this;
    }

    public Boolean itemEnabled() {
        return itemEnabled_Boolean;
    }

    @Override
    public AgreementModel_ automationId(Integer id) {
        onMutation();
        this.automationId_Integer = id;
        return this;
    }

    public Integer automationId() {
        return automationId_Integer;
    }

    public AgreementModel_ cropTop(Boolean value) {
        onMutation();
        this.cropTop_Boolean = value;
        return this;
    }

    public Boolean cropTop() {
        return cropTop_Boolean;
    }

    public AgreementModel_ cropBottom(Boolean value) {
        onMutation();
        this.cropBottom_Boolean = value;
        return this;
    }

    public Boolean cropBottom() {
        return cropBottom_Boolean;
    }

    public AgreementModel_ radius(Integer radius) {
        onMutation();
        this.radius_Integer = radius;
        return this;
    }

    public Integer radius() {
        return radius_Integer;
    }

    public AgreementModel_ sectionPaddingHorizontal(Integer value) {
        onMutation();
        this.sectionPaddingHorizontal_Integer = value;
        return this;
    }

    public Integer sectionPaddingHorizontal() {
        return sectionPaddingHorizontal_Integer;
    }

    public AgreementModel_ onBind(
            OnModelBoundListener<AgreementModel_, Agreement> listener) {
        onMutation();
        return this;
    }

    public AgreementModel_ onUnbind(
            OnModelUnboundListener<AgreementModel_, Agreement> listener) {
        onMutation();
        return this;
    }

    public AgreementModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<AgreementModel_, Agreement> listener) {
        onMutation();
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, @NonNull Agreement object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public AgreementModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<AgreementModel_, Agreement> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    /**
     * Calls the stored listener first, passing this model, the view and the state, and then lets
     * the superclass handle the same change.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull Agreement object) {
        // With no listener stored, only the superclass call runs.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Restores every field to its initial value so the model can be configured from scratch;
     * clearing setFields means addTo will again demand text.
     */
    @Override
    public AgreementModel_ reset() {
        visibilityStateListener = null;
        setFields.clear();
        operatorBehavior_OperatorBehavior = null;
        checked_Boolean = null;
        showCheckbox_Boolean = null;
        agreementTexts_List = null;
        spacing_Spacing = null;
        // A new holder is created rather than the old one being cleared, so a holder already held
        // elsewhere is left untouched.
        text_StringAttributeData = new StringAttributeData();
        onSelectClicked_Function1 = null;
        onAgreementClicked_Function1 = null;
        itemEnabled_Boolean = null;
        automationId_Integer = null;
        cropTop_Boolean = null;
        cropBottom_Boolean = null;
        radius_Integer = null;
        sectionPaddingHorizontal_Integer = null;
        // The superclass reset runs last, after every field of this class has been restored.
        super.reset();
        return this;
    }

    /**
     * Runs before binding and checks that the model has not changed since it was added; the
     * message names that case.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder modelCollector, Agreement object,
                              final int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Runs after bind has pushed all props, so the view's afterPropsSet and internalApplyProps see
     * the complete new state.
     */
    @Override
    public void handlePostBind(final Agreement object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // afterPropsSet comes before internalApplyProps; the view is given every prop first and
        // applies them only afterwards.
        object.afterPropsSet();
        object.internalApplyProps();
    }

    /**
     * Setting both click callbacks to null leaves the view with no reference to this model's
     * handlers after it is unbound.
     */
    @Override
    public void unbind(Agreement object) {
        super.unbind(object);

        object.setOnSelectClicked(null);
        object.setOnAgreementClicked(null);
    }

    /**
     * Full bind: every setter is called, including with null values, so the view ends up mirroring
     * all of this model's fields whatever it showed before.
     */
    @Override
    public void bind(Agreement object) {
        super.bind(object);
        object.setCropTop(cropTop_Boolean);
        object.setCropBottom(cropBottom_Boolean);
        object.setShowCheckbox(showCheckbox_Boolean);
        object.setSpacing(spacing_Spacing);
        object.setRadius(radius_Integer);
        object.setOperatorBehavior(operatorBehavior_OperatorBehavior);
        object.setOnAgreementClicked(onAgreementClicked_Function1);
        object.setItemEnabled(itemEnabled_Boolean);
        object.setAgreementTexts(agreementTexts_List);
        object.setSectionPaddingHorizontal(sectionPaddingHorizontal_Integer);
        object.setChecked(checked_Boolean);
        object.setOnSelectClicked(onSelectClicked_Function1);
        object.setAutomationId(automationId_Integer);
        // The text is resolved here with the view's own Context, so resource ids and plurals
        // become a CharSequence only at bind time.
        object.setText(text_StringAttributeData.toString(object.getContext()));
    }

    /**
     * Diffing bind: each prop is pushed only when it differs from the model this view was
     * previously bound to, which avoids resetting unchanged view state.
     */
    @Override
    public void bind(Agreement object, EpoxyModel previousModel) {
        // A previous model of another class has no comparable fields, so this falls back to the
        // full bind.
        if (!(previousModel instanceof AgreementModel_)) {
            bind(object);
            return;
        }
        AgreementModel_ that = (AgreementModel_) previousModel;
        // The superclass bind runs before any prop is compared, just as in the full bind.
        super.bind(object);
        // Null-safe inequality used for every value prop: with previous TRUE and current null the
        // condition holds and setCropTop(null) is called; with both null, or both TRUE, nothing is
        // called.
        if ((cropTop_Boolean != null ? !cropTop_Boolean.equals(that.cropTop_Boolean) : that.cropTop_Boolean != null)) {
            object.setCropTop(cropTop_Boolean);
        }
        if ((cropBottom_Boolean != null ? !cropBottom_Boolean.equals(that.cropBottom_Boolean) : that.cropBottom_Boolean != null)) {
            object.setCropBottom(cropBottom_Boolean);
        }
        if ((showCheckbox_Boolean != null ? !showCheckbox_Boolean.equals(that.showCheckbox_Boolean) : that.showCheckbox_Boolean != null)) {
            object.setShowCheckbox(showCheckbox_Boolean);
        }
        if ((spacing_Spacing != null ? !spacing_Spacing.equals(that.spacing_Spacing) : that.spacing_Spacing != null)) {
            object.setSpacing(spacing_Spacing);
        }
        if ((radius_Integer != null ? !radius_Integer.equals(that.radius_Integer) : that.radius_Integer != null)) {
            object.setRadius(radius_Integer);
        }
        if ((operatorBehavior_OperatorBehavior != null ? !operatorBehavior_OperatorBehavior.equals(that.operatorBehavior_OperatorBehavior) : that.operatorBehavior_OperatorBehavior != null)) {
            object.setOperatorBehavior(operatorBehavior_OperatorBehavior);
        }
        // Callbacks are compared only by presence: going from set to null or null to set calls the
        // setter, but replacing one non-null function with another does not call it here.
        if ((onAgreementClicked_Function1 == null) != (that.onAgreementClicked_Function1 == null)) {
            object.setOnAgreementClicked(onAgreementClicked_Function1);
        }
        if ((itemEnabled_Boolean != null ? !itemEnabled_Boolean.equals(that.itemEnabled_Boolean) : that.itemEnabled_Boolean != null)) {
            object.setItemEnabled(itemEnabled_Boolean);
        }
        if ((agreementTexts_List != null ? !agreementTexts_List.equals(that.agreementTexts_List) : that.agreementTexts_List != null)) {
            object.setAgreementTexts(agreementTexts_List);
        }
        if ((sectionPaddingHorizontal_Integer != null ? !sectionPaddingHorizontal_Integer.equals(that.sectionPaddingHorizontal_Integer) : that.sectionPaddingHorizontal_Integer != null)) {
            object.setSectionPaddingHorizontal(sectionPaddingHorizontal_Integer);
        }
        if ((checked_Boolean != null ? !checked_Boolean.equals(that.checked_Boolean) : that.checked_Boolean != null)) {
            object.setChecked(checked_Boolean);
        }
        if ((onSelectClicked_Function1 == null) != (that.onSelectClicked_Function1 == null)) {
            object.setOnSelectClicked(onSelectClicked_Function1);
        }
        if ((automationId_Integer != null ? !automationId_Integer.equals(that.automationId_Integer) : that.automationId_Integer != null)) {
            object.setAutomationId(automationId_Integer);
        }
        // The text holders are compared by their equals, and only on a difference is the text
        // resolved with the view's Context and set again.
        if ((text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null)) {
            object.setText(text_StringAttributeData.toString(object.getContext()));
        }
    }

    /**
     * Each id overload calls the superclass version and returns this, so the chain keeps the
     * AgreementModel_ type.
     */
    @Override
    public AgreementModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AgreementModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AgreementModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AgreementModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public AgreementModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public AgreementModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Overrides the layout for this model; getDefaultLayout below supplies R.layout.item_agreement.
     */
    @Override
    public AgreementModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public AgreementModel_ show() {
        super.show();
        return this;
    }

    @Override
    public AgreementModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AgreementModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public AgreementModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Layout used when no other is given through layout(int).
     */
    @Override
    @LayoutRes
    public int getDefaultLayout() {
        return R.layout.item_agreement;
    }

    /**
     * Always takes the whole row: for a grid with a total span count of 3 this returns 3, whatever
     * the position or item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Two models are equal when the superclass agrees and every prop matches; this is the same set
     * of fields that bind(object, previousModel) compares.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AgreementModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AgreementModel_ that = (AgreementModel_) o;
        // The visibility-state listener and both click callbacks count only by whether they are
        // set, so two models with different non-null lambdas compare equal.
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((operatorBehavior_OperatorBehavior != null ? !operatorBehavior_OperatorBehavior.equals(that.operatorBehavior_OperatorBehavior) : that.operatorBehavior_OperatorBehavior != null)) {
            return false;
        }
        if ((checked_Boolean != null ? !checked_Boolean.equals(that.checked_Boolean) : that.checked_Boolean != null)) {
            return false;
        }
        if ((showCheckbox_Boolean != null ? !showCheckbox_Boolean.equals(that.showCheckbox_Boolean) : that.showCheckbox_Boolean != null)) {
            return false;
        }
        if ((agreementTexts_List != null ? !agreementTexts_List.equals(that.agreementTexts_List) : that.agreementTexts_List != null)) {
            return false;
        }
        if ((spacing_Spacing != null ? !spacing_Spacing.equals(that.spacing_Spacing) : that.spacing_Spacing != null)) {
            return false;
        }
        if ((text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null)) {
            return false;
        }
        if ((onSelectClicked_Function1 == null) != (that.onSelectClicked_Function1 == null)) {
            return false;
        }
        if ((onAgreementClicked_Function1 == null) != (that.onAgreementClicked_Function1 == null)) {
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

    /**
     * Lists the value props and then the superclass string; the listener and the two callbacks are
     * left out.
     */
    @Override
    public String toString() {
        return "AgreementModel_{"
                + "operatorBehavior_OperatorBehavior=" + operatorBehavior_OperatorBehavior
                + ", checked_Boolean=" + checked_Boolean
                + ", showCheckbox_Boolean=" + showCheckbox_Boolean
                + ", agreementTexts_List=" + agreementTexts_List
                + ", spacing_Spacing=" + spacing_Spacing
                + ", text_StringAttributeData=" + text_StringAttributeData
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
     * Combines the superclass hash with each field in the usual multiply-by-31 pattern, matching
     * equals so that equal models yield equal hashes.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        // The listener contributes 1 or 0 for set or unset, mirroring the presence-only check in
        // equals.
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (operatorBehavior_OperatorBehavior != null ? operatorBehavior_OperatorBehavior.hashCode() : 0);
        result = 31 * result + (checked_Boolean != null ? checked_Boolean.hashCode() : 0);
        result = 31 * result + (showCheckbox_Boolean != null ? showCheckbox_Boolean.hashCode() : 0);
        result = 31 * result + (agreementTexts_List != null ? agreementTexts_List.hashCode() : 0);
        result = 31 * result + (spacing_Spacing != null ? spacing_Spacing.hashCode() : 0);
        result = 31 * result + (text_StringAttributeData != null ? text_StringAttributeData.hashCode() : 0);
        // The callbacks also add just 1 or 0, so models that differ only in which non-null lambda
        // they hold get the same hash, consistent with equals.
        result = 31 * result + (onSelectClicked_Function1 != null ? 1 : 0);
        result = 31 * result + (onAgreementClicked_Function1 != null ? 1 : 0);
        result = 31 * result + (itemEnabled_Boolean != null ? itemEnabled_Boolean.hashCode() : 0);
        result = 31 * result + (automationId_Integer != null ? automationId_Integer.hashCode() : 0);
        result = 31 * result + (cropTop_Boolean != null ? cropTop_Boolean.hashCode() : 0);
        result = 31 * result + (cropBottom_Boolean != null ? cropBottom_Boolean.hashCode() : 0);
        result = 31 * result + (radius_Integer != null ? radius_Integer.hashCode() : 0);
        result = 31 * result + (sectionPaddingHorizontal_Integer != null ? sectionPaddingHorizontal_Integer.hashCode() : 0);
        return result;
    }
}
