// Stand-in for the Agora RTC 3.6+ content-inspection settings.
package io.agora.rtc.models;

public class ContentInspectConfig {
    public static final int MAX_CONTENT_INSPECT_MODULE_COUNT = 32;

    public String extraInfo;
    public ContentInspectModule[] modules = new ContentInspectModule[MAX_CONTENT_INSPECT_MODULE_COUNT];
    public int moduleCount;

    public ContentInspectConfig() {
        for (int i = 0; i < modules.length; i++) modules[i] = new ContentInspectModule();
    }

    public static class ContentInspectModule {
        public int type;
        public int interval;
    }
}
