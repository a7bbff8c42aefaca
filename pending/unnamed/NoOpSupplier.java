/*
 * Shared ValueSupplier singleton whose get returns NoOp.get() after a static read that must come
 * first.
 */
package unnamed;

import java.util.List;

public final class NoOpSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new NoOpSupplier();

    @Override
    public final Object get() {
        // Reading the static list initializes its holder class
        List values = ValueListHolder.values;
        return NoOp.get();
    }
}
