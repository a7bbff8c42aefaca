/*
 * An icon a row shows: a drawable resource, an image URL or a drawable, each with an optional
 * placeholder or tint resource as its second value.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The private constructor lets only the nested Resource, Image and Drawable classes extend Icon.
 * Each must define into, equals and hashCode.
 */
public abstract class Icon {
    private Icon() {
    }

    /** Shows this icon in the given view. */
    public abstract void into(ImageView view);

    @Override
    public abstract boolean equals(Object other);

    @Override
    public abstract int hashCode();

    public static final class Resource extends Icon {
        /**
         * The drawable resource that into() passes to setImageResource.
         */
        public final int res;
        /**
         * A colour resource id, or null for no tint. into() applies it as a colour filter only
         * when it is set.
         */
        public final Integer tint;

        public Resource(int res, Integer tint) {
            this.res = res;
            this.tint = tint;
        }

        public Resource(int res) {
            this(res, null);
        }

        /**
         * Bit 2 of mask marks tint as omitted, which yields null whatever tint holds. For example,
         * mask 2 with tint 5 gives Resource(res, null), and mask 0 keeps 5. Other bits and the
         * marker are ignored.
         */
        public Resource(int res, Integer tint, int mask, DefaultConstructorMarker marker) {
            this(res, (mask & 2) != 0 ? null : tint);
        }

        @Override
        public void into(ImageView view) {
            view.setImageResource(res);
            if (tint != null) {
                // The colour is resolved through the view's context before it is set as the
                // filter.
                view.setColorFilter(view.getContext().getColor(tint));
            }
        }

        @Override
        public boolean equals(Object o) {
            // Objects.equals makes two null tints count as equal. Two Resources with the same res
            // differ when only one of them has a tint.
            return o instanceof Resource && res == ((Resource) o).res && Objects.equals(tint, ((Resource) o).tint);
        }

        @Override
        public int hashCode() {
            // The hash uses the same two fields as equals, so equal icons hash alike.
            return Objects.hash(res, tint);
        }
    }

    public static final class Image extends Icon {
        public final String uri;
        /**
         * A drawable resource shown before the image loads, or null for none.
         */
        public final Integer placeholder;

        public Image(String uri, Integer placeholder) {
            this.uri = uri;
            this.placeholder = placeholder;
        }

        public Image(String uri) {
            this(uri, null);
        }

        public Image(String uri, Integer placeholder, int mask, DefaultConstructorMarker marker) {
            // Same rule as Resource: bit 2 of mask drops the placeholder.
            this(uri, (mask & 2) != 0 ? null : placeholder);
        }

        @Override
        public void into(ImageView view) {
            // The placeholder is set first, so the view shows it while Glide loads the URL
            // asynchronously.
            if (placeholder != null) {
                view.setImageResource(placeholder);
            }
            // Glide.with(view) ties the request to the view's lifecycle. The loaded image replaces
            // the placeholder when it arrives.
            Glide.with(view).load(uri).into(view);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Image && Objects.equals(uri, ((Image) o).uri) && Objects.equals(placeholder, ((Image) o).placeholder);
        }

        @Override
        public int hashCode() {
            return Objects.hash(uri, placeholder);
        }
    }

    /** A drawable resource, drawn as the drawable itself (not as an image source). */
    public static final class Drawable extends Icon {
        public final int drawable;
        public final Integer tint;

        public Drawable(int drawable, Integer tint) {
            this.drawable = drawable;
            this.tint = tint;
        }

        public Drawable(int drawable) {
            this(drawable, null);
        }

        public Drawable(int drawable, Integer tint, int mask, DefaultConstructorMarker marker) {
            // Bit 2 of mask drops the tint here as well.
            this(drawable, (mask & 2) != 0 ? null : tint);
        }

        @Override
        public void into(ImageView view) {
            // Context.getDrawable resolves the resource against the context's theme, and the
            // drawable is then set directly on the view.
            view.setImageDrawable(view.getContext().getDrawable(drawable));
            if (tint != null) {
                view.setColorFilter(view.getContext().getColor(tint));
            }
        }

        @Override
        public boolean equals(Object o) {
            // Equality and the hash below both use the resource id and the tint, null-safe.
            return o instanceof Drawable && drawable == ((Drawable) o).drawable && Objects.equals(tint, ((Drawable) o).tint);
        }

        @Override
        public int hashCode() {
            return Objects.hash(drawable, tint);
        }
    }
}
