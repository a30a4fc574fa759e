package com.pelridor.xchat_framework.im.ping;

/**
 * One ping of an address: whether it answered and how long it took.
 */
public class PingResult {
    public final String address;
    public boolean isReachable;
    public float timeTaken;
    public String error;

    public PingResult(String address) {
        this.address = address;
    }

    /**
     * Appends this ping as one line and returns the builder.
     */
    public StringBuilder build(StringBuilder builder) {
        builder.append("ping ").append(address);
        if (error != null) {
            builder.append(" error=").append(error);
        } else {
            builder.append(isReachable ? " reachable time=" + timeTaken + "ms" : " unreachable");
        }
        return builder.append('\n');
    }

    @Override
    public String toString() {
        return build(new StringBuilder()).toString().trim();
    }
}
