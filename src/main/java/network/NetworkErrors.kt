package network

import dk.solvinix.app.openid.keyserver.UserLockedException
import java.io.IOException
import net.openid.appauth.AuthorizationException

/** True when the error means the server could not be reached (a locked user is an answer, not that). */
fun Throwable.isNetworkError(): Boolean =
    this is IOException && this !is UserLockedException || this == AuthorizationException.GeneralErrors.NETWORK_ERROR
