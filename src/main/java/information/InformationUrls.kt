/*
 * Converts InformationUrl records into InformationUrlItem subclasses and tells offer items apart
 * from the rest. The mapping copies the url and both version numbers unchanged. It returns null
 * for UrlType.UNKNOWN, so that case has no item.
 */
package information

import com.redmadrobot.evnovel.model.app.InformationUrl
import com.redmadrobot.plazius.model.app.UrlType

/**
 * True only for the bonus card and ticket drink offer kinds. Every other type gives false.
 */
val InformationUrlItem.isOffer: Boolean get() =
  type == InformationUrlItem.InformationUrlType.OFFER_BONUS_CARD ||
  type == InformationUrlItem.InformationUrlType.OFFER_TICKET_DRINK

fun InformationUrl.toInformationItem(): InformationUrlItem? =
  when (type) {
    UrlType.FAQ -> InformationUrlItem.Faq(
      url = url,
      versionMajor = versionMajor,
      versionMinor = versionMinor
    )
    // AGREEMENT becomes UserAgreement.
    UrlType.AGREEMENT -> InformationUrlItem.UserAgreement(
      url = url,
      versionMajor = versionMajor,
      versionMinor = versionMinor
    )
    // MARKETING_CAMPAIGN_FAQ becomes MarketingCampaign, not Faq.
    UrlType.MARKETING_CAMPAIGN_FAQ -> InformationUrlItem.MarketingCampaign(
      url = url,
      versionMajor = versionMajor,
      versionMinor = versionMinor
    )
    UrlType.PRIVACY -> InformationUrlItem.PrivacyPolicy(
      url = url,
      versionMajor = versionMajor,
      versionMinor = versionMinor
    )
    // PERSONAL becomes PersonalDataAgreement.
    UrlType.PERSONAL -> InformationUrlItem.PersonalDataAgreement(
      url = url,
      versionMajor = versionMajor,
      versionMinor = versionMinor
    )
    UrlType.OFFER_BONUS_CARD -> InformationUrlItem.OfferBonusCard(
      url = url,
      versionMajor = versionMajor,
      versionMinor = versionMinor
    )
    UrlType.OFFER_TICKET_DRINK -> InformationUrlItem.OfferTicketDrink(
      url = url,
      versionMajor = versionMajor,
      versionMinor = versionMinor
    )
    UrlType.UNKNOWN -> null
  }
