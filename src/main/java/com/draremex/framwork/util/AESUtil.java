/*
 * Decrypts a Base64 string with AES/ECB/PKCS5Padding and uses the UTF-8 bytes of the key as the
 * AES key.
 */
package com.draremex.framwork.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES解密,密钥16位
 */
public class AESUtil {

	public static String Decrypt(String content, String key) {
		try {
			// The key must be 16, 24 or 32 bytes in UTF-8. Other lengths, bad Base64 or bad
			// padding all land in the catch and return null.
			SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			byte[] result = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
			return new String(result, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
