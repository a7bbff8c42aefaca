/*
 * Failures the app's use cases, stores and screens pass around: a server or local message, the
 * local storage failures, and access denial.
 */
package unnamed

abstract class ErrorCodes {
    open val errorMessage: String get() = javaClass.simpleName

    data class MessageError(override val errorMessage: String) : ErrorCodes()

    object RealmClosed : ErrorCodes()

    object NotFound : ErrorCodes()

    object TransactionFailed : ErrorCodes()

    override fun toString(): String = errorMessage

    companion object {
        const val `$stable` = 0

        @JvmField
        val realmClosed: ErrorCodes = RealmClosed

        @JvmField
        val notFound: ErrorCodes = NotFound

        @JvmField
        val transactionFailed: ErrorCodes = TransactionFailed
    }
}

/** The user lacks the right to do what was asked. */
object AccessDeniedFailure : ErrorCodes()

/** What a use case comes back with: a Result. */
interface Outcome<out T>

/** Outcome of a use case or a store call. */
sealed class Result<out T> : Outcome<T> {
    data class Success<out T>(val value: T) : Result<T>()

    data class Error(val value: ErrorCodes) : Result<Nothing>()
}

/** The value of a success; [value] in place of an error. */
fun <T> Result<T>.onResultErrorReturn(value: T): T = if (this is Result.Success) this.value else value

/** A failure the app finds itself, before asking the cloud. */
sealed class DomainError : ErrorCodes() {
    /** Told to the user as the string resource's text. */
    data class Message(@androidx.annotation.StringRes val messageRes: Int) : DomainError()
}
