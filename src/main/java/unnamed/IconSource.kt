/* Where an image row's icon comes from. */
package unnamed

sealed class IconSource {
    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int

    sealed class Local : IconSource() {
        data class Resource(val res: Int) : Local()
    }
}
