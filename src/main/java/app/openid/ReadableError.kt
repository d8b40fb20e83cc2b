/*
 * Picks the strings shown for a failed step: network trouble gets the no-internet texts,
 * everything else the generic ones, and the cause travels along.
 */
package app.openid

import androidx.annotation.StringRes
import dk.solvinix.app.R
import java.io.IOException
import net.openid.appauth.AuthorizationException

/** A failed sign-in step as the member reads it: a title, a description and the cause. */
data class ReadableError(@StringRes val title: Int, @StringRes val description: Int, val error: Throwable)

fun mapErrorToReadableText(error: Throwable): ReadableError =
    if (error is IOException || error == AuthorizationException.GeneralErrors.NETWORK_ERROR)
        ReadableError(R.string.error_no_internet_title, R.string.error_no_internet_description, error)
    else
        ReadableError(R.string.error_generic_title, R.string.error_generic_description, error)
