/*
 * Hashes a string to MD5 and returns it as lowercase hex.
 */
package com.landeza.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 32 位小写十六进制的 MD5
     */
    public static String GetMD5Code(String str) {
        try {
            // The text is encoded as UTF-8 before hashing, so results match other UTF-8 MD5 tools;
            // a null str throws.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking widens each signed byte to 0..255, so byte -1 prints "ff". The 16 digest
                // bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
