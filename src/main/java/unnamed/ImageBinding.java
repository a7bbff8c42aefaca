/* View binding of layout/image.xml: an image with the initial shown when it has none. */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrovik.pro.R;

/**
 * Holds the root FrameLayout and its two child views, found once when the binding is made.
 */
public final class ImageBinding {
    private final FrameLayout rootView;
    public final ImageView image;
    public final TextView initial;

    private ImageBinding(FrameLayout rootView, ImageView image, TextView initial) {
        this.rootView = rootView;
        this.image = image;
        this.initial = initial;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the inflated root itself is returned and bound. The
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.image, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageBinding bind(View root) {
        // The root must be a FrameLayout, or the cast throws. If either id is absent from the
        // layout, findViewById returns null and that field is null.
        return new ImageBinding((FrameLayout) root, root.findViewById(R.id.image), root.findViewById(R.id.initial));
    }
}
