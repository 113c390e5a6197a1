/*
 * Process-wide Blowfish encrypt and decrypt helper. The single eagerly created instance builds
 * both ciphers once in its constructor, and callers reach it through getInstance. Both ciphers use
 * CBC with PKCS5 padding, the same key bytes and the same fixed eight-byte IV, so output from
 * encrypt can be reversed by decrypt.
 */
package unnamed;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BlowfishCipher {
	private Cipher encryptor;
	private Cipher decryptor;
	private static BlowfishCipher INSTANCE = new BlowfishCipher();

	private BlowfishCipher() {
		String key = "REPLACE_WITH_KEY";
		initCiphers(key);
	}
	
	public static BlowfishCipher getInstance() {
		return INSTANCE;
	}

	private void initCiphers(String key) {
		try {
			byte[] iv = { 0, 0, 0, 0, 0, 0, 0, 0 };
			// getBytes uses the platform default charset, so for non-ASCII key text the key bytes
			// depend on that charset.
			byte[] raw = key.getBytes();

			final SecretKeySpec skeySpec = new SecretKeySpec(raw, "Blowfish");

			decryptor = Cipher.getInstance("Blowfish/CBC/PKCS5Padding");
			decryptor.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
			encryptor = Cipher.getInstance("Blowfish/CBC/PKCS5Padding");
			encryptor.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public byte[] encrypt(byte[] string) {
		// Block-size and padding errors are printed and null is returned, so callers must check
		// the result.
		byte encrypted[] = null;
		try {
			encrypted = encryptor.doFinal(string);
		} catch (IllegalBlockSizeException | BadPaddingException e) {
			e.printStackTrace();
		}
		return encrypted;
	}

	public byte[] decrypt(byte[] decrypted) {
		byte[] ascii = null;
		try {
			ascii = decryptor.doFinal(decrypted);
		} catch (IllegalBlockSizeException | BadPaddingException e) {
			e.printStackTrace();
		}
		return ascii;
	}

}
