/*
 * XORs each byte with the key byte at its index modulo the key length; with a 2-byte key, byte 4
 * uses key[0].
 */
package com.obdarel.sdk.pri_mini;

/** XOR with a repeating key; the same operation encrypts and decrypts. */
public class XorUtil {

    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data == null) {
            return null;
        }
        // With no key, a copy of the data comes back, not the input array itself.
        if (key == null || key.length == 0) {
            return data.clone();
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return encrypt(data, key);
    }
}
