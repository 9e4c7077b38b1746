/*
 * Builds the text to sign from request arguments and hashes strings with MD5 into lowercase hex.
 */
package com.bravotra.loginandpay.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class MD5Utils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; "" for null.
     */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0-255, and %02x pads it to two digits: -1
                // gives "ff", 10 gives "0a". The 16 digest bytes make 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Joins the arguments as key=value pairs sorted by key with "&", the text that gets signed.
     */
    public static String appendArgumentMapToMd5String(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap orders keys in String order, so {b=2, a=1} gives "a=1&b=2". An empty map gives
        // "", a null key throws, and a null value prints as null.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
