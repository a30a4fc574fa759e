/*
 * Represents one user photo, a numeric pid and its URL, as a Realm model that is also Parcelable
 * and Serializable. Every getter, setter, toString and the parcel code go through realmGet$ and
 * realmSet$, so a Realm proxy can supply or store the values instead of the bare fields.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.com_pelridor_xchat_core_user_bean_UserPhotoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class UserPhoto extends RealmObject implements Serializable, Parcelable,
        com_pelridor_xchat_core_user_bean_UserPhotoRealmProxyInterface {
    private long pid;
    private String photoUrl;

    /**
     * The Realm context is attached first so that, on a proxy, the two realmSet$ calls that follow
     * go through it.
     */
    public UserPhoto(long pid, String photoUrl) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$pid(pid);
        realmSet$photoUrl(photoUrl);
    }

    public UserPhoto() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getPhotoUrl() {
        return realmGet$photoUrl();
    }

    public void setPhotoUrl(String photoUrl) {
        realmSet$photoUrl(photoUrl);
    }

    public long getPid() {
        return realmGet$pid();
    }

    public void setPid(long pid) {
        realmSet$pid(pid);
    }

    @Override
    public String toString() {
        return "UserPhoto{" +
                "pid=" + realmGet$pid() +
                ", photoUrl='" + realmGet$photoUrl() + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes pid as a long, then photoUrl. createFromParcel reads them back in that order, and a
     * null photoUrl comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$pid());
        dest.writeString(realmGet$photoUrl());
    }

    public static final Creator<UserPhoto> CREATOR = new Creator<UserPhoto>() {
        @Override
        public UserPhoto createFromParcel(Parcel source) {
            // The new object is unmanaged, so setPid and setPhotoUrl store directly into its
            // fields.
            UserPhoto userPhoto = new UserPhoto();
            userPhoto.setPid(source.readLong());
            userPhoto.setPhotoUrl(source.readString());
            return userPhoto;
        }

        @Override
        public UserPhoto[] newArray(int size) {
            return new UserPhoto[size];
        }
    };

    @Override
    public String realmGet$photoUrl() {
        return photoUrl;
    }

    @Override
    public void realmSet$photoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public long realmGet$pid() {
        return pid;
    }

    @Override
    public void realmSet$pid(long pid) {
        this.pid = pid;
    }
}
