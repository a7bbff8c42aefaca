package unnamed

import com.airbnb.epoxy.ModelCollector
import com.jalrovik.athenadesign.epoxy.commons.PlugImageModelBuilder
import com.jalrovik.athenadesign.epoxy.commons.PlugImageModel_

/** Adds a square picture that works as a button. */
fun ModelCollector.plugImageButtonSquare(block: PlugImageModelBuilder.() -> Unit) {
    add(PlugImageModel_().circle(false).apply(block))
}

/** Adds a round picture. */
fun ModelCollector.plugImageCircle(block: PlugImageModelBuilder.() -> Unit) {
    add(PlugImageModel_().circle(true).apply(block))
}
