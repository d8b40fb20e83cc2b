package util

data class CipherKeyPair<C, K>(val cipher: C, val key: K)
