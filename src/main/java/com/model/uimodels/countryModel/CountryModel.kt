/*
 * Describes a selectable country as a code plus string and drawable resource ids and a selected
 * flag, and makes it Parcelable by hand. The companion holds a preset entry and the CREATOR, which
 * reads fields in the order writeToParcel writes them.
 */
package com.model.uimodels.countryModel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CountryModel(
    val countryCode: String,
    @StringRes val countryNameResId: Int,
    @DrawableRes val countryImageResId: Int,
    val selected: Boolean = false,
) : Parcelable {
    companion object {
        /**
         * A preset entry using code "ZZ" with the showAll label and globe image, left unselected
         * by the default.
         */
        val ALL_COUNTRIES = CountryModel("ZZ",
            R.string.showAll,
            R.drawable.globe)
        @JvmField
        val CREATOR: Parcelable.Creator<CountryModel> =
            object : Parcelable.Creator<CountryModel> {
                // Read order must mirror writeToParcel (code, name id, image id, flag); the flag
                // comes back as true for any nonzero int.
                override fun createFromParcel(parcel: Parcel): CountryModel {
                    return CountryModel(
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0)
                }
                override fun newArray(size: Int): Array<CountryModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeInt(countryNameResId)
        dest.writeInt(countryImageResId)
        dest.writeInt(if (selected) 1 else 0)
    }

}
