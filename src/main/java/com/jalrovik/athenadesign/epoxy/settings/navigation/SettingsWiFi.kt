/*
 * Makes the abstract Wi-Fi row a concrete, match-width Epoxy view whose details line is rebuilt
 * from its props.
 */
package com.jalrovik.athenadesign.epoxy.settings.navigation

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView

/** An open Wi-Fi network the hub can join. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsWiFi @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WiFiItem(context, attrs) {
    /**
     * Runs once Epoxy has set every prop, so bindNetwork sees both networkSecured and
     * signalStrength together.
     */
    @AfterPropsSet
    fun applyProps() = bindNetwork()
}
