/*
 * Static helpers for lenient integer parsing, MD5 hex digests and killing the current process.
 */
package com.weltania.android.utils;

import android.os.Process;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BRUtils {

    /**
     * Gives 0 for null, empty, non-numeric or out-of-range text: "42" gives 42, while "4.2" and
     * "3000000000" give 0.
     */
    public static int fmtInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getLongMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x keeps leading zeros, so a digest whose first byte is 0x0a still gives 32
            // lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void exitApp() {
        Process.killProcess(Process.myPid());
    }
}
