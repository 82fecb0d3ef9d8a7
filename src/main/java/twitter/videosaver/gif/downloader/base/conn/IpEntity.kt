/*
 * Holds one entry (country name, city, country code, ip, port, pwd and an isCheck flag) and writes
 * it into a Parcel so it can pass between Android components. createFromParcel rebuilds it by
 * reading the fields back in the order writeToParcel wrote them.
 */
package twitter.videosaver.gif.downloader.base.conn

import android.os.Parcel
import android.os.Parcelable

data class IpEntity(
    val countryName: String,
    val city: String,
    val countryCode: String,
    val ip: String,
    val port: Int,
    val pwd: String,
    var isCheck: Boolean

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryName)
        parcel.writeString(city)
        parcel.writeString(countryCode)
        parcel.writeString(ip)
        parcel.writeInt(port)
        parcel.writeString(pwd)
        // isCheck travels as a single byte, 1 for true and 0 for false.
        parcel.writeByte(if (isCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IpEntity> {
        override fun createFromParcel(parcel: Parcel): IpEntity {
            // Reads must match the write order exactly. A null string comes back as an empty
            // string, and any nonzero byte becomes isCheck true.
            return IpEntity(parcel.readString() ?:"",parcel.readString() ?:"",parcel.readString() ?:"",parcel.readString() ?:"",parcel.readInt(),parcel.readString() ?:"",parcel.readByte() != 0.toByte())
        }

        override fun newArray(size: Int): Array<IpEntity?> {
            return arrayOfNulls(size)
        }
    }
}
