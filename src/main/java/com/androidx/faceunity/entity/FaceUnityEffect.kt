/*
 * Describes a FaceUnity prop effect and lets it pass between Android components as a Parcelable:
 * writeToParcel flattens its five values, and CREATOR rebuilds an effect from them through the
 * private Parcel constructor.
 */
package com.androidx.faceunity.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A FaceUnity prop effect (sticker): its bundle name, icon, local bundle path, the most faces it
 * applies to, and whether it is on.
 */
class FaceUnityEffect(
    val bundleName: String?,
    val iconId: Int,
    bundlePath: String?,
    val maxFace: Int,
    val enabled: Boolean
) : StickerItem(bundlePath), Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * The private constructor reads in exactly this order, so adding or moving a field means
     * changing both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bundleName)
        dest.writeInt(iconId)
        dest.writeString(bundlePath)
        dest.writeInt(maxFace)
        // Sent as byte 1 or 0; the reader takes any non-zero byte as true.
        dest.writeByte(if (enabled) 1 else 0)
    }

    override fun describeContents() = 0

    override fun toString() = "FaceUnityEffect(bundleName=$bundleName, bundlePath=$bundlePath, maxFace=$maxFace, enabled=$enabled)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FaceUnityEffect> {
            override fun createFromParcel(parcel: Parcel) = FaceUnityEffect(parcel)

            override fun newArray(size: Int) = arrayOfNulls<FaceUnityEffect>(size)
        }
    }
}
