package app.openid

import dk.solvinix.app.keyserver.model.KeyModel

/** A restore from the key server: the result, and the key even when a later step failed. */
data class AuthResult(val result: Result<KeyModel>, val key: KeyModel? = null)
