package com.talratra.guang.convert;

import android.util.Base64;

import com.android.encode.encode24.AESUtils;
import com.android.encode.encode24.GZEncodeUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encodings of the app's HTTP traffic: request and answer bodies are packed with the encode24 library's gzip
 * format (which the server reads and writes), the header is signed with a SHA-256 digest, device fields are
 * sealed with AES, and locally kept text is Base64.
 */
public final class Convert {

    private Convert() {
    }

    /** Packs a request body. */
    public static String encode(String text) {
        return GZEncodeUtils.aEn3(text);
    }

    /** Unpacks an answer body. */
    public static String decode(String text) {
        return GZEncodeUtils.aDe3(text);
    }

    /** Packs a request body with gzip. */
    public static String encodeGzip(String text) {
        return GZEncodeUtils.aEn3(text);
    }

    /** Packs a JSON request body. */
    public static String encode(JSONObject body) {
        return encode(body == null ? "" : body.toString());
    }

    /** Packs a JSON request body with gzip. */
    public static String encodeGzip(JSONObject body) {
        return encodeGzip(body == null ? "" : body.toString());
    }

    /** Signs a JSON header: the digest of its text. */
    public static String sign(JSONObject json) {
        return sign(json == null ? "" : json.toString());
    }

    /** SHA-256 digest of the text, in lower-case hex. */
    public static String sign(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Encodes locally kept text. */
    public static String aEn1(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Decodes text written by {@link #aEn1}. */
    public static String aDe1(String text) {
        if (text == null) {
            return null;
        }
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /** Seals the device-info body of a "cook" request (AES, unreadable on the way). */
    public static String encrypt(JSONObject body) {
        return AESUtils.encrypt(body == null ? "" : body.toString());
    }
}
