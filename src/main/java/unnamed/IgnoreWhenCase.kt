/*
 * Marks a `when` branch whose case needs nothing done, so the `when` stays exhaustive.
 */
package unnamed

@Suppress("unused")
fun Any?.ignoreWhenCase() = Unit
