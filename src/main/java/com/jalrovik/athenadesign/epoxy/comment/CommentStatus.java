/*
 * How a comment row looks: its text colour, and for Neutral and Highlighted whether it shows an
 * info icon and which one (0 = the default icon).
 */
package com.jalrovik.athenadesign.epoxy.comment;

import com.jalrovik.pro.R;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Each subclass fixes a colour resource. Neutral and Highlighted also take the icon flag and icon,
 * while the other subclasses pass false and 0.
 */
public abstract class CommentStatus {
    public final int color;
    public final boolean withIcon;
    public final int icon;

    CommentStatus(int color, boolean withIcon, int icon) {
        this.color = color;
        this.withIcon = withIcon;
        this.icon = icon;
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares class, icon flag and icon, but not colour, since colour is fixed per
        // subclass. For example, two separate Neutral(true, 0) instances are equal.
        return o != null && o.getClass() == getClass() && withIcon == ((CommentStatus) o).withIcon && icon == ((CommentStatus) o).icon;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so the two stay consistent.
        return Objects.hash(getClass(), withIcon, icon);
    }

    public static final class Default extends CommentStatus {
        public Default() {
            super(R.color.design_text_secondary, false, 0);
        }
    }

    public static final class Normal extends CommentStatus {
        public Normal() {
            super(R.color.design_text_primary, false, 0);
        }
    }

    public static final class Warning extends CommentStatus {
        public Warning() {
            super(R.color.design_warning, false, 0);
        }
    }

    public static final class Error extends CommentStatus {
        public Error() {
            super(R.color.design_error, false, 0);
        }
    }

    public static final class Neutral extends CommentStatus {
        public Neutral(boolean withIcon, int icon) {
            super(R.color.design_text_secondary, withIcon, icon);
        }

        public Neutral(boolean withIcon, int icon, int mask, DefaultConstructorMarker marker) {
            // Bit 1 of mask means withIcon was left out, and it becomes false. Bit 2 means icon
            // was left out, and it becomes 0. For example, mask 2 with withIcon true gives
            // Neutral(true, 0).
            this((mask & 1) == 0 && withIcon, (mask & 2) != 0 ? 0 : icon);
        }
    }

    public static final class Highlighted extends CommentStatus {
        public Highlighted(boolean withIcon, int icon) {
            super(R.color.design_accent, withIcon, icon);
        }

        public Highlighted(boolean withIcon, int icon, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) == 0 && withIcon, (mask & 2) != 0 ? 0 : icon);
        }
    }
}
