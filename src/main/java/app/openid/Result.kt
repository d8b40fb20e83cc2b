/*
 * Carries a step's outcome as a Success with a value or a Failure with its Throwable.
 */
package app.openid

/** The outcome of a sign-in or key-server step: a value, or the error that stopped it. */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Failure<out T>(val error: Throwable) : Result<T>()

    companion object {
        /**
         * Null selects Failure, so of(null, e) gives Failure(e); the error argument is built even
         * when it goes unused.
         */
        fun <T> of(value: T?, error: Throwable): Result<T> =
            if (value != null) Success(value) else Failure(error)
    }
}
