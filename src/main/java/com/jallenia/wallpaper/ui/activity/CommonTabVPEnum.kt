/*
 * Parcelable set of two tab constants, each carrying an int type.
 */
package com.jallenia.wallpaper.ui.activity

import android.os.Parcel
import android.os.Parcelable

enum class CommonTabVPEnum(val type: Int): Parcelable {
    BIAOQINGBAO(type = 5),
    TOUXIANG(type = 4);


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant's name is written, and createFromParcel maps it back with valueOf, so
        // renaming a constant breaks existing parcels.
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<CommonTabVPEnum> {
        override fun createFromParcel(parcel: Parcel): CommonTabVPEnum {
            return CommonTabVPEnum.valueOf(parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<CommonTabVPEnum?> {
            return arrayOfNulls(size)
        }
    }
}
