/*
 * Wraps the ordered FeedTemplateItem list that a PersonalFeed carries as its template.
 */
package ru.evnovel.guestapp.model.feed

data class FeedTemplate(val items: List<FeedTemplateItem>)
