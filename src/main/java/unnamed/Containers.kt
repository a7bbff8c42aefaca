package unnamed

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

/** A screen's content: the rows and sections added in [containerContent], in order. */
class ContainerBuilder(private val collector: ModelCollector) {
    fun add(model: EpoxyModel<*>) = collector.add(model)
}

/**
 * A section: its header rows, its rows and its footer rows. Each reaches the screen as it is added,
 * so rows a controller adds itself between them keep their place.
 */
class SectionBuilder(private val container: ContainerBuilder) {
    fun add(model: EpoxyModel<*>) {
        container.add(model)
    }
}

/** Adds the rows that [block] adds, grouped in containers and sections. */
fun ModelCollector.containerContent(block: ContainerBuilder.() -> Unit) = ContainerBuilder(this).block()

/** Adds a section: its rows in the order its block adds them, the header first and the footer last. */
fun ContainerBuilder.sectionRegular(block: SectionBuilder.() -> Unit) {
    SectionBuilder(this).block()
}

/** The section's header rows, added before its rows. */
fun SectionBuilder.header(block: ModelCollector.() -> Unit) = block(collector())

/** The section's footer rows, added after its rows. */
fun SectionBuilder.footer(block: ModelCollector.() -> Unit) = block(collector())

private fun SectionBuilder.collector() = object : ModelCollector {
    override fun add(model: EpoxyModel<*>) = this@collector.add(model)
}
