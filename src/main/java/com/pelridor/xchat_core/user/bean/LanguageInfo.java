/*
 * Represents one row in a language list: either a section title or a selectable language with its
 * tag, display name and selection flag, plus first and second language choices. itemType tells a
 * multi-type list adapter which kind of row it is, and the object can cross Android components as
 * a Parcelable. Writing goes through writeToParcel; reading goes through CREATOR into the Parcel
 * constructor, or through readFromParcel onto an existing instance.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LanguageInfo implements Parcelable, MultiItemEntity {
    public static final int ITEM_TYPE_TITLE = 1001;
    public static final int ITEM_TYPE_LANGUAGE = 1002;

    /**
     * New objects are language rows (1002); a title row must call setItemType with ITEM_TYPE_TITLE
     * (1001).
     */
    private int itemType = ITEM_TYPE_LANGUAGE;

    //标题
    private String title;
    //语言标记
    private String language;
    /**
     * 语言名称
     */
    private String name;
    /**
     * 是否被选中
     */
    private boolean isSelect;

    /**
     * 第一语言
     */
    private String firstLanguage;
    /**
     * 第二语言
     */
    private String secondLanguage;

    /**
     * Rebuilds instances through the protected Parcel constructor, which reads the same seven
     * values that writeToParcel writes.
     */
    public static final Creator<LanguageInfo> CREATOR = new Creator<LanguageInfo>() {
        @Override
        public LanguageInfo createFromParcel(Parcel in) {
            return new LanguageInfo(in);
        }

        @Override
        public LanguageInfo[] newArray(int size) {
            return new LanguageInfo[size];
        }
    };


    public LanguageInfo() {
    }

    public String getFirstLanguage() {
        return firstLanguage;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getSecondLanguage() {
        return secondLanguage;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFirstLanguage(String firstLanguage) {
        this.firstLanguage = firstLanguage;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecondLanguage(String secondLanguage) {
        this.secondLanguage = secondLanguage;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "LanguageInfo{" +
                "itemType=" + itemType +
                ", title='" + title + '\'' +
                ", language='" + language + '\'' +
                ", name='" + name + '\'' +
                ", isSelect=" + isSelect +
                ", firstLanguage='" + firstLanguage + '\'' +
                ", secondLanguage='" + secondLanguage + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order is itemType, title, language, name, the select byte, firstLanguage,
        // secondLanguage; both readers depend on exactly this sequence, so a new field must go at
        // the same position in all three methods.
        parcel.writeInt(itemType);
        parcel.writeString(title);
        parcel.writeString(language);
        parcel.writeString(name);
        parcel.writeByte(isSelect ? (byte) 1 : (byte) 0);
        parcel.writeString(firstLanguage);
        parcel.writeString(secondLanguage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Overwrites every field of an existing object from the Parcel in the same order as the
     * constructor; the Parcel must be positioned at data written by writeToParcel.
     */
    public void readFromParcel(Parcel parcel) {
        itemType = parcel.readInt();
        title = parcel.readString();
        language = parcel.readString();
        name = parcel.readString();
        // A written 1 reads back as true; any non-zero byte counts as selected.
        isSelect = parcel.readByte() != 0;
        firstLanguage = parcel.readString();
        secondLanguage = parcel.readString();
    }

    protected LanguageInfo(Parcel parcel) {
        itemType = parcel.readInt();
        title = parcel.readString();
        language = parcel.readString();
        name = parcel.readString();
        isSelect = parcel.readByte() != 0;
        firstLanguage = parcel.readString();
        secondLanguage = parcel.readString();
    }
}
