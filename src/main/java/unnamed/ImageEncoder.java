/*
 * Builds a PNG from an lcdui image: pixels become RGBA scanlines, wrapped in a zlib stream of
 * stored deflate blocks, then written as IHDR, IDAT and IEND chunks.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Image;

/**
 * Encodes an image as PNG bytes (8-bit RGBA). CLDC has no deflater, so the pixel data goes into
 * uncompressed ("stored") deflate blocks; CRC-32 and Adler-32 are computed here.
 */
public final class ImageEncoder {

    public byte[] encode(Image image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] argb = new int[w * h];
        image.getRGB(argb, 0, w, 0, 0, w, h);
        // scanlines: filter type 0, then R, G, B, A per pixel
        byte[] raw = new byte[h * (w * 4 + 1)];
        int k = 0;
        for (int i = 0; i < argb.length; i++) {
            if (i % w == 0) {
                raw[k++] = 0;
            }
            int p = argb[i];
            raw[k++] = (byte) (p >> 16);
            raw[k++] = (byte) (p >> 8);
            raw[k++] = (byte) p;
            // lcdui gives ARGB; PNG colour type 6 wants alpha after blue.
            raw[k++] = (byte) (p >>> 24);
        }
        ByteArrayOutputStream zlib = new ByteArrayOutputStream();
        // zlib header: deflate, 32 KB window, no dictionary; 0x7801 is a multiple of 31 as the
        // header check needs.
        zlib.write(0x78);
        zlib.write(0x01);
        int off = 0;
        do {
            // Stored blocks hold at most 65535 bytes; the do-while still writes one final block
            // when raw is empty.
            int n = Math.min(65535, raw.length - off);
            zlib.write(off + n == raw.length ? 1 : 0); // last-block flag, type 0 = stored
            // LEN then its one's complement NLEN, each low byte first; write keeps only the low 8
            // bits.
            zlib.write(n);
            zlib.write(n >> 8);
            zlib.write(~n);
            zlib.write(~n >> 8);
            zlib.write(raw, off, n);
            off += n;
        } while (off < raw.length);
        // Adler-32 of the uncompressed bytes, both sums mod 65521, written big-endian after the
        // blocks.
        int a = 1;
        int b = 0;
        for (int i = 0; i < raw.length; i++) {
            a = (a + (raw[i] & 0xff)) % 65521;
            b = (b + a) % 65521;
        }
        writeInt(zlib, (b << 16) | a);

        byte[] header = new byte[13];
        putInt(header, 0, w);
        putInt(header, 4, h);
        header[8] = 8; // bits per sample
        header[9] = 6; // colour type RGBA; compression, filter and interlace stay 0
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", zlib.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typed = new byte[4 + data.length];
        for (int i = 0; i < 4; i++) {
            typed[i] = (byte) type.charAt(i);
        }
        System.arraycopy(data, 0, typed, 4, data.length);
        // Bitwise CRC-32 over type and data but not the length; -(crc & 1) is all ones only when
        // the low bit is set, so the polynomial is XORed in just then.
        int crc = -1;
        for (int i = 0; i < typed.length; i++) {
            crc ^= typed[i] & 0xff;
            for (int j = 0; j < 8; j++) {
                crc = (crc >>> 1) ^ (0xEDB88320 & -(crc & 1));
            }
        }
        writeInt(out, data.length);
        out.write(typed, 0, typed.length);
        // Complementing finishes the CRC that started at all ones.
        writeInt(out, ~crc);
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        byte[] b = new byte[4];
        putInt(b, 0, v);
        out.write(b, 0, 4);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
