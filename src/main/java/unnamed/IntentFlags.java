/*
 * PendingIntent flags the app uses on every Android version.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;

public final class IntentFlags {

    public static int getFlagImmutable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }
}
