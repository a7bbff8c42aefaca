/*
 * Declares the setters an Agreement model exposes, each returning the builder so calls can be
 * chained. The text comes in four forms: a plain CharSequence, a string resource, a formatted
 * string resource, or a plural resource picked by quantity.
 */
package com.jalrovik.athenadesign.epoxy.agreement;

import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.OperatorBehavior;
import unnamed.Spacing;

/** The chainable setters of AgreementModel_. */
public interface AgreementModelBuilder {
    AgreementModelBuilder operatorBehavior(OperatorBehavior operatorBehavior);
    AgreementModelBuilder checked(Boolean checked);
    AgreementModelBuilder showCheckbox(Boolean showCheckbox);
    /**
     * Each pair holds a link's label and the id reported when that link is tapped.
     */
    AgreementModelBuilder agreementTexts(List<? extends Pair<? extends CharSequence, Integer>> agreementTexts);
    AgreementModelBuilder spacing(Spacing spacing);
    AgreementModelBuilder text(CharSequence text);
    AgreementModelBuilder text(int stringRes);
    AgreementModelBuilder text(int stringRes, Object... formatArgs);
    AgreementModelBuilder textQuantityRes(int pluralRes, int quantity, Object... formatArgs);
    AgreementModelBuilder onSelectClicked(Function1<? super Boolean, Unit> onSelectClicked);
    AgreementModelBuilder onAgreementClicked(Function1<? super Integer, Unit> onAgreementClicked);
    /**
     * BaseItem assigns this value as the view's id.
     */
    AgreementModelBuilder automationId(Integer id);
}
