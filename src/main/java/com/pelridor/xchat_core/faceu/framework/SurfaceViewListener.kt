package com.pelridor.xchat_core.faceu.framework

/**
 * GL surface life of the beauty preprocessor.
 */
interface SurfaceViewListener {
    fun onSurfaceCreated()

    fun onSurfaceDestroyed()
}
