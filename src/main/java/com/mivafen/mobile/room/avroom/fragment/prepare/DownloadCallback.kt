/*
 * Declares one callback that reports a download's local path, server URL, status, error flag and
 * progress together.
 */
package com.mivafen.mobile.room.avroom.fragment.prepare

interface DownloadCallback {
    fun onDownloadResult(
        localFilePath: String,
        serverFileUrl: String,
        status: Int,
        errorState: Boolean,
        progress: Int
    )
}
