/*
 * Plays a haptic effect on a view, choosing the feedback constant from the requested strength and,
 * for SHORT, from the device's API level.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class HapticFeedbackHelper
{
    public final void haptic(final HapticForce force, final View view) {
        Intrinsics.checkNotNullParameter(force, "force");
        switch (force) {
            case LONG: {
                // A null view makes every case a no-op; only force must be non-null.
                if (view != null) {
                    view.performHapticFeedback(0);
                    break;
                }
                break;
            }
            case SHORT: {
                // API 27 and later get constant 9 and older versions get 4. MEDIUM always uses 11
                // and LONG uses 0.
                if (Build.VERSION.SDK_INT >= 27) {
                    if (view != null) {
                        view.performHapticFeedback(9);
                        break;
                    }
                    break;
                }
                else {
                    if (view != null) {
                        view.performHapticFeedback(4);
                        break;
                    }
                    break;
                }
            }
            case MEDIUM: {
                if (view != null) {
                    view.performHapticFeedback(11);
                    break;
                }
                break;
            }
        }
    }
}
