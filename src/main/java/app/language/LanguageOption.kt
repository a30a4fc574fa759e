/*
 * Holds one language choice (its code, display name and selected flag) and flattens it into a
 * Parcel so it can travel in Intents or Bundles.
 */
package app.language

import android.os.Parcel
import android.os.Parcelable

data class LanguageOption(
    var languageCode: String? = "",
    var languageName: String? = "",
    var select: Boolean,
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, null strings come back as null, and
     * any nonzero byte means selected, so both methods must change together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(languageCode)
        parcel.writeString(languageName)
        parcel.writeByte(if (select) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Language(languageCode='$languageCode', languageName='$languageName', select=$select)"
    }

    companion object CREATOR : Parcelable.Creator<LanguageOption> {
        override fun createFromParcel(parcel: Parcel): LanguageOption {
            return LanguageOption(parcel)
        }

        override fun newArray(size: Int): Array<LanguageOption?> {
            return arrayOfNulls(size)
        }
    }

}
