package com.netease.nim.uikit.session.fragment

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

object PhotoPageStart {
    /**
     * The launcher must be registered with the PickVisualMedia contract before the host is
     * STARTED; results arrive in its callback.
     */
    fun start(pickVisualMediaRequest: ActivityResultLauncher<PickVisualMediaRequest>) {
        // Launch the photo picker and let the user choose only images.
        pickVisualMediaRequest.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }
}
