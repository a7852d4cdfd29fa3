package com.M.utils.crypto;

import java.security.MessageDigest;

/**
 * Hashes for the protocol: request/response signatures and the password sent at login.
 * Both are the lower-case MD5 hex of the UTF-8 text.
 */
public class CryptoUtil {

    public static String signature(String text) {
        // Lower-case hex, 32 characters.
        return md5(text);
    }

    public static String encodePasswd(String passwd) {
        return md5(passwd);
    }

    private static String md5(String text) {
        try {
            // String.valueOf turns null into "null", so a null text still gets a hash.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff turns a negative byte into two hex digits; -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Happens only if MD5 or UTF-8 is missing, and every Java platform has both.
            return "";
        }
    }
}
