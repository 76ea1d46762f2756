/*
 * Stand-in for the runtime of the string-hiding tool that the app was built with. The sources
 * keep their strings hidden and no decoder ships with them: this decodes nothing and gives back
 * empty text for every hidden string.
 */
package stringkit.runtime.cipher.codec.core.text;

public final class StringDecoder {
    public static String decode(String data, String key) {
        return "";
    }
}
