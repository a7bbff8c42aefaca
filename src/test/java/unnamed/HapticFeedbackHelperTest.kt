/*
 * Checks, through Robolectric's view shadow, that HapticFeedbackHelper.haptic performs a different
 * haptic feedback constant on the view for each HapticForce, and that it accepts a null view.
 */
package unnamed

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HapticFeedbackHelperTest {

    @Test
    fun eachForcePlaysItsFeedbackAndANullViewNothing() {
        val view = View(RuntimeEnvironment.getApplication())
        val helper = HapticFeedbackHelper()
        helper.haptic(HapticForce.SHORT, view)
        assertEquals(9, shadowOf(view).lastHapticFeedbackPerformed())
        helper.haptic(HapticForce.MEDIUM, view)
        assertEquals(11, shadowOf(view).lastHapticFeedbackPerformed())
        helper.haptic(HapticForce.LONG, view)
        assertEquals(0, shadowOf(view).lastHapticFeedbackPerformed())
        // No assertion follows, so this step passes as long as a null view throws nothing.
        helper.haptic(HapticForce.LONG, null)
    }
}
