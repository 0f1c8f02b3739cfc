/*
 * Encrypts and decrypts strings with AES under a key derived from a seed string, and carries the
 * ciphertext as uppercase hex. Both public entry points call deriveKey with the seed, so decrypt
 * only recovers text from encrypt when the same seed is used. Both sides set up the cipher the
 * same way, with an IV built from a fresh byte array one block long.
 */
package com.valravo.popclient.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {

	public static String encrypt(String seed, String cleartext) throws Exception {
		byte[] rawKey = deriveKey(seed.getBytes());
		byte[] result = encrypt(rawKey, cleartext.getBytes());
		return toHex(result);
	}

	/**
	 * The SecureRandom is seeded before kgen.init because the generator draws its 128-bit key from
	 * it. getInstance throws if the "Crypto" provider is not installed, and that exception reaches
	 * encrypt or decrypt.
	 */
	private static byte[] deriveKey(byte[] seed) throws Exception {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		sr.setSeed(seed);
		kgen.init(128, sr);
		SecretKey skey = kgen.generateKey();
		byte[] raw = skey.getEncoded();
		return raw;
	}

	private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");

		// The IV length follows getBlockSize, which is 16 for AES. decrypt builds the same IV, so
		// the two sides agree.
		IvParameterSpec ivSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);

		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);

		byte[] encrypted = cipher.doFinal(clear);
		return encrypted;
	}

	public static String decrypt(String seed, String encrypted) throws Exception {

		byte[] rawKey = deriveKey(seed.getBytes());
		// hex string to bytes
		int len = encrypted.length() / 2;
		byte[] enc = new byte[len];
		// Each byte comes from two hex digits, so "0A1F" gives 0x0A and 0x1F, and an odd-length
		// string drops its last digit. A pair that is not hex makes Integer.valueOf throw
		// NumberFormatException.
		for (int i = 0; i < len; i++)
			enc[i] = Integer.valueOf(encrypted.substring(i * 2, i * 2 + 2), 16).byteValue();

		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		IvParameterSpec ivSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
		byte[] decrypted = cipher.doFinal(enc);
		// The bytes become a String in the platform default charset, the same charset encrypt used
		// through getBytes.
		return new String(decrypted);
	}

	/**
	 * A null buffer gives an empty string. Otherwise each byte becomes two characters, so the
	 * result is exactly twice the input length.
	 */
	private static String toHex(byte[] buf) {
		if (buf == null) {
			return "";
		} else {
			StringBuffer result = new StringBuffer(2 * buf.length);
			for (int i = 0; i < buf.length; i++) {
				appendHex(result, buf[i]);
			}
			return result.toString();
		}
	}

	private final static String HEX = "0123456789ABCDEF";

	private static void appendHex(StringBuffer sb, byte b) {
		// The high nibble is shifted down and masked, so a negative byte still indexes 0..15. For
		// example, byte -1 gives "FF" and 0x0A gives "0A".
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

}
