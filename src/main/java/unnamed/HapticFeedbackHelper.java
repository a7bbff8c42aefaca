/*
 * Plays a haptic effect on a view, choosing the feedback constant from the requested strength and,
 * for SHORT, from the device's API level.
 */
package unnamed;

import android.os.Build;
import android.view.HapticFeedbackConstants;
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
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    break;
                }
                break;
            }
            case SHORT: {
                // API 27 (O_MR1) and later get TEXT_HANDLE_MOVE and older versions get CLOCK_TICK.
                // MEDIUM always uses constant 11 and LONG uses LONG_PRESS.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    if (view != null) {
                        view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE);
                        break;
                    }
                    break;
                }
                else {
                    if (view != null) {
                        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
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
