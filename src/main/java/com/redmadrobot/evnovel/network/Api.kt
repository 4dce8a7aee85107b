/*
 * Declares the app's backend HTTP contract as a Retrofit service covering SMS sign-in, user
 * profile, place search and details, orders and payments, wallets, card binding, visits, loyalty,
 * promocodes, marketing and referral campaigns, bill splitting, reservations, favorites and
 * compilations. Retrofit builds each request from the annotations: the verb and path, `@Path`
 * segments, `@Query` parameters and an optional `@Body` that a registered converter serializes.
 * Every method returns a cold RxJava `Single` or `Completable`, so nothing is sent until
 * subscription, and each new subscription sends a fresh request. Most v4 endpoints wrap their
 * payload in `NWDataResponse`, while many v3 endpoints return the bare model.
 */
package com.redmadrobot.evnovel.network

import com.redmadrobot.evnovel.model.network.NWMilaLiaListResult
import com.redmadrobot.evnovel.model.network.NWMilaLiaResult
import com.redmadrobot.evnovel.model.network.NWCreateVisitResult
import com.redmadrobot.evnovel.model.network.NWCurrencyInfo
import com.redmadrobot.evnovel.model.network.NWEditProfileResult
import com.redmadrobot.evnovel.model.network.NWFoundItems
import com.redmadrobot.evnovel.model.network.NWLocationByIpResult
import com.redmadrobot.evnovel.model.network.NWOrderExtraInfo
import com.redmadrobot.evnovel.model.network.NWOrderPaymentResult
import com.redmadrobot.evnovel.model.network.NWOrganizationInfo
import com.redmadrobot.evnovel.model.network.NWOrganizationInfoShort
import com.redmadrobot.evnovel.model.network.NWOrganizationMapInfoData
import com.redmadrobot.evnovel.model.network.NWOrganizationWithWallet
import com.redmadrobot.evnovel.model.network.NWOrganizationWithWalletDataObject
import com.redmadrobot.evnovel.model.network.NWPaymentCardBindResult
import com.redmadrobot.evnovel.model.network.NWPaymentCode
import com.redmadrobot.evnovel.model.network.NWPaymentDataResponse
import com.redmadrobot.evnovel.model.network.NWReservationResponse
import com.redmadrobot.evnovel.model.network.NWUserIdAndToken
import com.redmadrobot.evnovel.model.network.NWUserInfo
import com.redmadrobot.evnovel.model.network.NWUserPaymentAccountsInfo
import com.redmadrobot.evnovel.model.network.NWValidateCodeData
import com.redmadrobot.evnovel.model.network.NWWallet
import com.redmadrobot.evnovel.model.network.NWWalletListItem
import com.redmadrobot.evnovel.model.network.auth.NWInformationUrl
import com.redmadrobot.evnovel.model.network.base.NWDataResponse
import com.redmadrobot.evnovel.model.network.choose_city.NWCitiesData
import com.redmadrobot.evnovel.model.network.history.NWHistoryListData
import com.redmadrobot.evnovel.model.network.history.detail.NWHistoryOrderInfoData
import com.redmadrobot.evnovel.model.network.loyalty.NWLoyaltyResultData
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGiftList
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWMarketingCampaign
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWMarketingCampaignWithOrganization
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferralLinkResultData
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferrerData
import com.redmadrobot.evnovel.model.network.promocode.NWActivateCampaignResultData
import com.redmadrobot.evnovel.model.network.promocode.NWPromocodeCampaignsListData
import com.redmadrobot.evnovel.model.network.reservation.NWReservationRequest
import com.redmadrobot.evnovel.model.network.split_order.NWSplitEnterData
import com.redmadrobot.evnovel.model.network.split_order.NWSplitOrder
import com.redmadrobot.evnovel.model.network.split_order.NWSplitOrderInviteLink
import com.redmadrobot.evnovel.model.network.split_order.NWSplitUserInfo
import com.redmadrobot.evnovel.network.request.ActivateTalvoVioRequest
import com.redmadrobot.evnovel.network.request.AgreementRequest
import com.redmadrobot.evnovel.network.request.BindCardRequest
import com.redmadrobot.evnovel.network.request.CallWaiterRequest
import com.redmadrobot.evnovel.network.request.CheckSmsRequest
import com.redmadrobot.evnovel.network.request.CompleteOrderRequest
import com.redmadrobot.evnovel.network.request.CreateVisitRequest
import com.redmadrobot.evnovel.network.request.FavoritesAddRequest
import com.redmadrobot.evnovel.network.request.FeedbackRequest
import com.redmadrobot.evnovel.network.request.GenerateCodeRequest
import com.redmadrobot.evnovel.network.request.PayForOrderRequest
import com.redmadrobot.evnovel.network.request.PreChequeRequest
import com.redmadrobot.evnovel.network.request.PushSettingsRequest
import com.redmadrobot.evnovel.network.request.SendPosNfcTagRequest
import com.redmadrobot.evnovel.network.request.SendSmsRequest
import com.redmadrobot.evnovel.network.request.UnbindCardRequest
import com.redmadrobot.evnovel.network.request.ValidateCodeRequest
import com.redmadrobot.evnovel.network.request.WebOrderAuthRequest
import com.redmadrobot.evnovel.network.request.marketing_campaigns.LoyaltyResultPreviewRequest
import com.redmadrobot.evnovel.network.request.marketing_campaigns.MarketingCampaignReferralRequest
import com.redmadrobot.evnovel.network.request.marketing_campaigns.MarketingCampaignReferrerRequest
import com.redmadrobot.evnovel.network.request.promocode.ActivatePromocodeCampaignRequest
import com.redmadrobot.evnovel.network.request.split_order.SplitEnterRequest
import com.redmadrobot.evnovel.network.request.split_order.SplitOrderRequest
import com.redmadrobot.evnovel.network.request.split_order.SplitOrderSubOrderRequest
import com.redmadrobot.evnovel.network.request.split_order.SwitchSplitOrderItemRequest

import io.reactivex.Completable
import io.reactivex.Single



import org.joda.time.LocalDate

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import ru.evnovel.guestapp.model.network.NWActiveSearchData
import ru.evnovel.guestapp.model.network.NWFavoritePlace
import ru.evnovel.guestapp.model.network.NWPlace
import ru.evnovel.guestapp.model.network.NWReservation
import ru.evnovel.guestapp.model.network.NWSearchResponse
import ru.evnovel.guestapp.model.network.NWShortPlace
import ru.evnovel.guestapp.model.network.compilation.NWCompilation
import ru.evnovel.guestapp.model.network.feed.NWPersonalFeed
import ru.evnovel.guestapp.model.network.tag.NWPlaceTagGroup
import ru.evnovel.guestapp.model.network.web_order.NWWebOrderInitResultData
import ru.evnovel.guestapp.model.search.SearchStrategy

/**
 * `Retrofit.create(Api::class.java)` turns this interface into a proxy, which needs a body
 * converter and an RxJava 2 call adapter registered on the builder. Paths without a leading slash
 * resolve against the base URL, and Retrofit requires that base URL to end in "/". A `Single`
 * fails with `HttpException` on a non-2xx status, and a `Completable` completes only on 2xx.
 */
interface Api {

    //#################
    //#   Авторизация #
    //#################

    @POST("v3/auth/checkSms")
    fun checkSms(@Body request: CheckSmsRequest): Single<NWUserIdAndToken>

    /**
     * Wrapping the result in `Response` means a non-2xx status still succeeds, so the caller must
     * check `isSuccessful` or `code()`. Only transport failures reach `onError`, and the `Unit`
     * body is discarded.
     */
    @POST("v3/auth/sendSms")
    fun sendSms(@Body request: SendSmsRequest): Single<Response<Unit>>

    // ################
    // #   Настройки #
    // ################

    @POST("v3/user/pushSettings")
    fun pushSettings(@Body request: PushSettingsRequest): Completable

    // #################
    // #   Пользователь #
    // #################

    @GET("v3/user/{userId}")
    fun getUserInfo(@Path("userId") userId: String): Single<NWUserInfo>

    /**
     * Uses the same path as `getUserInfo` but with POST, sending the `NWUserInfo` model back as
     * the JSON body. The parameter order here does not matter to Retrofit, because each argument
     * is bound by its annotation.
     */
    @POST("v3/user/{userId}")
    fun setUserInfo(@Body userInfo: NWUserInfo, @Path("userId") userId: String): Single<NWEditProfileResult>

    /**
     * Returns `Completable`, so the response body is ignored and only the HTTP status decides
     * between completion and error.
     */
    @POST("v4/useragreements")
    fun userAgreements(@Body request: AgreementRequest): Completable

    //##########################
    //#   Платёжные аккаунты  #
    //#########################

    @GET("v3/user/{userId}/paymentAccounts")
    fun getPaymentAccounts(@Path("userId") userId: String): Single<NWDataResponse<NWUserPaymentAccountsInfo>>

    @PUT("v3/order/{orderId}/unbind")
    fun unbindOrder(@Path("orderId") orderId: String, @Query("userId") userId: String): Completable

    // #######################
    // #   Местоположение     #
    // #######################

    @GET("v3/user/{userId}/location")
    fun getLocationByIp(@Path("userId") userId: String): Single<NWLocationByIpResult>

    // ###################
    // #   Поиск заведений #
    // ###################

    @GET("v3/organizations/search")
    fun search(
            @Query("userId") userId: String,
            @Query("searchQuery") searchQuery: CharSequence,
            @Query("latitude") latitude: Double?,
            @Query("longitude") longitude: Double?,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): Single<NWFoundItems>

    /**
     * Unlike the v3 search, no `userId` is sent. When latitude or longitude is null, Retrofit
     * leaves that parameter out of the URL, while `tags`, `city` and `q` are always present.
     */
    @GET("v4/suggests")
    fun suggests(
            @Query("latitude") latitude: Double?,
            @Query("longitude") longitude: Double?,
            @Query("tags") tags: String,
            @Query("city") city: Int,
            @Query("q") query: String
    ): Single<NWDataResponse<NWActiveSearchData>>

    /**
     * Every parameter except `userId` defaults to null, and Retrofit omits null query values. A
     * call with only a user id therefore sends no paging or location. The reply is a bare list,
     * not an `NWDataResponse` wrapper.
     */
    @GET("v3/user/{userId}/wallets")
    fun getWalletList(
            @Path("userId") userId: String,
            @Query("latitude") latitude: Double? = null,
            @Query("longitude") longitude: Double? = null,
            @Query("limit") limit: Int? = null,
            @Query("offset") offset: Int? = null
    ): Single<List<NWWalletListItem>>

    /**
     * This is the v4 counterpart of `getOrganizationsOfNetwork`. It takes no user id or paging and
     * returns a wrapped list of `NWShortPlace` rather than a bare list of `NWOrganizationInfo`.
     */
    @GET("v4/networks/{networkId}/organizations")
    fun getNetworkPlaces(
            @Path("networkId") networkId: String,
            @Query("latitude") latitude: Double?,
            @Query("longitude") longitude: Double?
    ): Single<NWDataResponse<List<NWShortPlace>>>

    /**
     * Same shape as `getNetworkPlaces`, keyed by campaign id instead of network id. Null
     * coordinates are dropped from the query.
     */
    @GET("v4/marketingcampaigns/{campaignId}/organizations")
    fun getCampaignPlaces(
            @Path("campaignId") campaignId: String,
            @Query("latitude") latitude: Double?,
            @Query("longitude") longitude: Double?
    ): Single<NWDataResponse<List<NWShortPlace>>>

    // ####################
    // #   Информация о заведении #
    // ####################

    @GET("v4/organizations/{afishaId}")
    fun getPlaceByAfishaId(
            @Path("afishaId") afishaId: Long
    ): Single<NWDataResponse<NWPlace>>

    /**
     * The v3 lookup takes a string id plus `userId` and returns a bare `NWOrganizationInfo`. The
     * v4 lookups nearby take either a `Long` id or a `uid` and return a wrapped `NWPlace`.
     */
    @GET("v3/organization/{organizationId}")
    fun getOrganizationInfo(
            @Path("organizationId") organizationId: String,
            @Query("userId") userId: String,
            @Query("latitude") latitude: Double? = null,
            @Query("longitude") longitude: Double? = null
    ): Single<NWOrganizationInfo>

    /**
     * Retrofit percent-encodes `uid` by default, so characters such as '/' inside it stay within
     * the one path segment instead of adding new segments.
     */
    @GET("v4/organizations/plz/{uid}")
    fun getPlaceByEvnovelId(
            @Path("uid") uid: String
    ): Single<NWDataResponse<NWPlace>>

    /**
     * Needs only the organization id, with no user or location query.
     */
    @GET("v3/organization/{organizationId}/short")
    fun getOrganizationInfoShort(
            @Path("organizationId") organizationId: String
    ): Single<NWOrganizationInfoShort>

    /**
     * Unless a string converter is registered, Retrofit renders the Joda `LocalDate` with
     * `toString()`, which gives the ISO yyyy-MM-dd form. All four values are non-null and always
     * sent.
     */
    @GET("v3/organization/{organizationId}/reservationTimes")
    fun getReservationTimes(
            @Path("organizationId") organizationId: String,
            @Query("userId") userId: String,
            @Query("date") date: LocalDate,
            @Query("guestsCount") guestsCount: Int
    ): Single<NWReservationResponse>

    // ##################
    // #   Списки заведений #
    // ##################

    @GET("v3/organization/nearby")
    fun getNearbyOrganisationList(
            @Query("userId") userId: String,
            @Query("limit") limit: Int? = null,
            @Query("offset") offset: Int? = null,
            @Query("latitude") latitude: Double? = null,
            @Query("longitude") longitude: Double? = null
    ): Single<List<NWOrganizationWithWallet>>

    /**
     * Here `limit` and `offset` are required `Int`s and are always sent, while the coordinates
     * default to null and are omitted when absent.
     */
    @GET("v3/network/{networkId}/organizations")
    fun getOrganizationsOfNetwork(
            @Path("networkId") networkId: String,
            @Query("userId") userId: String,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int,
            @Query("latitude") latitude: Double? = null,
            @Query("longitude") longitude: Double? = null
    ): Single<List<NWOrganizationInfo>>

    // ##########################
    // #   Список заведений с картой #
    // ##########################

    @GET("v3/organization/map")
    fun getOrganizationMapInfoList(
            @Query("userId") userId: String? = null,
            @Query("limit") limit: Int? = null,
            @Query("offset") offset: Int? = null,
            @Query("latitude") latitude: Double? = null,
            @Query("longitude") longitude: Double? = null
    ): Single<NWOrganizationMapInfoData>

    /**
     * Takes the same parameters as `getOrganizationInfo` but returns an object that also carries
     * wallet data.
     */
    @GET("v3/organization/{organizationId}/withWallet")
    fun getOrganisationInfoWithWallet(
            @Path("organizationId") organizationId: String,
            @Query("userId") userId: String,
            @Query("latitude") latitude: Double? = null,
            @Query("longitude") longitude: Double? = null
    ): Single<NWOrganizationWithWalletDataObject>

    // #######################
    // #   Транзакционные команды #
    // #######################

    @POST("v3/order/preCheque")
    fun createPreCheque(
            @Body request: PreChequeRequest
    ): Completable

    /**
     * Returns the same `NWOrderPaymentResult` type as `getPaymentResult`, so one model covers both
     * the direct reply and a later lookup by order id.
     */
    @POST("v3/order/pay")
    fun payForOrder(@Body request: PayForOrderRequest): Single<NWOrderPaymentResult>

    /**
     * A plain GET by order and user, which can be repeated to re-read the payment outcome for an
     * order that has already been submitted.
     */
    @GET("v3/order/{orderId}/payResult")
    fun getPaymentResult(
            @Path("orderId") orderId: String,
            @Query("userId") userId: String
    ): Single<NWOrderPaymentResult>

    /**
     * Takes no parameters. The currency list comes wrapped in `NWDataResponse`.
     */
    @GET("v3/currencies")
    fun getCurrencies(): Single<NWDataResponse<List<NWCurrencyInfo>>>

    /**
     * The reply is deserialized into the history-detail model `NWHistoryOrderInfoData`, not a
     * separate order type.
     */
    @GET("v3/order/{orderId}")
    fun getOrderInfo(@Path("orderId") orderId: String, @Query("userId") userId: String): Single<NWHistoryOrderInfoData>

    /**
     * Reads the `status` sub-resource of the order, wrapped in `NWDataResponse`.
     */
    @GET("v3/order/{orderId}/status")
    fun getOrderExtraInfo(@Path("orderId") orderId: String, @Query("userId") userId: String): Single<NWDataResponse<NWOrderExtraInfo>>

    /**
     * Returns `Completable`, so any response body is ignored and only the HTTP status signals
     * success.
     */
    @POST("v3/order/nfctag")
    fun sendPosNfcTag(@Body request: SendPosNfcTagRequest): Completable

    // ##############
    // #    Кошелёк  #
    // ##############

    @GET("v3/user/{userId}/wallet/{organizationId}")
    fun getWallet(
            @Path("userId") userId: String,
            @Path("organizationId") organizationId: String
    ): Single<NWWallet>

    /**
     * The user id travels in the path, while the remaining inputs go in the JSON body.
     */
    @POST("v3/user/{userId}/generateCode")
    fun generateCode(
            @Path("userId") userId: String,
            @Body request: GenerateCodeRequest
    ): Single<NWPaymentCode>

    // ####################
    // #   Добавление карты #
    // ####################

    @POST("v3/paymentCard/{userId}/bind")
    fun startPaymentCardBinding(
            @Path("userId") userId: String,
            @Body request: BindCardRequest
    ): Single<String>

    /**
     * `requestId` has a default but comes before the required `organizationId`, so Kotlin callers
     * that skip `requestId` must pass `organizationId` by name.
     */
    @GET("v3/paymentCard/{userId}/result")
    fun getPaymentCardBindingResult(
            @Path("userId") userId: String,
            @Query("requestId") requestId: String = "",
            @Query("organizationId") organizationId: String
    ): Single<NWPaymentCardBindResult>

    /**
     * Unbinding a card is a POST with a JSON body. By contrast, `unbindOrder` is a PUT that
     * carries only path and query values.
     */
    @POST("v3/paymentCard/{userId}/unbind")
    fun unbindPaymentCard(
            @Path("userId") userId: String,
            @Body request: UnbindCardRequest
    ): Completable

    /**
     * A PUT whose only input is the JSON body, and it completes on any 2xx response.
     */
    @PUT("v3/order/complete")
    fun completeOrder(
            @Body request: CompleteOrderRequest
    ): Completable

    // #######################
    // #   Активные чеки заведений #
    // #######################

    @GET("v3/user/{userId}/activeVisits")
    fun getActiveVisits(
            @Path("userId") userId: String,
            @Query("organizationId") organizationId: String? = null,
            @Query("limit") limit: Int? = null,
            @Query("offset") offset: Int? = null
    ): Single<NWMilaLiaListResult>

    /**
     * Selects the order through the `visitId` query on the bare `v3/order` path. It returns the
     * single-item `NWMilaLiaResult`, while `getActiveVisits` returns the list form.
     */
    @GET("v3/order")
    fun getActiveOrder(
            @Query("visitId") visitId: String,
            @Query("userId") userId: String
    ): Single<NWMilaLiaResult>

    // ##########
    // #   QR   #
    // ##########

    @POST("v3/order/validate")
    fun validateCode(
            @Body request: ValidateCodeRequest
    ): Single<NWDataResponse<NWValidateCodeData>>

    // ###################
    // #   История чеков  #
    // ###################

    @GET("v3/user/{userId}/activityHistory")
    fun getUserActivityHistory(
            @Path("userId") userId: String,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int,
            @Query("exclude") exclude: String
    ): Single<NWHistoryListData>


    /**
     * Returns `NWCreateVisitResult` from a POST to the `v3/visit` collection.
     */
    @POST("v3/visit")
    fun createVisit(
            @Body request: CreateVisitRequest
    ): Single<NWCreateVisitResult>

    @PUT("v3/visit/{visitId}/finish")
    fun finishVisit(
            @Path("visitId") visitId: String,
            @Query("userId") userId: String
    ): Completable

    /**
     * Like `sendSms`, this returns `Response<Unit>`, so HTTP error statuses arrive as successful
     * emissions that the caller must inspect.
     */
    @POST("v3/order/callWaiter")
    fun callWaiter(
            @Body request: CallWaiterRequest
    ): Single<Response<Unit>>

    /**
     * Reads the loyalty outcome already stored for the order. The preview endpoint below returns
     * the same `NWLoyaltyResultData` type.
     */
    @GET("v3/order/{orderId}/loyaltyResult")
    fun loyaltyResult(
            @Path("orderId") orderId: String,
            @Query("userId") userId: String
    ): Single<NWLoyaltyResultData>

    /**
     * POSTs a request body for the order and returns a computed loyalty result of the same type as
     * `loyaltyResult`.
     */
    @POST("v3/order/{orderId}/calculateLoyaltyResultPreview")
    fun loyaltyResultPreview(
            @Path("orderId") orderId: String,
            @Body request: LoyaltyResultPreviewRequest
    ): Single<NWLoyaltyResultData>

    /**
     * The `id` path segment is the only target identifier, and the feedback content goes in the
     * body.
     */
    @POST("v3/feedback/{id}")
    fun sendFeedback(
            @Path("id") id: String,
            @Body request: FeedbackRequest
    ): Completable

    // ##########
    // #   QR   #
    // ##########

    @PUT("v3/hashcodes/{hashCode}")
    fun activateTalvoVio(
            @Path("hashCode") hash: String,
            @Body request: ActivateTalvoVioRequest
    ): Single<NWDataResponse<NWPaymentDataResponse>>

    /**
     * The leading "/" makes Retrofit resolve this path from the host root, so any path segments in
     * the base URL are replaced rather than prefixed. No user id or other parameter is sent.
     */
    @GET("/api/mobile/v4/loyalty/promocodes/my")
    fun getActivatedCampaigns(): Single<NWDataResponse<NWPromocodeCampaignsListData>>

    /**
     * The Kotlin parameter `userId` is sent as query key `clientId`. Both it and `orderId` are
     * nullable and are omitted when null.
     */
    @GET("v4/loyalty/promocodes/{promocode}/campaigns")
    fun getCampaignsByPromocode(
            @Path("promocode") promocode: String,
            @Query("clientId") userId: String?,
            @Query("orderId") orderId: String?
    ): Single<NWDataResponse<NWPromocodeCampaignsListData>>

    /**
     * Also an absolute path from the host root, like `getActivatedCampaigns`. The promocode is
     * percent-encoded into the path, and campaign details go in the PUT body.
     */
    @PUT("/api/mobile/v4/loyalty/promocodes/{promocode}")
    fun activatePromocodeCampaign(
            @Path("promocode") promocode: String,
            @Body request: ActivatePromocodeCampaignRequest
    ): Single<NWDataResponse<NWActivateCampaignResultData>>

    /**
     * Uses the plural `v3/orders` prefix and returns the same wrapped `NWPaymentDataResponse` that
     * `activateTalvoVio` returns.
     */
    @GET("v3/orders/{orderId}/pay-limits")
    fun getPaymentDataByOrderId(
            @Path("orderId") orderId: String,
            @Query("userId") userId: String
    ): Single<NWDataResponse<NWPaymentDataResponse>>


    // ######################
    // #   Маркетинг        #
    // ######################

    @GET("v3/campaigns")
    fun getMarketingCampaignWithOrganizationList(
            @Query("userId") userId: String? = null,
            @Query("limit") limit: Int? = null,
            @Query("offset") offset: Int? = null,
            @Query("latitude") latitude: Double? = null,
            @Query("longitude") longitude: Double? = null
    ): Single<List<NWMarketingCampaignWithOrganization>>

    /**
     * Beyond the organization and user, every filter is a nullable default and is dropped when
     * null. This includes the integer flag `includeInactiveWithGifts`, which is sent only when a
     * value is given.
     */
    @GET("v3/organization/{organizationId}/campaigns")
    fun getMarketingCampaigns(
            @Path("organizationId") organizationId: String,
            @Query("userId") userId: String,
            @Query("limit") limit: Int? = null,
            @Query("offset") offset: Int? = null,
            @Query("latitude") latitude: Double? = null,
            @Query("longitude") longitude: Double? = null,
            @Query("includeInactiveWithGifts") includeInactiveWithGifts: Int? = null
    ): Single<List<NWMarketingCampaign>>

    /**
     * Fetches one campaign by id for the given user and returns the bare `NWMarketingCampaign`.
     */
    @GET("v3/campaign/{campaignId}")
    fun getMarketingCampaign(
            @Path("campaignId") campaignId: String,
            @Query("userId") userId: String
    ): Single<NWMarketingCampaign>

    /**
     * The user id is in the path and the organization is a required query value.
     */
    @GET("v3/user/{userId}/gifts")
    fun getGiftsForOrganization(
            @Path("userId") userId: String,
            @Query("organizationId") organizationId: String
    ): Single<NWGiftList>

    /**
     * Takes no parameters, so the same request returns the city list every time it is made.
     */
    @GET("v4/cities")
    fun getCities(): Single<NWDataResponse<NWCitiesData>>

    // #################################
    // #   Списки рекомендованных заведений #
    // #################################

    @GET("v3/campaign/{campaignId}/organizations")
    fun getMarketingCampaignNearbyOrganisationList(
            @Path("campaignId") campaignId: String,
            @Query("limit") limit: Int? = null,
            @Query("offset") offset: Int? = null,
            @Query("userId") userId: String,
            @Query("latitude") latitude: Double? = null,
            @Query("longitude") longitude: Double? = null
    ): Single<List<NWOrganizationInfo>>

    // #################################
    // #   Реферальные кампании #
    // #################################

    @POST("v3/referralCampaign/{campaignId}/referral")
    fun referralCampaignReferral(
            @Path("campaignId") campaignId: String,
            @Body request: MarketingCampaignReferralRequest
    ): Single<NWReferralLinkResultData>

    /**
     * Unlike the sibling referral call, the reply here is wrapped in `NWDataResponse`.
     */
    @POST("v3/referralCampaign/{campaignId}/referrer")
    fun referralCampaignReferrer(
            @Path("campaignId") campaignId: String,
            @Body request: MarketingCampaignReferrerRequest
    ): Single<NWDataResponse<NWReferrerData>>

    /**
     * Takes no parameters and returns a wrapped list of `NWInformationUrl`.
     */
    @GET("v4/information/urls")
    fun getInformationUrlsNew(
    ): Single<NWDataResponse<List<NWInformationUrl>>>

    // ###################
    // #   Сплит #
    // ###################

    @GET("v3/split/status")
    fun getSplitOrderStatus(
            @Query("userId") userId: String,
            @Query("orderId") orderId: String
    ): Single<NWDataResponse<NWSplitOrder>>

    /**
     * Retrofit repeats the `id` query key once per list element. For example, ["a","b"] yields
     * id=a&id=b, and an empty list sends no `id` at all.
     */
    @GET("v3/split/participants")
    fun getSplitOrderParticipants(
            @Query("userId") userId: String,
            @Query("orderId") orderId: String,
            @Query("id") ids: List<String>
    ): Single<NWDataResponse<List<NWSplitUserInfo>>>

    /**
     * Takes the same `SplitOrderRequest` as `leaveSplitOrder` but returns the resulting split
     * order.
     */
    @POST("v3/split/start")
    fun startSplitOrder(@Body request: SplitOrderRequest): Single<NWDataResponse<NWSplitOrder>>

    /**
     * Reuses the start request type and returns `Completable`, so the caller gets no updated split
     * state back.
     */
    @POST("v3/split/leave")
    fun leaveSplitOrder(@Body request: SplitOrderRequest): Completable

    /**
     * Entering a split uses its own request type and returns `NWSplitEnterData`, not an
     * `NWSplitOrder`.
     */
    @POST("v3/split/enter")
    fun enterSplitOrder(@Body request: SplitEnterRequest): Single<NWDataResponse<NWSplitEnterData>>

    /**
     * Shares its request and response types with `bindOrderItemWithUser`. Only the path selects
     * the direction, and the updated split order is returned.
     */
    @POST("v3/split/unbind")
    fun unbindOrderItemWithUser(@Body request: SwitchSplitOrderItemRequest): Single<NWDataResponse<NWSplitOrder>>

    /**
     * The counterpart of the unbind call, sending the same `SwitchSplitOrderItemRequest` body to
     * the `bind` path.
     */
    @POST("v3/split/bind")
    fun bindOrderItemWithUser(@Body request: SwitchSplitOrderItemRequest): Single<NWDataResponse<NWSplitOrder>>

    /**
     * Returns `Completable`, so no sub-order data is read from the response.
     */
    @POST("v3/split/suborder")
    fun subOrderSplitOrder(@Body request: SplitOrderSubOrderRequest): Completable

    /**
     * Both identifiers are sent as query values, and the reply is a wrapped
     * `NWSplitOrderInviteLink`.
     */
    @GET("v3/split/link")
    fun getSplitInviteLink(
            @Query("userId") userId: String,
            @Query("orderId") orderId: String
    ): Single<NWDataResponse<NWSplitOrderInviteLink>>

    // ###########
    // #   WebOrder   #
    // ###########

    @POST("v3/goods/urls")
    fun webOrderAuth(@Body request: WebOrderAuthRequest): Single<NWWebOrderInitResultData>

    // #############
    // #   CRM     #
    // #############

    @GET("v4/personalfeed")
    fun getPersonalFeed(
            @Query("latitude") latitude: Double?,
            @Query("longitude") longitude: Double?,
            @Query("city") city: Int
    ): Single<NWDataResponse<NWPersonalFeed>>

    /**
     * The required city id is the only filter sent.
     */
    @GET("v4/tags")
    fun getTagGroups(@Query("city") city: Int): Single<NWDataResponse<List<NWPlaceTagGroup>>>

    /**
     * No user id is sent, and `limit` and `offset` are always present.
     */
    @GET("v4/reservations")
    fun getReservations(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<NWDataResponse<List<NWReservation>>>

    /**
     * Uses DELETE with the reservation id percent-encoded into the path. It succeeds on any 2xx
     * response.
     */
    @DELETE("v4/reservations/{reservationId}")
    fun cancelReservation(@Path("reservationId") reservationId: String): Completable

    /**
     * The body is the `NWReservationRequest` model, posted to a v3 path even though the
     * reservation list and cancel endpoints use v4.
     */
    @POST("v3/organization/reserve")
    fun reserve(@Body request: NWReservationRequest): Completable

    /**
     * `cityId` and `sort` may be null, in which case Retrofit omits them. `limit` and `offset` are
     * always sent.
     */
    @GET("v4/favorites/organizations")
    fun favoritesAll(
            @Query("latitude") latitude: Double?,
            @Query("longitude") longitude: Double?,
            @Query("city") cityId: Int?,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int,
            @Query("sort") sort: String? = null
    ): Single<NWDataResponse<List<NWFavoritePlace>>>

    /**
     * Adding a favorite POSTs a body. Removal uses `favoritesDelete`, which sends query parameters
     * on a DELETE.
     */
    @POST("v4/favorites")
    fun favoritesAdd(@Body request: FavoritesAddRequest): Completable

    /**
     * `type` defaults to "organization" but comes before the required `id`, so callers relying on
     * the default must pass `id` by name.
     */
    @DELETE("v4/favorites")
    fun favoritesDelete(@Query("type") type: String = "organization", @Query("id") id: String): Completable

    /**
     * Uses a numeric `Long` id in the path and returns one wrapped compilation.
     */
    @GET("v4/compilations/{compilationId}")
    fun getCompilation(@Path("compilationId") compilationId: Long): Single<NWDataResponse<NWCompilation>>

    /**
     * `city`, `offset` and `limit` are required, while the coordinates may be null and are then
     * left out.
     */
    @GET("v4/compilations")
    fun getCompilations(
            @Query("latitude") latitude: Double?,
            @Query("longitude") longitude: Double?,
            @Query("city") city: Int,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<NWDataResponse<List<NWCompilation>>>

    /**
     * `lat` and `lon` are non-null and always sent. `acc` and the four bounding-box corners are
     * dropped when null. `searchStrategy` is rendered with `toString()` unless a converter is
     * registered, and because `tags` has a default ahead of required arguments, callers must name
     * the arguments that follow it.
     */
    @GET("v4/organizations/search")
    fun mainSearch(
            @Query("q") query: String,
            @Query("lat") lat: Double,
            @Query("lon") lon: Double,
            @Query("limit") limit: Int,
            @Query("tags") tags: String = "",
            @Query("searchStrategy") searchStrategy: SearchStrategy,
            @Query("acc") acc: Double?,
            @Query("neLat") neLat: Double?,
            @Query("neLon") neLon: Double?,
            @Query("swLat") swLat: Double?,
            @Query("swLon") swLon: Double?
    ): Single<NWDataResponse<NWSearchResponse>>
}
