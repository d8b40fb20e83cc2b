package keyservice

/** Asks for a stored key with either the PIN or the long secret (the other stays null). */
data class KeyRequest(val keyId: String, val pin: String? = null, val longSecret: String? = null)
