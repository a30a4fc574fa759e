// Stand-in for the interface Realm's annotation processor generates for the model class com.pelridor.xchat_core.user.bean.UserMedalInfo (its persisted fields' accessors).
package io.realm;

public interface com_pelridor_xchat_core_user_bean_UserMedalInfoRealmProxyInterface {
    boolean realmGet$hasVggPic();
    void realmSet$hasVggPic(boolean hasVggPic);
    int realmGet$medalId();
    void realmSet$medalId(int medalId);
    String realmGet$url();
    void realmSet$url(String url);
    String realmGet$vggUrl();
    void realmSet$vggUrl(String vggUrl);
}
