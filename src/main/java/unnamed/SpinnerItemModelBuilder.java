/*
 * Spinner row model setters: every method returns the builder so calls chain; four register Epoxy
 * lifecycle and visibility callbacks, two set the row's automation id and outer Spacing.
 */
package unnamed;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.jalrovik.athenadesign.epoxy.commons.SpinnerItem;
import com.jalrovik.athenadesign.epoxy.commons.SpinnerItemModel_;

/** The chainable setters of SpinnerItemModel_. */
public interface SpinnerItemModelBuilder {
    /**
     * The listener types name SpinnerItemModel_ and its SpinnerItem view, so callbacks get both
     * without casts.
     */
    SpinnerItemModelBuilder onBind(OnModelBoundListener<SpinnerItemModel_, SpinnerItem> listener);
    SpinnerItemModelBuilder onUnbind(OnModelUnboundListener<SpinnerItemModel_, SpinnerItem> listener);
    SpinnerItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SpinnerItemModel_, SpinnerItem> listener);
    SpinnerItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SpinnerItemModel_, SpinnerItem> listener);
    /**
     * The parameter is a boxed Integer, so the type admits null.
     */
    SpinnerItemModelBuilder automationId(Integer automationId);
    SpinnerItemModelBuilder spacing(Spacing spacing);
}
