package keyservice

data class KeyResponse(val keyId: String, val key: String, val secret: String)
