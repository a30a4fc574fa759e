/*
 * Parcelable holder for one integer id, written as a single int and read back in the same order by
 * its creator.
 */
package call

import android.os.Parcel
import android.os.Parcelable

data class CallStartInfo(val id: Int): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
    }

    class CallStartInfoCreator: Parcelable.Creator<CallStartInfo>{
        override fun createFromParcel(parcel: Parcel): CallStartInfo {
            return CallStartInfo(parcel.readInt())
        }

        override fun newArray(size: Int): Array<CallStartInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        const val INSUFFICIENT_BALANCE = 2104
        @JvmField val CREATOR: Parcelable.Creator<CallStartInfo> = CallStartInfoCreator()
    }
}
