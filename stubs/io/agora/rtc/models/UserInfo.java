// Stand-in for the Agora RTC 3.x user info (uid and user account).
package io.agora.rtc.models;

public class UserInfo {
    public int uid;
    public String userAccount;
}
