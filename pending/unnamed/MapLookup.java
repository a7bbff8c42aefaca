/*
 * Static helper that returns whatever the KeyedStore yields for the key.
 */
package unnamed;

public final class MapLookup<K, V>
{
    public static Object lookup(final KeyedStore store, final Object key) {
        return store.get(key);
    }
}
