/*
 * Models each kind of information link as a sealed subclass that carries its URL and optional
 * major and minor version numbers. The base class holds the display metadata for each kind: a name
 * string resource, a title string resource and an order value. Each subclass fixes these values in
 * its constructor call. A resource id of 0 means the text is absent, and -1 is the default order.
 */
package information

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ru.platius.mobile.R

/**
 * Order values run from 0 to 4: personal data agreement 0, privacy policy 1, user agreement 2,
 * bonus card offer 3 and ticket drink offer 4. Faq and MarketingCampaign keep -1.
 */
sealed class InformationUrlItem(
  @StringRes
  val nameRes: Int = 0,
  @StringRes
  val titleRes: Int = 0,
  val type: InformationUrlType,
  val order: Int = -1
) {

  enum class InformationUrlType {
    FAQ, USER_AGREEMENT, MARKETING_CAMPAIGN, PRIVACY_POLICY,
    PERSONAL_DATA_AGREEMENT, OFFER_BONUS_CARD, OFFER_TICKET_DRINK
  }

  abstract val url: String

  /**
   * Each flag is true only when its resource id is nonzero. For example, Faq has a title but no
   * name, and MarketingCampaign has neither.
   */
  val hasName @VisibleForTesting get() = (nameRes != 0)
  val hasTitle @VisibleForTesting get() = (titleRes != 0)

  data class Faq(
    override val url: String,
    val versionMajor: Long?,
    val versionMinor: Long?
  ) : InformationUrlItem(titleRes = R.string.information_url_faq_title, type = InformationUrlType.FAQ)

  data class UserAgreement(
    override val url: String,
    val versionMajor: Long?,
    val versionMinor: Long?
  ) : InformationUrlItem(nameRes = R.string.information_url_user_agreement_name,
                         type = InformationUrlType.USER_AGREEMENT,
                         order = 2)

  /**
   * Passes only its type, so it keeps the defaults of 0, 0 and -1.
   */
  data class MarketingCampaign(
    override val url: String,
    val versionMajor: Long?,
    val versionMinor: Long?
  ) : InformationUrlItem(type = InformationUrlType.MARKETING_CAMPAIGN)

  data class PrivacyPolicy(
    override val url: String,
    val versionMajor: Long?,
    val versionMinor: Long?
  ) : InformationUrlItem(nameRes = R.string.information_url_privacy_policy_name,
                         type = InformationUrlType.PRIVACY_POLICY,
                         order = 1)

  data class PersonalDataAgreement(
    override val url: String,
    val versionMajor: Long?,
    val versionMinor: Long?
  ) : InformationUrlItem(nameRes = R.string.information_url_personal_data_agreement_name,
                         type = InformationUrlType.PERSONAL_DATA_AGREEMENT,
                         order = 0)

  data class OfferBonusCard(
    override val url: String,
    val versionMajor: Long?,
    val versionMinor: Long?
  ) : InformationUrlItem(nameRes = R.string.information_url_offer_bonus_card_name,
                         type = InformationUrlType.OFFER_BONUS_CARD,
                         order = 3)

  data class OfferTicketDrink(
    override val url: String,
    val versionMajor: Long?,
    val versionMinor: Long?
  ) : InformationUrlItem(nameRes = R.string.information_url_offer_ticket_drink_name,
                         type = InformationUrlType.OFFER_TICKET_DRINK,
                         order = 4)

}
