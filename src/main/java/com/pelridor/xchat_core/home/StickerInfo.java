/*
 * Holds one sticker entry: an id, a drawable resource, image and sticker URLs, a FaceUnityEffect,
 * a local file path, and mutable download state made of a downloading flag and a progress value.
 * Instances are written to and rebuilt from Parcels. writeToParcel writes eight fields in a fixed
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so the two must always change together.
 */
package com.pelridor.xchat_core.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.androidx.faceunity.entity.FaceUnityEffect;

public class StickerInfo implements Parcelable {

    /**
     * Used by the Parcelable machinery to rebuild instances; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<StickerInfo> CREATOR = new Creator<StickerInfo>() {
        @Override
        public StickerInfo createFromParcel(Parcel in) {
            return new StickerInfo(in);
        }

        @Override
        public StickerInfo[] newArray(int size) {
            return new StickerInfo[size];
        }
    };
    /**
     * Nothing in this class assigns this value to id, so a new instance keeps id at 0 until setId
     * is called.
     */
    public static final int DEFAULT_ID = -1;
    private int id;
    private int drawableRes;
    private String imageUrl;
    private String stickerUrl;
    private FaceUnityEffect effect;

    /**
     * Download state travels with the parcel, so a copy made mid-download carries the flag and
     * progress as they were when written.
     */
    private boolean downloading;
    private long progress;

    public StickerInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public FaceUnityEffect getEffect() {
        return effect;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getProgress() {
        return progress;
    }

    public String getStickerUrl() {
        return stickerUrl;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public void setEffect(FaceUnityEffect effect) {
        this.effect = effect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setStickerUrl(String stickerUrl) {
        this.stickerUrl = stickerUrl;
    }

    @Override
    public String toString() {
        return "StickerInfo{" +
                "id=" + id +
                ", drawableRes=" + drawableRes +
                ", imageUrl='" + imageUrl + '\'' +
                ", stickerUrl='" + stickerUrl + '\'' +
                ", effect=" + effect +
                ", localFilePath='" + localFilePath + '\'' +
                ", downloading=" + downloading +
                ", progress=" + progress +
                '}';
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    /**
     * Declared after its accessors, but written to and read from the Parcel between effect and
     * downloading.
     */
    private String localFilePath;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: int id, int drawableRes, two strings, the effect,
        // localFilePath, a byte flag, then a long. The constructor below must read the same
        // sequence, or every later field comes back shifted.
        dest.writeInt(this.id);
        dest.writeInt(this.drawableRes);
        dest.writeString(this.imageUrl);
        dest.writeString(this.stickerUrl);
        dest.writeParcelable(this.effect, flags);
        dest.writeString(this.localFilePath);
        // The flag goes out as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.downloading ? (byte) 1 : (byte) 0);
        dest.writeLong(this.progress);
    }

    protected StickerInfo(Parcel in) {
        this.id = in.readInt();
        this.drawableRes = in.readInt();
        this.imageUrl = in.readString();
        this.stickerUrl = in.readString();
        // The class loader of FaceUnityEffect is passed so the concrete class can be resolved when the parcel
        // is read outside the loader that wrote it.
        this.effect = in.readParcelable(FaceUnityEffect.class.getClassLoader());
        this.localFilePath=in.readString();
        this.downloading = in.readByte() != 0;
        this.progress = in.readLong();
    }
}
