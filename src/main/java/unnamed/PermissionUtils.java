/*
 * Runtime permission checks.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {

    public static boolean isPermissionsGranted(Context context, String permission) {
        // Only PERMISSION_GRANTED gives true; any other result of checkSelfPermission, such as
        // PERMISSION_DENIED, gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
