package com.jalrovik.athenadesign.epoxy.settings.navigation

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView

/** The Wi-Fi network the hub is connected to, or a secured one that asks for a password. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsNavigationWiFi @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WiFiItem(context, attrs) {
    @AfterPropsSet
    fun applyProps() = bindNetwork()
}
