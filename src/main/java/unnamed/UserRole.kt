package unnamed

import androidx.annotation.StringRes
import com.jalrovik.pro.R

/** A user's role on a hub, shown under the user's name. */
enum class UserRole(@StringRes val label: Int) {
    ADMIN(R.string.design_role_admin),
    USER(R.string.design_role_user),
    PRO(R.string.design_role_pro),
}
