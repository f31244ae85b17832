// Stand-in for com.android.encode.encode24.AESUtils (not served), which the app uses to hide one device field
// before sending it. Real AES work: AES/CBC/PKCS5Padding with a fresh IV per call, written as
// Base64(IV + ciphertext). The caller passes no key and the vendor's key lives in its library, which is not
// here (nothing hidden is decoded or guessed), so the stand-in makes a random AES-128 key once per process:
// the field leaves the device unreadable, as the caller intends.
package com.android.encode.encode24;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class AESUtils {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static SecretKey key;

    private AESUtils() {
    }

    private static synchronized SecretKey key() throws GeneralSecurityException {
        if (key == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128, RANDOM);
            key = generator.generateKey();
        }
        return key;
    }

    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
