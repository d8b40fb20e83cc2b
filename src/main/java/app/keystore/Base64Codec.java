/*
 * Wraps Android Base64 in DEFAULT mode for both directions, so the stored text round-trips
 * exactly, and fails fast when the platform returns null.
 */
package app.keystore;

import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

public final class Base64Codec {
    private static final byte[] decodeBytes(String string) {
        // The default mode accepts the padded, line-wrapped text that encoding produces.
        byte[] bytes = Base64.decode(string, Base64.DEFAULT);
        // Throws at once on a null result, which keeps null out of callers that expect an array.
        Intrinsics.checkNotNullExpressionValue(bytes, "decode(this, 0)");
        return bytes;
    }

    private static final String encodeString(byte[] bytes) {
        // DEFAULT output ends with a line break, so encoded strings are not bare Base64 and must
        // be decoded with the same mode.
        String encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
        Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(this, 0)");
        return encoded;
    }

    public static final byte[] decodeBase64(String string) {
        return decodeBytes(string);
    }

    public static final String encodeBase64(byte[] byteArray) {
        return encodeString(byteArray);
    }
}
