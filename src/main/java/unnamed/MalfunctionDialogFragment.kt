/* A dialog listing the malfunctions a device reports, each as its title and description. */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.jalrovik.devices.presentation.commons.malfunction.MalfunctionParam
import com.jalrovik.pro.R

class MalfunctionDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both arrays are put in the arguments only by show, so building this fragment any other
        // way makes the `!!` here throw.
        val titles = requireArguments().getIntArray(TITLES)!!
        val descriptions = requireArguments().getIntArray(DESCRIPTIONS)!!
        // show fills both arrays from the same list, so they have equal length and index i pairs a
        // title with its description. Two params give "T1\nD1\n\nT2\nD2", with each title above
        // its description and a blank line between entries.
        val text = titles.indices.joinToString("\n\n") { getString(titles[it]) + "\n" + getString(descriptions[it]) }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.malfunction)
            .setMessage(text)
            .setPositiveButton(R.string.ok, null)
            .create()
    }

    companion object {
        private const val TITLES = "titles"
        private const val DESCRIPTIONS = "descriptions"
        const val TAG = "malfunction"

        fun show(fragmentManager: FragmentManager, params: List<MalfunctionParam>) {
            MalfunctionDialogFragment().apply {
                arguments = Bundle().apply {
                    // The params go in as two int arrays in the arguments, which are restored when
                    // the fragment is recreated, so onCreateDialog can build the same text again.
                    putIntArray(TITLES, params.map { it.title }.toIntArray())
                    putIntArray(DESCRIPTIONS, params.map { it.description }.toIntArray())
                }
            }.show(fragmentManager, TAG)
        }
    }
}
