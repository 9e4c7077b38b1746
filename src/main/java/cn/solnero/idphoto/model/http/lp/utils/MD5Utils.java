/*
 * MD5 helpers for signing requests: one turns a text into a lower-case hex digest, the other joins
 * parameters into a key-sorted "k=v&k=v" string, usually hashed with the first.
 */
package cn.solnero.idphoto.model.http.lp.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class MD5Utils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            // MD5 is a required algorithm on every Java platform, so the catch below is not
            // expected to run.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the byte unsigned, and %02x pads it to two digits: byte
                // -1 gives "ff", byte 10 gives "0a", so 16 bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * "k1=v1&k2=v2..." with the keys sorted; null values are left out.
     */
    public static String appendArgumentMapToMd5String(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts by key, so {b=2, a=1, c=null} gives "a=1&b=2" whatever the
        // order of the given map.
        for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // The '&' goes only between pairs, so there is none at the start and none after a
            // skipped null.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
