/*
 * Small view helpers of the b2b screens: a failure shown as a long toast of its message, and an
 * end padding set from a dimension.
 */
package unnamed

import android.view.View
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import com.jalrovik.utils.AndroidUtils

fun Fragment.handleFailure(failure: ErrorCodes) {
    Toast.makeText(requireContext(), AndroidUtils.codeToMessage(failure.errorMessage), Toast.LENGTH_LONG).show()
}

fun View.updateEndPaddingRelative(@DimenRes padding: Int) {
    updatePaddingRelative(end = resources.getDimensionPixelSize(padding))
}
