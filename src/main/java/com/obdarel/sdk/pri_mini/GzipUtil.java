/*
 * Gzip-compresses and decompresses byte arrays entirely in memory. Both directions return null on
 * an I/O error.
 */
package com.obdarel.sdk.pri_mini;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Gzip; null when the data cannot be (de)compressed. */
public class GzipUtil {

    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the gzip stream at the end of the try writes the gzip trailer, so toByteArray
        // must come after the block; reading the bytes inside it would give an incomplete stream.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    public static byte[] decompress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            int n;
            // Corrupt or non-gzip input throws an IOException inside the try and yields null
            // rather than partial output.
            while ((n = gzip.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }
}
