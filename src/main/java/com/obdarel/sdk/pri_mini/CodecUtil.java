package com.obdarel.sdk.pri_mini;

/**
 * Turns messages into bytes and back.
 */
public class CodecUtil {

    public static byte[] encode(ProtoMessage message) {
        ProtoWriter writer = new ProtoWriter(256);
        message.writeTo(writer);
        return writer.toByteArray();
    }

    /**
     * Fills the template from the bytes and returns it; null when the bytes are not such a
     * message. With strict, bytes left over also count as an error.
     */
    public static <T extends ProtoMessage> T decode(byte[] data, T template, boolean strict) {
        if (data == null || template == null) {
            return null;
        }
        try {
            ProtoReader reader = new ProtoReader(data);
            template.readFrom(reader);
            if (strict && !reader.isExhausted()) {
                return null;
            }
            return template;
        } catch (RuntimeException e) {
            if (ProtoReader.isFormatError(e)) {
                return null;
            }
            throw e;
        }
    }
}
