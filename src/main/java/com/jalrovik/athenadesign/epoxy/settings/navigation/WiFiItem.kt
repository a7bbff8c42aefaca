/*
 * Base of the Wi-Fi rows: a horizontal row of the network name, which takes the spare width, and a
 * details text. Subclasses call bindNetwork after props are set, which builds the details from the
 * signal and security props. Taps anywhere on the row go to the stored click callback.
 */
package com.jalrovik.athenadesign.epoxy.settings.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.pro.R

/** A Wi-Fi network row: name, signal strength and whether it is secured; a tap calls onItemClickListener. */
@ModelView
abstract class WiFiItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val name = TextView(context)
    private val details = TextView(context)
    private var onItemClick: (() -> Unit)? = null

    @set:ModelProp var networkSecured: Boolean = false
    @set:ModelProp var signalStrength: Int? = null
    @set:ModelProp var showBottomBorder: Boolean? = null

    init {
        row(name, details)
        // Zero width with weight 1 lets the name fill whatever width the details text leaves.
        name.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        // The field is read at tap time, so a later setOnItemClickListener takes effect without
        // registering again, and a null one makes taps do nothing.
        setOnClickListener { onItemClick?.invoke() }
    }

    @TextProp
    fun setText(text: CharSequence?) {
        name.text = text
    }

    @CallbackProp
    fun setOnItemClickListener(listener: (() -> Unit)?) {
        onItemClick = listener
    }

    protected fun bindNetwork() {
        // Null parts drop out: a secured network with no strength shows only the secured text, and
        // an open one with no strength shows an empty details line.
        val parts = listOfNotNull(
            signalStrength?.let { resources.getString(R.string.design_signal, it) },
            if (networkSecured) resources.getString(R.string.design_secured) else null,
        )
        // The separator appears only when both parts are present.
        details.text = parts.joinToString(" · ")
        internalApplyProps()
    }
}
