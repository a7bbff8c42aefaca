/*
 * Declares the chainable setters of a spacing row's model: id overloads built from numbers or
 * keys, bind, unbind and visibility listeners typed to SpacingItemModel_ and SpacingItem, the
 * row's SpacingSize and a style resource. Each setter returns the builder so calls chain.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.jalrovik.athenadesign.epoxy.commons.SpacingItem;
import com.jalrovik.athenadesign.epoxy.commons.SpacingItemModel_;

/** The chainable setters of SpacingItemModel_. */
public interface SpacingItemModelBuilder {
    SpacingItemModelBuilder id(long id);
    SpacingItemModelBuilder id(long id1, long id2);
    SpacingItemModelBuilder id(@Nullable CharSequence key);
    SpacingItemModelBuilder id(@Nullable CharSequence key, long id);
    SpacingItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);
    SpacingItemModelBuilder id(@Nullable Number... objects);
    SpacingItemModelBuilder onBind(OnModelBoundListener<SpacingItemModel_, SpacingItem> listener);
    SpacingItemModelBuilder onUnbind(OnModelUnboundListener<SpacingItemModel_, SpacingItem> listener);
    SpacingItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SpacingItemModel_, SpacingItem> listener);
    SpacingItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SpacingItemModel_, SpacingItem> listener);
    SpacingItemModelBuilder size(SpacingSize size);
    /**
     * styleRes is a boxed Integer, so null can be passed as well as a resource id.
     */
    SpacingItemModelBuilder styleRes(Integer styleRes);
}
