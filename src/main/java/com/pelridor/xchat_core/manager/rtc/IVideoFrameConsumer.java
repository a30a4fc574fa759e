/*
 * Narrows Agora's frame consumer so that implementers supply only a texture callback that takes an
 * extra float array. The byte-array, byte-buffer and plain texture callbacks default to empty
 * bodies, so frames that arrive through them are dropped.
 */
package com.pelridor.xchat_core.manager.rtc;

import java.nio.ByteBuffer;

/**
 * 视频源的监听接口
 */
public interface IVideoFrameConsumer extends io.agora.rtc.mediaio.IVideoFrameConsumer {
    @Override
    default void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {

    }

    @Override
    default void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation, long timestamp) {

    }

    /**
     * The only abstract method here, and a new overload rather than an override, because of the
     * added types array.
     */
    void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] mtx, float []types);

    @Override
    default void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix) {
    }

}
