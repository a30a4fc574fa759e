package com.obdarel.sdk.pri_mini;

/**
 * A message of the SDK's protocol: a struct of tagged fields. Messages the SDK sends write
 * themselves; messages it receives read themselves.
 */
public abstract class ProtoMessage {

    public void writeTo(ProtoWriter writer) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " is not sent");
    }

    public void readFrom(ProtoReader reader) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " is not received");
    }
}
