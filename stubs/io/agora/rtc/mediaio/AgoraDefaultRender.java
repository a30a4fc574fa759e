// Stand-in for the Agora RTC 3.x default local renderer (the stand-in renders nothing).
package io.agora.rtc.mediaio;

public class AgoraDefaultRender {
}
