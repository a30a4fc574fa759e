/*
 * Decodes the tagged binary format from a byte buffer. Each field is a tag byte and a type byte,
 * then its value: an int or long, length-prefixed string or bytes, a counted list of structs, or a
 * nested struct closed by an end marker. Reading only moves forward: every read seeks ahead from
 * the current position, so a message must ask for its fields in rising tag order. A read that
 * misses stops at the first larger tag. Malformed input ends in the runtime exceptions that
 * isFormatError recognizes.
 */
package com.obdarel.sdk.pri_mini;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads what ProtoWriter writes. Fields are asked for in tag order; a field that is absent gives
 * the default, and fields nobody asks for are skipped.
 */
public class ProtoReader {
    private final ByteBuffer buffer;

    public ProtoReader(byte[] data) {
        buffer = ByteBuffer.wrap(data);
    }

    public boolean isExhausted() {
        return !buffer.hasRemaining();
    }

    /** Moves to the field with the tag and type; false when the struct has no such field. */
    private boolean seek(int tag, byte type) {
        // A field header needs two bytes; with fewer left, the field counts as absent.
        while (buffer.remaining() >= 2) {
            int position = buffer.position();
            int fieldTag = buffer.get() & 0xFF;
            byte fieldType = buffer.get();
            // Rewinding to before the header when the tag is larger, or when the struct ends, lets
            // a later read with a higher tag still find its field. It also leaves the end marker
            // for skipToStructEnd. Example: asking for tag 3 when the next field is tag 5 returns
            // false, and a following read of tag 5 finds it.
            if (fieldType == ProtoWriter.TYPE_STRUCT_END || fieldTag > tag) {
                buffer.position(position);
                return false;
            }
            // A field with the right tag but another type is skipped like any unknown field.
            if (fieldTag == tag && fieldType == type) {
                return true;
            }
            skip(fieldType);
        }
        return false;
    }

    private void skip(byte type) {
        switch (type) {
            case ProtoWriter.TYPE_INT:
                buffer.getInt();
                break;
            case ProtoWriter.TYPE_LONG:
                buffer.getLong();
                break;
            case ProtoWriter.TYPE_STRING:
            case ProtoWriter.TYPE_BYTES:
                // Moves past the 4-byte length and that many bytes; a length that runs past the
                // buffer's limit makes position throw IllegalArgumentException.
                buffer.position(buffer.position() + buffer.getInt());
                break;
            case ProtoWriter.TYPE_LIST:
                // Every list element carries its own tag and type bytes: the tag is discarded and
                // the type decides how skip recurses.
                int count = buffer.getInt();
                for (int i = 0; i < count; i++) {
                    buffer.get();
                    skip(buffer.get());
                }
                break;
            case ProtoWriter.TYPE_STRUCT_BEGIN:
                skipToStructEnd();
                break;
            default:
                // Reported as IllegalStateException, which isFormatError counts as a format error.
                throw new IllegalStateException("unknown field type " + type);
        }
    }

    private void skipToStructEnd() {
        while (true) {
            // Consumes field headers and skips their values until the end marker. If the bytes run
            // out first, get throws BufferUnderflowException.
            buffer.get();
            byte type = buffer.get();
            if (type == ProtoWriter.TYPE_STRUCT_END) {
                return;
            }
            skip(type);
        }
    }

    public int readInt(int tag, int defaultValue) {
        return seek(tag, ProtoWriter.TYPE_INT) ? buffer.getInt() : defaultValue;
    }

    public long readLong(int tag, long defaultValue) {
        return seek(tag, ProtoWriter.TYPE_LONG) ? buffer.getLong() : defaultValue;
    }

    public String readString(int tag, String defaultValue) {
        return seek(tag, ProtoWriter.TYPE_STRING) ? new String(readRaw(), StandardCharsets.UTF_8) : defaultValue;
    }

    public byte[] readBytes(int tag) {
        return seek(tag, ProtoWriter.TYPE_BYTES) ? readRaw() : null;
    }

    public <T extends ProtoMessage> T readStruct(T template, int tag) {
        if (!seek(tag, ProtoWriter.TYPE_STRUCT_BEGIN)) {
            return null;
        }
        readStructBody(template);
        return template;
    }

    public <T extends ProtoMessage> ArrayList<T> readList(ObjectCreator<T> creator, int tag) {
        if (!seek(tag, ProtoWriter.TYPE_LIST)) {
            return null;
        }
        // A negative count makes the ArrayList constructor throw IllegalArgumentException, which
        // is also treated as a format error.
        int count = buffer.getInt();
        ArrayList<T> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            // The element's tag byte is ignored; only its type has to be a struct.
            buffer.get();
            if (buffer.get() != ProtoWriter.TYPE_STRUCT_BEGIN) {
                throw new IllegalStateException("list element is not a struct");
            }
            T item = creator.create();
            readStructBody(item);
            list.add(item);
        }
        return list;
    }

    private void readStructBody(ProtoMessage template) {
        // After the template reads the fields it wants, everything up to and including the end
        // marker is skipped, so the caller carries on right after the struct.
        template.readFrom(this);
        skipToStructEnd();
    }

    private byte[] readRaw() {
        int length = buffer.getInt();
        // Without this check a negative length would fail later, when the array is allocated, with
        // an exception that isFormatError does not recognize.
        if (length < 0) {
            throw new IllegalStateException("negative length " + length);
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return bytes;
    }

    /**
     * CodecUtil.decode turns these exceptions into a null result; any other runtime exception
     * propagates to its caller.
     */
    static boolean isFormatError(RuntimeException e) {
        return e instanceof BufferUnderflowException || e instanceof IllegalStateException
                || e instanceof IllegalArgumentException || e instanceof IndexOutOfBoundsException;
    }
}
