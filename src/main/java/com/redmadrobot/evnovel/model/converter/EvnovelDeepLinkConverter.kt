/*
 * Turns an incoming Uri into one of the DeepLink types, or into null when the link is not
 * recognised. fromUri is the only public entry point and picks a parser by scheme. Http and https
 * links go to getHttpsDeepLink, which matches fragments of the path, and links in the app's own
 * scheme go to getDeepLink, which switches on the host. Both parsers read ids from the last path
 * segment and values from query parameters. A missing value or an unparsable number raises an
 * exception, which fromUri logs and turns into null.
 */
package com.redmadrobot.evnovel.model.converter

import android.net.Uri
import com.redmadrobot.evnovel.model.app.CampaignDeepLink
import com.redmadrobot.evnovel.model.app.CampaignsFeedDeepLink
import com.redmadrobot.evnovel.model.app.TalvoVioDeepLink
import com.redmadrobot.evnovel.model.app.CompilationDeepLink
import com.redmadrobot.evnovel.model.app.DeepLink
import com.redmadrobot.evnovel.model.app.FeedDeepLink
import com.redmadrobot.evnovel.model.app.MapWithTagsDeeplink
import com.redmadrobot.evnovel.model.app.OrganizationDeepLink
import com.redmadrobot.evnovel.model.app.OrganizationRoutingDeepLink
import com.redmadrobot.evnovel.model.app.ProfileDeepLink
import com.redmadrobot.evnovel.model.app.ReferralCampaignDeepLink
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.evnovel.model.app.TableDeepLink
import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.place.PlaceId
import logging.Logger

object EvnovelDeepLinkConverter {
    /**
     * Tag under which fromUri logs the exceptions it swallows.
     */
    private const val TAG = "EvnovelDeepLinkConverter"

    const val HOSTNAME_MAP = "map"
    private const val HOSTNAME_PROFILE = "profile"
    private const val HOSTNAME_QR_CODE = "qrcode"
    private const val HOSTNAME_PLACE = "places"
    private const val HOSTNAME_ORGANIZATION = "organization"
    private const val HOSTNAME_CHEQUE_CODE = "promocode"
    private const val HOSTNAME_CAMPAIGN = "campaign"
    private const val HOSTNAME_CAMPAIGNS_FEED = "campaignsfeed"
    private const val HOSTNAME_COMPILATION = "compilation"
    private const val HOSTNAME_ROUTING = "routing"

    const val QUERY_PARAM_FILTERS = "filters"
    private const val QUERY_PARAM_INVITE_TOKEN = "inviteToken"
    private const val QUERY_PARAM_ORG_ID = "organizationId"
    private const val QUERY_PARAM_TABLE_ID = "tableId"
    private const val QUERY_PARAM_LINK = "link"

    private const val SCHEME_HTTPS = "https"
    private const val SCHEME_HTTP = "http"

    // PATH SEGMENTS
    private const val REFERRAL_CAMPAIGN = "referral"
    /**
     * These segments are matched with String.contains against the whole path, not as exact
     * segments, so the order of checks in getHttpsDeepLink decides which one wins.
     */
    private const val CAMPAIGN = "campaign"
    private const val FEED = "feed"
    private const val PROFILE = "profile"
    private const val QR_CODE = "qrcode"
    private const val PLACE = "places"

    private const val CHEQUE_CODE = "code"
    private const val SPLIT_INVITE = "split/invite"

    /**
     * Returns the decoded query value, or throws ConvertException when the parameter is absent;
     * fromUri catches that exception and yields null.
     */
    private fun getParamOrDie(uri: Uri, paramName: String) = uri.getQueryParameter(paramName)
            ?: throw XException.ConvertException("uri param $paramName is null")

    private fun getIdFromPathOrDie(uri: Uri) = getIdFromPath(uri)
            ?: throw XException.ConvertException("can't get id from uri $uri")

    /**
     * Each comma-separated item must parse as Int, e.g. "3,7,3" gives {3, 7}; a bad item throws
     * NumberFormatException, which fromUri catches.
     */
    private fun getTagsSet(value: String): Set<Int> = value.split(",")
        .map { it.toInt() }.toSet()

    /**
     * Branch order matters because has is a substring test. A path like /referral/campaign/9 also
     * contains campaign, and /qrcode also contains code, so referral must be checked before
     * campaign, and qrcode before the code branch.
     */
    private fun getHttpsDeepLink(uri: Uri): DeepLink? = when {
        uri.path.has(QR_CODE) -> TableDeepLink(
                tableId = getParamOrDie(uri, QUERY_PARAM_TABLE_ID),
                organizationId = getParamOrDie(uri, QUERY_PARAM_ORG_ID),
                source = TableNumberSource.QR
            )
        uri.path.has(REFERRAL_CAMPAIGN) -> ReferralCampaignDeepLink(
            campaignId = getIdFromPathOrDie(uri),
            linkId = getParamOrDie(uri, QUERY_PARAM_LINK)
        )
        uri.path.has(CAMPAIGN) -> CampaignDeepLink(getIdFromPathOrDie(uri))
        uri.path.has(PLACE) -> OrganizationDeepLink(getPlaceId(getIdFromPathOrDie(uri)))
        uri.path.has(CHEQUE_CODE) -> TalvoVioDeepLink
        uri.path.has(FEED) -> FeedDeepLink
        uri.path.has(PROFILE) -> ProfileDeepLink
        uri.path.has(SPLIT_INVITE) -> SplitDeepLink(
            inviteToken = getParamOrDie(uri, QUERY_PARAM_INVITE_TOKEN),
            organizationId = getParamOrDie(uri, QUERY_PARAM_ORG_ID)
        )
        else -> null
    }

    private fun getDeepLink(uri: Uri): DeepLink? {
        return when(uri.host) {
            // The places and organization hosts both lead to the same OrganizationDeepLink.
            HOSTNAME_PLACE -> OrganizationDeepLink(getPlaceId(getIdFromPathOrDie(uri)))
            HOSTNAME_ORGANIZATION -> OrganizationDeepLink(getPlaceId(getIdFromPathOrDie(uri)))
            HOSTNAME_QR_CODE -> TableDeepLink(
                    tableId = getParamOrDie(uri, QUERY_PARAM_TABLE_ID),
                    organizationId = getParamOrDie(uri, QUERY_PARAM_ORG_ID),
                    source = TableNumberSource.QR
                )
            HOSTNAME_CHEQUE_CODE -> TalvoVioDeepLink
            HOSTNAME_PROFILE -> ProfileDeepLink
            HOSTNAME_CAMPAIGN -> CampaignDeepLink(getIdFromPathOrDie(uri))
            // The filters query holds comma-separated tag ids, so filters=3,7 gives tags {3, 7}; a
            // missing filters parameter throws ConvertException.
            HOSTNAME_MAP -> MapWithTagsDeeplink(getTagsSet(getParamOrDie(uri, QUERY_PARAM_FILTERS)))
            HOSTNAME_CAMPAIGNS_FEED -> CampaignsFeedDeepLink
            // A non-numeric id throws NumberFormatException here, which fromUri catches.
            HOSTNAME_COMPILATION -> CompilationDeepLink(getIdFromPathOrDie(uri).toLong())
            HOSTNAME_ROUTING -> OrganizationRoutingDeepLink(getIdFromPathOrDie(uri))
            else -> null
        }
    }

    /**
     * Takes the text after the last slash of the still percent-encoded path, so /campaign/17 gives
     * 17, while /campaign/17/ leaves a blank string and therefore null.
     */
    private fun getIdFromPath(uri: Uri): String? = uri
            .encodedPath
            ?.let { it.substringAfterLast("/") }
            ?.takeIf { !it.isBlank() }

    /**
     * Numeric ids become Afisha places and anything else a Evnovel place, e.g. "42" is Afisha and
     * "abc" is Evnovel.
     */
    private fun getPlaceId(id: String): PlaceId = try {
        PlaceId.Afisha(id.toLong())
    } catch (e: Throwable) {
        PlaceId.Evnovel(id)
    }

    /**
     * A null path counts as not containing the value, so an http link without a path falls through
     * to null.
     */
    private fun String?.has(value: String) = this
            ?.let { it.contains(value) }
            ?: false

    /**
     * Returns null for a null uri, an unknown scheme or an unrecognised link, and also when
     * parsing throws ConvertException or NumberFormatException; any other exception reaches the
     * caller.
     */
    fun fromUri(uri: Uri?, appScheme: String): DeepLink? {
        if (uri == null) return null
        return try {
            when (uri.scheme) {
                SCHEME_HTTPS, SCHEME_HTTP -> getHttpsDeepLink(uri)
                // appScheme is compared after http and https, so if appScheme is either of those,
                // getDeepLink is never reached.
                appScheme -> getDeepLink(uri)
                else -> null
            }
        } catch (e: XException.ConvertException) {
            Logger.tag(TAG).d(e)
            null
        } catch (e: NumberFormatException) {
            Logger.tag(TAG).d(e)
            null
        }
    }
}
