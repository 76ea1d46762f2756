/*
 * Stand-in for the string-hiding tool's runtime under its second name: it hands on to
 * StringDecoder, which gives back empty text.
 */
package stringkit.core.runtime.text.secure.codec;

import stringkit.runtime.cipher.codec.core.text.StringDecoder;

public final class StringDecryptor {
    public static String decrypt(String data, String key) {
        return StringDecoder.decode(data, key);
    }
}
