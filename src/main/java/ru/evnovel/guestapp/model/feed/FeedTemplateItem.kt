/*
 * One entry of a feed template: optional title, description and ids, plus a required type string.
 * The companion lists the known type values, grouped under headings for actions, services,
 * information, feed lists, filters and user info.
 */
package ru.evnovel.guestapp.model.feed

data class FeedTemplateItem(val title: String?,
                            val description: String?,
                            val type: String,
                            val ids: List<String>?) {
    companion object {
        /* Действие */
        const val FLOW_SELECT_CITY = "flow_select_city"
        /**
         * The value is flow_iam_here, with no underscore between i and am as in the name.
         */
        const val FLOW_I_AM_HERE = "flow_iam_here"
        const val FLOW_CHECK_IN_BY_CODE = "flow_checkin_bycode"

        /* Сервис */
        const val SERVICE_PUSH = "service_push"
        const val SERVICE_GEO = "service_geo"

        /* Информация */
        const val CONTENT_COMPILATION = "content_compilation"
        const val CONTENT_MARKETING_CAMPAIGN = "content_marketing_campaign"

        /* Лента */
        const val CONTENT_RESTAURANTS = "content_restaurants"
        const val CONTENT_NEARBY_RESTAURANTS = "content_nearby_restaurants"
        const val CONTENT_COMPILATIONS = "content_compilations"
        const val CONTENT_OTHER_COMPILATIONS = "content_other_compilations"
        const val CONTENT_MARKETING_CAMPAIGNS = "content_marketing_campaigns"

        /* Фильтр */
        const val FILTER_ORGANIZATIONS = "filter_restaurants"
        /**
         * The organizations filter just above has the value filter_restaurants, so its name and
         * value do not match.
         */
        const val FILTER_SERVICES = "filter_services"

        /* Инфа о пользователе */
        const val USER_INFO = "user_info"
    }
}
