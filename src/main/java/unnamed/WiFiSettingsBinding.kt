/*
 * View binding of wifi_settings.xml: the Wi-Fi screens' navigation host.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.jalrovik.pro.R

class WiFiSettingsBinding private constructor(val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = WiFiSettingsBinding(inflater.inflate(R.layout.wifi_settings, null, false))
    }
}
