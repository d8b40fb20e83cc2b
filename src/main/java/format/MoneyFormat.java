/*
 * Formats a SHA-256 hex digest of a string and parses dotted whole-kroner amounts into a long.
 */
package format;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Amounts as the backend writes them ("1.234.567": whole kroner, '.' grouping) and a hash that
 * keeps a member number out of preference keys.
 */
public final class MoneyFormat {

    private MoneyFormat() {
    }

    public static String hash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            // %064x keeps leading zeros, so the result is always 64 lowercase hex characters.
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static long parseAmount(String amount) {
        // Strips every dot, so "1.234.567" gives 1234567; a comma or a space still throws
        // NumberFormatException.
        return Long.parseLong(amount.replace(".", ""));
    }
}
