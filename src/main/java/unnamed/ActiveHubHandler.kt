/*
 * Handles the active hub's removal from the account: a Pro screen showing a hub goes back to the
 * launcher when the account has no active hub any more.
 */
package unnamed

import android.app.Activity
import com.jalrovik.App
import com.jalrovik.realm.model.AXHub
import com.jalrovik.ui.activity.LauncherActivity
import com.jalrovik.utils.AndroidUtils
import com.jalrovik.utils.AppFeatures

object ActiveHubHandler {
    @JvmStatic
    fun handleActiveHubRemovalPro(activity: Activity) {
        if (!AppFeatures.flavor.isPro() || App.getRealm().where(AXHub::class.java).equalTo("isActive", true).findFirst() != null) return
        AndroidUtils.startActivityClearStack(LauncherActivity::class.java)
        activity.finish()
    }
}
