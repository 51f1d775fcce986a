/*
 * Encrypts UTF-8 text with single DES (ECB, PKCS5 padding) and returns the cipher bytes as Base64
 * text; the network tests reverse this to read posted data.
 */
package com.quavizo.sdk.utils.encrypt;

import com.quavizo.sdk.utils.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Des {

    /**
     * DES加密（ECB/PKCS5Padding，密钥取前8字节），返回密文的Base64文本
     */
    public static String encode(String key, String data) {
        try {
            // DESKeySpec takes the first 8 key bytes and throws for a shorter key, which surfaces
            // as IllegalStateException below.
            DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
            // Padding fills to the next multiple of 8 bytes: 10 bytes of text give 16 cipher bytes
            // and 24 Base64 characters.
            return Base64.encode(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
