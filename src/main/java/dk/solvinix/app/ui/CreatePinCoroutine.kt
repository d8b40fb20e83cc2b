/*
 * Logs in with a new PIN, then hands a success or failure result to its handler on the main
 * thread, and other results are dropped.
 */
package dk.solvinix.app.ui

import androidx.lifecycle.lifecycleScope
import app.openid.Result.Failure
import app.openid.OpenId
import app.openid.Result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun LoginActivity.createPinCoroutine(
    pin: String
) {
    coroutineScope {
        // await suspends this function until the login started with this scope returns a result.
        when (val result = OpenId.loginWithNewPinAsync(pin, this).await()) {
            is Success -> lifecycleScope.launch(Dispatchers.Main) {
                LoginActivity.CreatePinSuccess(this@createPinCoroutine, result)()
            }
            is Failure -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    LoginActivity.CreatePinFailure(this@createPinCoroutine, result)()
                }
            }
            else -> Unit
        }
    }
}
