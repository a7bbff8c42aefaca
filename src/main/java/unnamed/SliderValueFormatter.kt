package unnamed

/** Turns a slider position into the text shown for it. */
interface SliderValueFormatter {
    fun format(progress: Int): String
}
