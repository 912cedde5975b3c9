package org.pelrevik.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC encryption with a passphrase. The key is the SHA-256 hash of the passphrase and
 * every encryption uses a fresh random IV, which is put in front of the cipher text before the
 * Base64 encoding, so decryptCipherTextWithRandomIV only needs the same passphrase.
 */
public class CryptLib {

    private static final int IV_LENGTH = 16;

    private final Cipher _cx;

    public CryptLib() throws NoSuchAlgorithmException, NoSuchPaddingException {
        _cx = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    private SecretKeySpec getKey(String key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(keyBytes, "AES");
    }

    /**
     * Base64 of IV followed by the AES cipher text of plainText.
     */
    public String encryptPlainTextWithRandomIV(String plainText, String key) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        _cx.init(Cipher.ENCRYPT_MODE, getKey(key), new IvParameterSpec(iv));
        byte[] encrypted = _cx.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

        byte[] result = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * Reverses encryptPlainTextWithRandomIV with the same key.
     */
    public String decryptCipherTextWithRandomIV(String cipherText, String key) throws Exception {
        byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
        byte[] iv = Arrays.copyOfRange(data, 0, IV_LENGTH);
        byte[] encrypted = Arrays.copyOfRange(data, IV_LENGTH, data.length);
        _cx.init(Cipher.DECRYPT_MODE, getKey(key), new IvParameterSpec(iv));
        byte[] decrypted = _cx.doFinal(encrypted);
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
