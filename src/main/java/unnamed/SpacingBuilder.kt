package unnamed

import androidx.annotation.DimenRes

/** Collects the sides of a [Spacing]; callers set them one by one, then [build]. */
open class SpacingBuilder {
    @DimenRes var top: Int? = null
    @DimenRes var bottom: Int? = null
    @DimenRes var start: Int? = null
    @DimenRes var end: Int? = null

    fun setTop(@DimenRes res: Int) {
        top = res
    }

    fun setBottom(@DimenRes res: Int) {
        bottom = res
    }

    fun horizontal(@DimenRes res: Int) {
        start = res
        end = res
    }

    fun build() = Spacing(top, bottom, start, end)
}
