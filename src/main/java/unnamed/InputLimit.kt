package unnamed

/** How much text an input row takes. */
sealed class InputLimit {
    abstract val max: Int

    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int

    data class MaxLength(override val max: Int) : InputLimit()

    data class Length(override val max: Int) : InputLimit()
}
