package com.obdarel.sdk.pri_mini;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Writes the SDK's tagged binary format. Each field is a head (tag byte, type byte) and its value:
 * ints as 4 bytes and longs as 8 (big-endian), strings and byte arrays with a 4-byte length, lists
 * as a 4-byte count and their elements, structs between a STRUCT_BEGIN and a STRUCT_END head.
 */
public class ProtoWriter {
    public static final byte TYPE_INT = 2;
    public static final byte TYPE_LONG = 3;
    public static final byte TYPE_STRING = 6;
    public static final byte TYPE_LIST = 9;
    public static final byte TYPE_STRUCT_BEGIN = 10;
    public static final byte TYPE_STRUCT_END = 11;
    public static final byte TYPE_BYTES = 13;

    public String charset = "UTF-8";
    private ByteBuffer buffer;

    public ProtoWriter(int capacity) {
        buffer = ByteBuffer.allocate(Math.max(capacity, 16));
    }

    /** Makes room for at least count more bytes. */
    public void reserve(int count) {
        if (buffer.remaining() < count) {
            ByteBuffer larger = ByteBuffer.allocate((buffer.capacity() + count) * 2);
            buffer.flip();
            larger.put(buffer);
            buffer = larger;
        }
    }

    public void writeHead(byte type, int tag) {
        reserve(2);
        buffer.put((byte) tag);
        buffer.put(type);
    }

    public void writeInt(int value, int tag) {
        writeHead(TYPE_INT, tag);
        reserve(4);
        buffer.putInt(value);
    }

    public void writeLong(long value, int tag) {
        writeHead(TYPE_LONG, tag);
        reserve(8);
        buffer.putLong(value);
    }

    public void writeBoolean(boolean value, int tag) {
        writeInt(value ? 1 : 0, tag);
    }

    public void writeString(String value, int tag) {
        byte[] bytes;
        try {
            bytes = (value == null ? "" : value).getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        writeHead(TYPE_STRING, tag);
        writeRaw(bytes);
    }

    public void writeBytes(byte[] value, int tag) {
        writeHead(TYPE_BYTES, tag);
        writeRaw(value == null ? new byte[0] : value);
    }

    public void writeStruct(ProtoMessage value, int tag) {
        writeHead(TYPE_STRUCT_BEGIN, tag);
        value.writeTo(this);
        writeHead(TYPE_STRUCT_END, 0);
    }

    public void writeList(java.util.List<? extends ProtoMessage> values, int tag) {
        writeHead(TYPE_LIST, tag);
        reserve(4);
        buffer.putInt(values == null ? 0 : values.size());
        if (values != null) {
            for (ProtoMessage value : values) {
                writeStruct(value, 0);
            }
        }
    }

    private void writeRaw(byte[] bytes) {
        reserve(4 + bytes.length);
        buffer.putInt(bytes.length);
        buffer.put(bytes);
    }

    public byte[] toByteArray() {
        byte[] bytes = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, bytes, 0, bytes.length);
        return bytes;
    }
}
