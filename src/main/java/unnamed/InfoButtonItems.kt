package unnamed

import androidx.annotation.DrawableRes
import com.airbnb.epoxy.ModelCollector
import com.jalrovik.athenadesign.epoxy.info.InfoTitleButtonModelBuilder
import com.jalrovik.athenadesign.epoxy.info.InfoTitleButtonModel_

/** What the blocks of the info rows with a button set: the row's props and its button. */
class InfoTitleButtonScope(private val model: InfoTitleButtonModel_) : InfoTitleButtonModelBuilder by model {
    fun buttonIcon(@DrawableRes icon: Int, behavior: OperatorBehavior, onClick: () -> Unit) =
        model.buttonIcon(ButtonIcon(icon, behavior, onClick))

    fun miniButton(@DrawableRes icon: Int, style: MiniButtonStyle, onClick: () -> Unit) =
        model.miniButton(MiniButton(icon, style, onClick))
}

private fun ModelCollector.infoTitleButton(primary: Boolean, block: InfoTitleButtonScope.() -> Unit) {
    val model = InfoTitleButtonModel_().primary(primary)
    InfoTitleButtonScope(model).block()
    add(model)
}

/** Adds an info row with a large title and an icon button. */
fun ModelCollector.infoTitlePrimaryButtonIcon(block: InfoTitleButtonScope.() -> Unit) = infoTitleButton(true, block)

/** Adds an info row with a small title and an icon button. */
fun ModelCollector.infoTitleSecondaryButtonIcon(block: InfoTitleButtonScope.() -> Unit) = infoTitleButton(false, block)

/** Adds an info row with a small title and a small filled button. */
fun ModelCollector.infoTitleSecondaryButtonMini(block: InfoTitleButtonScope.() -> Unit) = infoTitleButton(false, block)
