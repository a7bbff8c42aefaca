/*
 * Declares the image item row's padding, spacing and source setters, each returning the builder so
 * the calls chain.
 */
package unnamed;

import com.jalrovik.athenadesign.epoxy.commons.SrcImage;

/** The chainable setters of ImageViewItemModel_. */
public interface ImageViewItemModelBuilder {
    ImageViewItemModelBuilder padding(Spacing padding);
    ImageViewItemModelBuilder spacing(Spacing spacing);
    ImageViewItemModelBuilder src(SrcImage src);
}
