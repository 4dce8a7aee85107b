/*
 * Lists the web order sections the app can ask URLs for, each paired with its request value.
 */
package ru.evnovel.guestapp.usecase.user.web_order

/**
 * Section of the web order site; [section] is the value sent as `section` to v3/goods/urls.
 */
enum class WebOrderSection(val section: String) {
    ABONEMENT("abonement"),
    DELIVERY("delivery"),
    PREORDER("preorder"),
    VITRINA("vitrina")
}
