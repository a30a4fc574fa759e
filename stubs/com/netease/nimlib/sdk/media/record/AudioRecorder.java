// Stand-in for the NetEase NIM SDK's audio recorder (a device: there is no microphone here): a recording gets ready and then fails.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;

public class AudioRecorder {
    private final IAudioRecordCallback callback;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.callback = callback;
    }

    public void startRecord() {
        callback.onRecordReady();
        callback.onRecordFail();
    }

    public void completeRecord(boolean cancel) {
    }

    public void destroyAudioRecorder() {
    }
}
