/* View binding of room_settings: the host of the room screens' navigation graph. */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.jalrovik.pro.R

class RoomSettingsBinding private constructor(private val root: View) {
    fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RoomSettingsBinding = RoomSettingsBinding(inflater.inflate(R.layout.room_settings, null, false))
    }
}
