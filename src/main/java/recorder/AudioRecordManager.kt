package recorder

import android.content.Context
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType

/** Holds the one voice recorder of the app: set it up, start, complete (or cancel), release. */
class AudioRecordManager private constructor() {

    private var recorder: AudioRecorder? = null

    /** Replaces any earlier recorder; maxSeconds caps the recording. */
    fun initAudioRecorder(context: Context, maxSeconds: Int, callback: IAudioRecordCallback): AudioRecorder {
        recorder?.destroyAudioRecorder()
        return AudioRecorder(context.applicationContext, RecordType.AAC, maxSeconds, callback).also { recorder = it }
    }

    fun startRecord() {
        recorder?.startRecord()
    }

    /** cancel drops the recording instead of keeping it. */
    fun completeRecord(cancel: Boolean) {
        recorder?.completeRecord(cancel)
    }

    fun release() {
        recorder?.destroyAudioRecorder()
        recorder = null
    }

    companion object {
        private val lazyInstance by lazy { AudioRecordManager() }

        @JvmStatic
        fun getInstance(): AudioRecordManager = lazyInstance
    }
}
