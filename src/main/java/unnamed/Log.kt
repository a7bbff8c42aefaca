/*
 * The app's log: printf-style messages, optionally with a throwable first, written to the system
 * log under one tag.
 */
package unnamed

object Log {
    const val TAG = "App"

    @JvmStatic
    fun d(message: String, vararg args: Any?) {
        android.util.Log.d(TAG, format(message, args))
    }

    @JvmStatic
    fun i(message: String, vararg args: Any?) {
        android.util.Log.i(TAG, format(message, args))
    }

    @JvmStatic
    fun w(throwable: Throwable, message: String, vararg args: Any?) {
        android.util.Log.w(TAG, format(message, args), throwable)
    }

    @JvmStatic
    fun e(message: String, vararg args: Any?) {
        android.util.Log.e(TAG, format(message, args))
    }

    @JvmStatic
    fun e(throwable: Throwable, message: String, vararg args: Any?) {
        android.util.Log.e(TAG, format(message, args), throwable)
    }

    private fun format(message: String, args: Array<out Any?>) = if (args.isEmpty()) message else message.format(*args)
}
