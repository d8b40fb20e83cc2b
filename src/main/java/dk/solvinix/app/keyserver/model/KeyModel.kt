package dk.solvinix.app.keyserver.model

/**
 * A key from the key server: its id, the AES key (Base64) that encrypts the stored refresh token,
 * and the long secret that a biometric login sends instead of the PIN.
 */
data class KeyModel(val keyId: String, val key: String, val secret: String)
