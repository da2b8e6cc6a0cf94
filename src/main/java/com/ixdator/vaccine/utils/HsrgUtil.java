package com.ixdator.vaccine.utils;

/**
 * Byte and hex helpers for the monitor's UDP packets. Multi-byte values are big-endian (network
 * order).
 */
public class HsrgUtil {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Two hex digits a byte, upper case: {0x12, 0xAB} gives "12AB".
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift matters because bytes are signed. 0xAB >> 4 is -6, and &
            // 0x0F makes it 0xA.
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Inverse of bytesToHexString, either case; an odd last digit is ignored.
     */
    public static byte[] hexStringToBytes(String hex) {
        // A null string or a non-hex pair throws. Values above 7F wrap, so "FF" gives -1.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * The value in hex, left-padded with zeros to length digits: (35, 4) gives "0023". A value
     * with more digits keeps only the last length of them.
     */
    public static String int2HexString(int value, int length) {
        // toHexString gives lower case, unlike bytesToHexString. A negative value gives 8
        // two's-complement digits, so (-1, 4) gives "ffff".
        StringBuilder sb = new StringBuilder(Integer.toHexString(value));
        while (sb.length() < length) sb.insert(0, '0');
        return sb.substring(sb.length() - length);
    }

    /**
     * Signed 16-bit value of two bytes, as a waveform sample.
     */
    public static short bytes2Short(byte high, byte low) {
        // Only low is masked; high keeps its sign, so {0xFF, 0xFE} gives -2.
        return (short) ((high << 8) | (low & 0xFF));
    }

    public static short bytes2Short(byte[] bytes) {
        // Reads only the first two bytes; fewer than two throws.
        return bytes2Short(bytes[0], bytes[1]);
    }

    /**
     * Unsigned value of one to eight bytes: {0x02, 0x88} gives 648.
     */
    public static long bytes2Long(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            // An empty array gives 0. With more than eight bytes, the earliest ones are shifted
            // out.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * 32-bit value of four bytes.
     */
    public static int bytes2Int(byte[] bytes) {
        // Keeps the low 32 bits, so {0xFF, 0xFF, 0xFF, 0xFF} gives -1.
        return (int) bytes2Long(bytes);
    }

    /**
     * Unsigned 32-bit value of four bytes, as a time in seconds.
     */
    public static long byteToLong(byte b0, byte b1, byte b2, byte b3) {
        return bytes2Long(new byte[]{b0, b1, b2, b3});
    }

    /**
     * Unsigned 16-bit value of two bytes.
     */
    public static int byteToInt(byte high, byte low) {
        // Range 0 to 65535.
        return (int) bytes2Long(new byte[]{high, low});
    }

    /**
     * Four bytes of seconds since 1970 as millis.
     */
    public static long parseDate(byte[] bytes) {
        // Unsigned, so a first byte of 0x80 or more stays positive instead of wrapping.
        return bytes2Long(bytes) * 1000L;
    }
}
