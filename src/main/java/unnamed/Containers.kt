package unnamed

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

/** A screen's content: the rows and sections added in [containerContent], in order. */
class ContainerBuilder(private val collector: ModelCollector) : ModelCollector {
    override fun add(model: EpoxyModel<*>) = collector.add(model)
}

/** A section: its header rows, its rows and its footer rows; they reach the screen in that order. */
class SectionBuilder : ModelCollector {
    internal val header = mutableListOf<EpoxyModel<*>>()
    internal val content = mutableListOf<EpoxyModel<*>>()
    internal val footer = mutableListOf<EpoxyModel<*>>()

    override fun add(model: EpoxyModel<*>) {
        content += model
    }
}

/** Adds the rows that [block] adds, grouped in containers and sections. */
fun ModelCollector.containerContent(block: ContainerBuilder.() -> Unit) = ContainerBuilder(this).block()

/** Adds a section: the header rows first, then the rows, then the footer rows. */
fun ContainerBuilder.sectionRegular(block: SectionBuilder.() -> Unit) {
    val section = SectionBuilder().apply(block)
    (section.header + section.content + section.footer).forEach { add(it) }
}

/** The section's header rows. */
fun SectionBuilder.header(block: ModelCollector.() -> Unit) = block(collectorOf(header))

/** The section's footer rows, shown after its rows. */
fun SectionBuilder.footer(block: ModelCollector.() -> Unit) = block(collectorOf(footer))

private fun collectorOf(models: MutableList<EpoxyModel<*>>) = object : ModelCollector {
    override fun add(model: EpoxyModel<*>) {
        models += model
    }
}
