/*
 * Wraps a single Coupon as a Parcelable so it can travel in a Bundle or Intent. writeToParcel
 * stores the coupon, and CREATOR reads it back in the same order.
 */
package ru.evnovel.guestapp.ui.features.coupon

import android.os.Parcel
import android.os.Parcelable
import ru.evnovel.guestapp.core.model.Coupon

data class CouponScreenData(
    val coupon: Coupon
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(coupon, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponScreenData> =
            object : Parcelable.Creator<CouponScreenData> {
                override fun createFromParcel(parcel: Parcel): CouponScreenData {
                    // The class loader of this class lets the Coupon class be resolved. A null
                    // read throws here instead of building screen data without a coupon.
                    return CouponScreenData(
                        coupon = parcel.readParcelable(CouponScreenData::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<CouponScreenData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
