/*
 * Base of the app's bottom sheets: a material bottom sheet dialog; a failure they hear is shown
 * through the fragments' handleFailure.
 */
package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment()
