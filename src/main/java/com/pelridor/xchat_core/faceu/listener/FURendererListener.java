/*
 * Callbacks for renderer frame-rate and render-time changes, and for tracking status changes per
 * AI processor.
 */
package com.pelridor.xchat_core.faceu.listener;

import com.faceunity.core.enumeration.FUAIProcessorEnum;

public interface FURendererListener {
    public void onFpsChanged(double FPS, double renderTime);
    public void onTrackStatusChanged(FUAIProcessorEnum type, int status);
}
