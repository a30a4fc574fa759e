/*
 * Serializes one command as five tagged fields, tags 0 to 4 in field order; a null data array is
 * written as an empty one.
 */
package com.obdarel.sdk.pri_mini;

/** One command of a request with its data. */
public class RequestItem extends ProtoMessage {
    public int sequence;
    public int command;
    public int option;
    public int reserved;
    public byte[] data;

    @Override
    public void writeTo(ProtoWriter writer) {
        writer.writeInt(sequence, 0);
        writer.writeInt(command, 1);
        writer.writeInt(option, 2);
        writer.writeInt(reserved, 3);
        writer.writeBytes(data, 4);
    }
}
