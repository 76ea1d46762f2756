/*
 * Delegates to Methods.base64Decode; the tests show malformed input there throwing
 * IllegalArgumentException.
 */
package com.bx.xc7911.encryption;

import com.bx.xc7911.util.Methods;

/**
 * Decodes values stored in the preferences file, which are kept in Base64.
 */
public class Encrypt {
    public static String decode(String encoded) {
        return Methods.base64Decode(encoded);
    }
}
