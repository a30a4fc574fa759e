package com.obdarel.sdk.pri_mini;

/** Carries a serialized request to the server and brings back its answer. */
public interface Transport {

    class TransportResponse {
        /** 0 when an answer came back, a negative error code otherwise. */
        public int code;
        public byte[] data;
    }

    TransportResponse send(byte[] request) throws Exception;
}
