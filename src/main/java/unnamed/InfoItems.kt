@file:JvmName("InfoItems")

package unnamed

import com.airbnb.epoxy.ModelCollector
import com.jalrovik.athenadesign.epoxy.info.InfoSignalModel_
import com.jalrovik.athenadesign.epoxy.info.InfoTitleModelBuilder
import com.jalrovik.athenadesign.epoxy.info.InfoTitleModel_

/** Adds an info row with a small title. */
fun ModelCollector.infoTitleSecondary(block: InfoTitleModelBuilder.() -> Unit) {
    add(InfoTitleModel_().primary(false).apply(block))
}

/** Sets an info row's state icon from a screen's [InfoState]. */
fun InfoTitleModelBuilder.state(state: InfoState): InfoTitleModelBuilder = state(state.toItemState())

/** Shows a signal row's state as its icon. */
fun InfoSignalModel_.state(state: InfoState): InfoSignalModel_ = icon(Icon.Resource(state.icon))
