/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 X.509 bytes, using PKCS#1 v1.5
 * padding, and returns Base64 ciphertext, or null on any error.
 */
package com.torrera.drahimsa.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    public static String encrypt(String plainText, String stringKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(Base64.decode(stringKey, Base64.DEFAULT));
            PublicKey publicKey = keyFactory.generatePublic(pubKeySpec);

            // This padding limits input to the key size in bytes minus 11, e.g. 245 bytes for a
            // 2048-bit key; longer input throws and returns null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encodedBytes = cipher.doFinal(plainText.getBytes("UTF-8"));
            return Base64.encodeToString(encodedBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
