/*
 * Declares the setters that configure a preview image row: its placeholder, progress and failure
 * state, photo or animated drawable, enablement, cropping, corner radius, padding and automation
 * id. It also declares the bind, unbind and visibility callbacks. Each setter returns the builder,
 * so calls chain in one expression. The callbacks are typed on PreviewImageModel_ and the
 * PreviewImage view it binds.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.jalrovik.athenadesign.image.PhotoSource;
import com.jalrovik.athenadesign.image.PreviewImage;
import com.jalrovik.athenadesign.image.PreviewImageModel_;

/** The chainable setters of PreviewImageModel_. */
public interface ImageModelBuilder {
    ImageModelBuilder placeholder(Integer placeholder);
    ImageModelBuilder progress(boolean progress);
    ImageModelBuilder failure(String failure);
    ImageModelBuilder photo(PhotoSource photo);
    ImageModelBuilder gif(AnimationDrawable gif);
    ImageModelBuilder itemEnabled(Boolean itemEnabled);
    ImageModelBuilder automationId(Integer automationId);
    ImageModelBuilder cropTop(Boolean cropTop);
    ImageModelBuilder cropBottom(Boolean cropBottom);
    ImageModelBuilder radius(Integer radius);
    ImageModelBuilder sectionPaddingHorizontal(Integer sectionPaddingHorizontal);
    /**
     * Each listener receives the model together with its PreviewImage view, as the generic
     * parameters state.
     */
    ImageModelBuilder onBind(OnModelBoundListener<PreviewImageModel_, PreviewImage> listener);
    ImageModelBuilder onUnbind(OnModelUnboundListener<PreviewImageModel_, PreviewImage> listener);
    ImageModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PreviewImageModel_, PreviewImage> listener);
    ImageModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PreviewImageModel_, PreviewImage> listener);
}
