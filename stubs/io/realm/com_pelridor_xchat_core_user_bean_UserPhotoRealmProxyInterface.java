// Stand-in for the interface Realm's annotation processor generates for the model class com.pelridor.xchat_core.user.bean.UserPhoto (its persisted fields' accessors).
package io.realm;

public interface com_pelridor_xchat_core_user_bean_UserPhotoRealmProxyInterface {
    String realmGet$photoUrl();
    void realmSet$photoUrl(String photoUrl);
    long realmGet$pid();
    void realmSet$pid(long pid);
}
