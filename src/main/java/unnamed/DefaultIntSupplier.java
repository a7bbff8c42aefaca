/*
 * Singleton supplier that returns FlagSource's long value cut down to int, which keeps only its
 * low 32 bits.
 */
package unnamed;

import java.util.List;

import javax.inject.Provider;

public final class DefaultIntSupplier implements Provider {
	public static final Provider INSTANCE = new DefaultIntSupplier();

	@Override
	public final Object get() {
		// Reading the registry makes sure it is initialised before the value is taken.
		List entries = FlagRegistry.entries;
		return (int) FlagSource.longValue();
	}
}
