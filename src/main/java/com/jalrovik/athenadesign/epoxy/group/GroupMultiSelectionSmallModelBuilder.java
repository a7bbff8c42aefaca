/*
 * Declares chainable setters, each returning the builder, for the group selection row's checked
 * state, select callback, image, enabled flag and title.
 */
package com.jalrovik.athenadesign.epoxy.group;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The chainable setters of GroupMultiSelectionSmallModel_. */
public interface GroupMultiSelectionSmallModelBuilder {
    GroupMultiSelectionSmallModelBuilder checked(Boolean checked);
    /**
     * Takes the Kotlin (Boolean) -> Unit callback as Java sees it, a Function1.
     */
    GroupMultiSelectionSmallModelBuilder onSelectClicked(Function1<? super Boolean, Unit> onSelectClicked);
    GroupMultiSelectionSmallModelBuilder image(String image);
    GroupMultiSelectionSmallModelBuilder itemEnabled(Boolean itemEnabled);
    GroupMultiSelectionSmallModelBuilder title(CharSequence title);
}
