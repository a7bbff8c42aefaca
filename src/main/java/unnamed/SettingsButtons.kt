/*
 * The settings button of an info screen's header: it opens the settings for a user who may edit
 * them, and shows but does nothing for one who may only view them.
 */
package unnamed

import com.jalrovik.pro.R

fun toSettingsButton(editPermission: HubInfoContract.EditPermission, onClick: () -> Unit) = ButtonIcon(
    R.drawable.ic_settings_m,
    if (editPermission == HubInfoContract.EditPermission.EDIT) OperatorBehavior.ALWAYS_ENABLED else OperatorBehavior.ALWAYS_DISABLED,
    onClick,
)
