/*
 * Carries the gift group and its organization into GiftGroupActivity as a single intent extra. The
 * group is written as a Parcelable and the organization as a Serializable. The Creator reads them
 * back in that same order.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import android.os.Parcel
import android.os.Parcelable
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import ru.evnovel.guestapp.core.model.gift.GiftGroup

data class GiftGroupScreenData(
    val giftGroup: GiftGroup,
    val organization: OrganizationInfo
) : Parcelable {

  override fun describeContents() = 0

  /**
   * The write order must stay the same as the read order in createFromParcel; swapping the two
   * lines would make reading fail.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(giftGroup, flags)
    out.writeSerializable(organization)
  }

  class Creator : Parcelable.Creator<GiftGroupScreenData> {
    override fun createFromParcel(parcel: Parcel): GiftGroupScreenData {
      return GiftGroupScreenData(
          giftGroup = parcel.readParcelable(GiftGroupScreenData::class.java.classLoader)!!,
          organization = parcel.readSerializable() as OrganizationInfo
      )
    }

    override fun newArray(size: Int): Array<GiftGroupScreenData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GiftGroupScreenData> = Creator()
  }
}
