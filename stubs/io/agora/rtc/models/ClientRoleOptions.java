// Stand-in for the Agora RTC 3.x client-role options.
package io.agora.rtc.models;

public class ClientRoleOptions {
    public int audienceLatencyLevel;
}
