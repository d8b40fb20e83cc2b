package strings;

/**
 * String helpers for amounts shown without their sign.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The text without the given character at its start, however often it repeats there.
     */
    public static String trimStart(String text, char character) {
        int start = 0;
        while (start < text.length() && text.charAt(start) == character) {
            start++;
        }
        return text.substring(start);
    }
}
