/*
 * What the installation company's screen calls on itself and its activity: back presses routed to
 * the screen, a snackbar, the error and alert dialogs, and a theme colour's resource.
 */
package com.jalrovik.b2b.installercompany.presentation.settings

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import androidx.activity.OnBackPressedCallback
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.jalrovik.b2b.installercompany.R

/** The activity's back presses go to onBack while the fragment's view is there. */
fun Fragment.addBackPressCallBack(onBack: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBack()
    })
}

fun Fragment.showSnackBar(message: String) = Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()

/** A settings change that failed: its message, and onConfirm once the user has read it. */
fun Activity.showSettingsError(message: String, onConfirm: () -> Unit) {
    AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.ok) { _, _ -> onConfirm() }.show()
}

fun Fragment.showAlertDialog(title: String, message: String, positiveButtonText: String, positiveClickListener: () -> Unit): AlertDialog =
    AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
        .setPositiveButton(positiveButtonText) { _, _ -> positiveClickListener() }.show()

/** The colour resource that the context's theme gives the attribute. */
@ColorRes
fun getThemeColorResId(context: Context, @AttrRes attr: Int): Int =
    TypedValue().also { context.theme.resolveAttribute(attr, it, true) }.resourceId
