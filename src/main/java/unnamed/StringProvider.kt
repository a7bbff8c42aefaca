/*
 * The app's strings for code that has no Context at hand (controllers, reducers, mappers): set up
 * once with the application context.
 */
package unnamed

import android.content.Context
import androidx.annotation.StringRes
import com.jalrovik.pro.R

object StringProvider {
    const val `$stable` = 0

    private lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any): String = context.getString(id, *args)

    /** The message the user sees for a failure. */
    fun messageForFailure(failure: ErrorCodes): String = when (failure) {
        is ErrorCodes.MessageError -> failure.errorMessage
        is AccessDeniedFailure -> getString(R.string.access_denied)
        is DomainError.Message -> getString(failure.messageRes)
        is ErrorCodes.NotFound -> getString(R.string.not_found)
        else -> getString(R.string.something_went_wrong)
    }
}

fun getString(@StringRes id: Int, vararg args: Any): String = StringProvider.getString(id, *args)

fun Int.getString(): String = StringProvider.getString(this)
