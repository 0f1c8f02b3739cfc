/*
 * Registers, as the first provider, one named "Crypto" whose SHA1PRNG is the SUN one and whose
 * "AES" always runs SunJCE's AES/ECB/PKCS5Padding.
 */
package com.valravo.popclient.host;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

/**
 * Host stand-in: the security provider "Crypto" that phones of the app's day had and Robolectric's JVM lacks,
 * for util/AesCrypto. It gives back what those phones did: SHA1PRNG from the provider "Crypto" (here the JVM's
 * own SHA1PRNG, deterministic when seeded before first use), and a plain "AES" cipher that, like the phones',
 * is AES/ECB/PKCS5Padding and leaves an IV unused (the JVM's own "AES" refuses an IV in ECB mode). Runs and tests
 * call {@link #install()}, which puts it first so that Cipher.getInstance("AES") finds it.
 */
public final class CryptoProvider extends Provider {

	public CryptoProvider() {
		super("Crypto", "1.0", "SHA1PRNG and AES as the app's phones had them");
		put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
		put("Cipher.AES", Aes.class.getName());
	}

	public static void install() {
		if (Security.getProvider("Crypto") == null) {
			Security.insertProviderAt(new CryptoProvider(), 1);
		}
	}

	public static final class Sha1Prng extends SecureRandomSpi {
		private final SecureRandom random;

		public Sha1Prng() throws GeneralSecurityException {
			random = SecureRandom.getInstance("SHA1PRNG", "SUN");
		}

		@Override
		protected void engineSetSeed(byte[] seed) {
			random.setSeed(seed);
		}

		@Override
		protected void engineNextBytes(byte[] bytes) {
			random.nextBytes(bytes);
		}

		@Override
		protected byte[] engineGenerateSeed(int numBytes) {
			return random.generateSeed(numBytes);
		}
	}

	/** "AES": the JVM's AES/ECB/PKCS5Padding, with any IV given at init left unused. */
	public static final class Aes extends CipherSpi {
		private final Cipher cipher;

		public Aes() throws GeneralSecurityException {
			cipher = Cipher.getInstance("AES/ECB/PKCS5Padding", "SunJCE");
		}

		/**
		 * Any mode or padding asked for, such as "AES/CBC/PKCS5Padding", is ignored and the cipher
		 * stays ECB with PKCS5 padding, unlike SunJCE's AES, which applies the requested mode.
		 */
		@Override
		protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		}

		@Override
		protected void engineSetPadding(String padding) throws NoSuchPaddingException {
		}

		@Override
		protected int engineGetBlockSize() {
			return cipher.getBlockSize();
		}

		@Override
		protected int engineGetOutputSize(int inputLen) {
			return cipher.getOutputSize(inputLen);
		}

		@Override
		protected byte[] engineGetIV() {
			return null;
		}

		@Override
		protected AlgorithmParameters engineGetParameters() {
			return null;
		}

		@Override
		protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
			cipher.init(opmode, key, random);
		}

		@Override
		protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException {
			cipher.init(opmode, key, random);
		}

		@Override
		protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random) throws InvalidKeyException {
			cipher.init(opmode, key, random);
		}

		@Override
		protected byte[] engineUpdate(byte[] input, int offset, int len) {
			return cipher.update(input, offset, len);
		}

		@Override
		protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outputOffset) throws ShortBufferException {
			return cipher.update(input, offset, len, output, outputOffset);
		}

		@Override
		protected byte[] engineDoFinal(byte[] input, int offset, int len) throws IllegalBlockSizeException, BadPaddingException {
			return cipher.doFinal(input, offset, len);
		}

		@Override
		protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outputOffset)
				throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
			return cipher.doFinal(input, offset, len, output, outputOffset);
		}
	}
}
