/*
 * Width and height of a spacing row, each an optional dimension resource; a missing one means match
 * parent (see SpacingItem.afterPropsSet).
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Width and height are mutable, so equals and hashCode follow their current values; changing one
 * while the object is a hash key makes it unfindable.
 */
public final class SpacingSize {
    private Integer width;
    private Integer height;

    public SpacingSize(Integer width, Integer height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Bit 1 of the mask nulls the width and bit 2 the height, whatever was passed: mask 3 gives
     * (null, null), and mask 2 keeps the width and drops the height.
     */
    public SpacingSize(Integer width, Integer height, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : width, (mask & 2) != 0 ? null : height);
    }

    public SpacingSize() {
        this(null, null);
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        // Objects.equals counts two null sides as equal, so two default sizes are equal.
        return other instanceof SpacingSize && Objects.equals(width, ((SpacingSize) other).width)
                && Objects.equals(height, ((SpacingSize) other).height);
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, height);
    }
}
