/*
 * Applies AES in CBC mode with PKCS5 padding and carries the ciphertext as Base64 text. decrypt
 * reverses encrypt only when given the same key bytes and IV, since both rebuild an AES key spec
 * from the key's encoded bytes.
 */
package org.pelrevik.eanmapp.familymapping;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtility {

    public static String encrypt(byte[] data, SecretKey key, byte[] iv) throws Exception{
        Cipher encryptionCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        encryptionCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getEncoded(), "AES"), new IvParameterSpec(iv));
        byte[] encryptedData = encryptionCipher.doFinal(data);
        // Flag 0 is Base64.DEFAULT, so the text is wrapped at 76 characters and ends with a
        // newline.
        String encryptedText = new String(Base64.encode(encryptedData, 0));
        return encryptedText;
    }

    public static String decrypt(String encryptedText, final SecretKey secretKey, final byte[] ivBytes) {
        try {
            byte[] encryptedBytes = Base64.decode(encryptedText, 0);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey.getEncoded(), "AES"), new IvParameterSpec(ivBytes));
            byte[] decryptedTextBytes = c.doFinal(encryptedBytes);
            return new String(decryptedTextBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
