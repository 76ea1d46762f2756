/*
 * Static helpers for string matching and concatenation.
 */
package text;

import java.util.Arrays;

/**
 * String helpers.
 */
public class StringMatcher {
    /**
     * Whether source, split by the separator (a regular expression, as String.split takes it),
     * holds value as one of its parts.
     */
    public static boolean matches(String source, String separator, String value) {
        // The separator is a regex and trailing empty parts are dropped. For example,
        // matches("x.y", ".", "x") is false, because every character matches "." and every part is
        // dropped.
        return Arrays.asList(source.split(separator)).contains(value);
    }

    public static StringBuilder newBuilder(String first, String second) {
        // A null first throws NullPointerException in the StringBuilder constructor, while a null
        // second is appended as the text null.
        return new StringBuilder(first).append(second);
    }

    public static String concat(String... parts) {
        // Joins with no separator between parts; a null element appears as the text null.
        return String.join("", parts);
    }
}
