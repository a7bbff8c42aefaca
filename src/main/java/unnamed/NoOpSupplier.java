/*
 * Shared Provider singleton whose get returns NoOp.get() after a static read that must come
 * first.
 */
package unnamed;

import java.util.List;

import javax.inject.Provider;

public final class NoOpSupplier implements Provider {
    public static final Provider INSTANCE = new NoOpSupplier();

    @Override
    public final Object get() {
        // Reading the static list initializes its holder class
        List values = ValueListHolder.values;
        return NoOp.get();
    }
}
