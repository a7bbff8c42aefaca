package unnamed

import com.airbnb.epoxy.ModelCollector
import com.jalrovik.athenadesign.epoxy.text.TextItemModelBuilder
import com.jalrovik.athenadesign.epoxy.text.TextItemModel_

/** Adds a small centred heading. */
fun ModelCollector.headingCenterSmall(block: TextItemModelBuilder.() -> Unit) {
    add(TextItemModel_().heading(true).apply(block))
}

/** Adds a centred secondary text. */
fun ModelCollector.bodyCenterSecondary(block: TextItemModelBuilder.() -> Unit) {
    add(TextItemModel_().heading(false).apply(block))
}
