/*
 * Builds one path string from parts without doubling or dropping the slash between them.
 */
package unnamed

internal object PathUtils {
    /**
     * Joins trimmed path parts with a single "/" between them; empty parts after the first are skipped.
     */
    fun combinePath(vararg paths: String): String {
        val combined = StringBuilder()
        var pathAdded = false
        for (partialPath in paths) {
            // Strips spaces and all control characters at code 0x20 or below from both ends.
            val trimmed = partialPath.trim { ch -> ch.code <= 0x20 }
            // Until something has been appended, a part goes in unchanged, leading slash included;
            // an empty first part leaves the next one to this branch too.
            if (combined.isEmpty()) {
                combined.append(trimmed)
            } else {
                if (trimmed.isEmpty()) {
                    // Skipping also leaves pathAdded untouched, so the trailing-slash state of the
                    // last real part carries over.
                    continue
                }
                if (pathAdded) {
                    if (trimmed.startsWith("/")) {
                        if (trimmed.length > 1) {
                            combined.append(trimmed.substring(1))
                        }
                    } else {
                        combined.append(trimmed)
                    }
                } else {
                    if (!trimmed.startsWith("/")) {
                        combined.append("/")
                    }
                    combined.append(trimmed)
                }
            }
            // Example: "a", "b/", "/c" gives a/b/ first, then, since b/ ends with a slash, drops
            // the slash on /c to give a/b/c.
            pathAdded = trimmed.endsWith("/")
        }
        return combined.toString()
    }
}
