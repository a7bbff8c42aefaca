/*
 * Injects an activity or a fragment from the app's graph, before its super.onCreate.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import com.jalrovik.AppGraph

object Injector {
    @JvmStatic
    fun inject(activity: Activity) {
        AppGraph.of(activity).inject(activity)
    }

    @JvmStatic
    fun inject(fragment: Fragment) {
        AppGraph.of(fragment.requireContext()).inject(fragment)
    }
}
