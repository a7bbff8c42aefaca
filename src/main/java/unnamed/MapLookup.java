/*
 * Static helper that returns whatever the map yields for the key.
 */
package unnamed;

import java.util.Map;

public final class MapLookup<K, V>
{
    public static Object lookup(final Map store, final Object key) {
        return store.get(key);
    }
}
