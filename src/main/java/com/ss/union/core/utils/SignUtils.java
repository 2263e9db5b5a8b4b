/*
 * Computes an HMAC-SHA256 signature of a string and returns it as 32 raw bytes.
 */
package com.ss.union.core.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignUtils {
    private SignUtils() {
    }

    /**
     * HMAC-SHA256 of the string's UTF-8 bytes, keyed with the key's UTF-8 bytes.
     */
    public static byte[] sign(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            // Every Java platform must support HmacSHA256, so this is not expected; wrapping it
            // keeps the checked exception away from callers.
            throw new IllegalStateException(e);
        }
    }
}
