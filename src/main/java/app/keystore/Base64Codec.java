package app.keystore;

import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

public final class Base64Codec {
    private static final byte[] decodeBytes(String string) {
        // Flag 0 is the default mode, which accepts the padded, line-wrapped text that encoding
        // produces.
        byte[] bytes = Base64.decode(string,0);
        Intrinsics.checkNotNullExpressionValue(bytes, "decode(this, 0)");
        return bytes;
    }

    private static final String encodeString(byte[] bytes) {
        // Default flags add padding and a newline every 76 characters; decode with the same class.
        String str = Base64.encodeToString(bytes, 0);
        Intrinsics.checkNotNullExpressionValue(str, "encodeToString(this, 0)");
        return str;
    }

    public static final byte[] decodeBase64(String string) {
        return decodeBytes(string);
    }

    public static final String encodeBase64(byte[] byteArray) {
        return encodeString(byteArray);
    }
}
