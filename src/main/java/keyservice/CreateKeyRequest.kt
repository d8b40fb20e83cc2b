package keyservice

data class CreateKeyRequest(val pin: String)
