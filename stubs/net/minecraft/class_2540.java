// Stand-in for Minecraft's PacketByteBuf (class_2540): a byte buffer holding strings as the game
// writes them (VarInt length, then UTF-8), refusing one longer than its maximum.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private static final int DEFAULT_MAX = 32767;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private int readerIndex;

    public class_2540 method_10788(String value, int maxLength) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        if (value.length() > maxLength || bytes.length > maxLength * 3) {
            // Oversized strings throw IllegalArgumentException in this stub. Minecraft throws
            // Netty's EncoderException when writing and DecoderException when reading.
            throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        }
        writeVarInt(bytes.length);
        out.writeBytes(bytes);
        return this;
    }

    public String method_10800(int maxLength) {
        int length = readVarInt();
        if (length < 0 || length > maxLength * 3) {
            throw new IllegalArgumentException("Encoded string length " + length + " is over the maximum of " + maxLength * 3);
        }
        String value = new String(out.toByteArray(), readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        if (value.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        }
        return value;
    }

    public class_2540 method_10814(String value) {
        return method_10788(value, DEFAULT_MAX);
    }

    public String method_19772() {
        return method_10800(DEFAULT_MAX);
    }

    private void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            out.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    private int readVarInt() {
        byte[] data = out.toByteArray();
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = data[readerIndex++];
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalArgumentException("VarInt too big");
    }
}
