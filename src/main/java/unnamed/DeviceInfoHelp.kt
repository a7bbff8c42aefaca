/*
 * Opens the device help page from any fragment, passing the page title as a string resource id.
 */
package unnamed

import androidx.annotation.StringRes
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.info.DeviceInfoHelpFragment
import com.jalrovik.pro.R

/** Opens the help page titled with the string given. */
fun Fragment.showDeviceInfoHelpFragment(@StringRes title: Int) {
    // The title id travels in a fresh Bundle under ARG_TITLE.
    findNavController().navigateSafe(R.id.to_device_help, Bundle().apply { putInt(DeviceInfoHelpFragment.ARG_TITLE, title) })
}
