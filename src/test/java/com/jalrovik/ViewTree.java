package com.jalrovik;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** View lookups for the phone stand-in (Launch) and the tests: visible texts and switches, a text's view, its click target; a tap by text and the waits between taps. */
public final class ViewTree {
    private ViewTree() {}

    /** TextViews with text (or fields) on screen, depth first; a pager's pages off screen don't count. */
    public static List<TextView> visibleTexts(View root) {
        List<TextView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<TextView> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || v instanceof EditText || v instanceof CompoundButton)
                && v.getGlobalVisibleRect(new Rect())) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The visible text equal to text, else the first that contains it. */
    public static TextView findText(View root, String text) {
        for (TextView tv : visibleTexts(root)) {
            if (tv.getText().toString().equals(text)) return tv;
        }
        for (TextView tv : visibleTexts(root)) {
            if (tv.getText().toString().contains(text)) return tv;
        }
        return null;
    }

    /**
     * The view showing exactly the text (one that reacts to a tap before one that doesn't), else a visible
     * view whose content description is the text (an icon button), else the first view whose text contains it.
     */
    public static View findView(View root, String text) {
        TextView shown = null;
        for (TextView tv : visibleTexts(root)) {
            if (!tv.getText().toString().equals(text)) continue;
            if (tappable(tv)) return tv;
            if (shown == null) shown = tv;
        }
        if (shown != null) return shown;
        for (View v : described(root)) {
            if (v.getContentDescription().toString().equals(text)) return v;
        }
        return findText(root, text);
    }

    /** The visible views that show no text of their own and say what they do (icon buttons), in tree order. */
    public static List<View> described(View root) {
        List<View> all = new ArrayList<>();
        flatten(root, all);
        List<View> out = new ArrayList<>();
        for (View v : all) {
            if (!(v instanceof TextView) && v.getContentDescription() != null && v.isClickable()) out.add(v);
        }
        return out;
    }

    /** What a screen shows, in tree order: its visible texts and its icon buttons that say what they do. */
    public static List<View> screenItems(View root) {
        List<View> shown = new ArrayList<>(visibleTexts(root));
        shown.addAll(described(root));
        List<View> all = new ArrayList<>();
        flatten(root, all);
        List<View> out = new ArrayList<>();
        for (View v : all) {
            if (shown.contains(v)) out.add(v);
        }
        return out;
    }

    /** The list (a dialog's choices) whose item the view is, if it is one. */
    public static AdapterView<?> listOf(View v) {
        return v.getParent() instanceof AdapterView ? (AdapterView<?>) v.getParent() : null;
    }

    /** Whether a tap on the view does something: it or an ancestor is clickable, or it is a list's item. */
    public static boolean tappable(View v) {
        return clickTarget(v).isClickable() || listOf(v) != null;
    }

    /** Taps the view: a list's item through its list (as a finger on a dialog's choice), else its click target. */
    public static void tap(View v) {
        AdapterView<?> list = listOf(v);
        if (list == null) {
            clickTarget(v).performClick();
            return;
        }
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
    }

    /**
     * A widget's texts, described icons and pictures, in tree order. Its views are the home screen's and not in
     * the app's window, so visibility is each view's own and its parents'.
     */
    public static List<View> widgetViews(View root) {
        List<View> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView ? ((TextView) root).getText().length() > 0
                : root.getContentDescription() != null || root instanceof ImageView && ((ImageView) root).getDrawable() != null) out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(widgetViews(g.getChildAt(i)));
        }
        return out;
    }

    /** The first visible view of the class at or after the given view in tree order. */
    public static <T extends View> T nextOfType(View root, View from, Class<T> type) {
        List<View> all = new ArrayList<>();
        flatten(root, all);
        for (int i = Math.max(0, all.indexOf(from)); i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
        }
        return null;
    }

    /** The visible views of the class, in tree order. */
    public static <T extends View> List<T> allOfType(View root, Class<T> type) {
        List<View> all = new ArrayList<>();
        flatten(root, all);
        List<T> out = new ArrayList<>();
        for (View v : all) {
            if (type.isInstance(v)) out.add(type.cast(v));
        }
        return out;
    }

    private static void flatten(View v, List<View> out) {
        if (!v.isShown()) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) flatten(g.getChildAt(i), out);
        }
    }

    /** Runs what the main looper has queued, as the phone does between taps. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets Glide finish the pictures it loads off the main thread, running the main looper's work in between. */
    public static void idleWhilePicturesLoad() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            idle();
        }
    }

    /** Taps the view that shows the text (see findView), then lets the screen settle. */
    public static void tap(View root, String text) {
        View view = findView(root, text);
        if (view == null) throw new AssertionError("nothing shows '" + text + "'");
        tap(view);
        idle();
    }

    /** The view itself if clickable, else the nearest clickable ancestor. */
    public static View clickTarget(View v) {
        for (View cur = v; cur != null; cur = cur.getParent() instanceof View ? (View) cur.getParent() : null) {
            if (cur.isClickable()) return cur;
        }
        return v;
    }
}
