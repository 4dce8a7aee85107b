/*
 * Builds the UI models for a place's header and info tab from a Place or PlaceWithCity, using
 * ResourceManager for localized strings, string arrays, drawables and colors. produceHeaderData
 * gathers the header values, while produceInfoTabData calls each private block builder in display
 * order and returns their results, nulls included. Tag-based builders match numeric tag ids to
 * services or bubbles, and several ids can collapse into one entry through a local flag. The
 * open-hours builder sorts days and merges consecutive days with equal hours into ranges. The
 * object keeps no state between calls.
 */
package ru.evnovel.guestapp.ui.producer

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.redmadrobot.plazius.network.deserializer.TimeDeserializer
import extensions.requireHandled as ifNull
import app.rx2.joinNotNull
import app.rx2.nullIfEmpty
import app.rx2.toSingletonList
import app.rx2.weekdayIndex as todayDayOfWeek
import logging.Logger
import app.resources2.ResourceManager
import ru.platius.mobile.R
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.place.Contact
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceWithCity
import ru.evnovel.guestapp.model.place.WorkingHours
import ru.evnovel.guestapp.model.place.eq
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.hasCardPayment
import ru.evnovel.guestapp.model.tag.toCostRateInt
import ru.evnovel.guestapp.ui.model.ServiceType
import ru.evnovel.guestapp.ui.model.organization.ActiveBubblesBlock
import ru.evnovel.guestapp.ui.model.organization.AddressBlock
import ru.evnovel.guestapp.ui.model.organization.InactiveBubblesBlock
import ru.evnovel.guestapp.ui.model.organization.InstagramBubble
import ru.evnovel.guestapp.ui.model.organization.NetworkBlock
import ru.evnovel.guestapp.ui.model.organization.OpenHoursBlock
import ru.evnovel.guestapp.ui.model.organization.PhoneBubble
import ru.evnovel.guestapp.ui.model.organization.PlaceActiveBubble
import ru.evnovel.guestapp.ui.model.organization.PlaceAvailabilityData
import ru.evnovel.guestapp.ui.model.organization.PlaceHeaderData
import ru.evnovel.guestapp.ui.model.organization.PlaceInactiveBubble
import ru.evnovel.guestapp.ui.model.organization.PlaceTabData
import ru.evnovel.guestapp.ui.model.organization.RouteBubble
import ru.evnovel.guestapp.ui.model.organization.ServicesBlock
import ru.evnovel.guestapp.ui.model.organization.TextBlock
import ru.evnovel.guestapp.ui.model.organization.TitleBlock
import ru.evnovel.guestapp.ui.model.organization.WebsiteBubble
import ru.evnovel.guestapp.utils.getCostRateSpan
import ru.evnovel.guestapp.utils.getWorkingHoursInfo

object PlaceDataProducer {

    /**
     * Missing photos become an empty list; the cost rate and availability entries may be null when
     * the place has no price tag or needs no state banner.
     */
    fun produceHeaderData(place: Place, resourceManager: ResourceManager): PlaceHeaderData {
        return PlaceHeaderData(
            place.name,
            place.workingHours.getWorkingHoursInfo(resourceManager),
            place.coverUrl,
            place.photos.orEmpty(),
            place.tags.values.getCostRate(resourceManager),
            place.getPlaceAvailability(resourceManager),
            place.rating
        )
    }

    fun produceInfoTabData(
        placeWithCity: PlaceWithCity,
        resourceManager: ResourceManager
    ): List<PlaceTabData?> {
        // The list order is the on-screen block order, and builders that find nothing to show
        // leave a null element in place, so callers must skip nulls.
        return listOf(
            TitleBlock(
                resourceManager.getString(R.string.place_tab_info_title)
            ),
            placeWithCity.place.getServicesBlock(),
            placeWithCity.getAddressBlock(resourceManager),
            placeWithCity.place.getDescriptionBlock(resourceManager),
            placeWithCity.place.getOpenHoursBlock(resourceManager),
            placeWithCity.place.getActiveBubblesBlock(resourceManager),
            placeWithCity.place.getInactiveBubblesBlock(resourceManager),
            placeWithCity.place.getKitchenBlock(resourceManager),
            placeWithCity.place.getNetworkBlock()
        )
    }

    /**
     * Only the first PRICE tag is used; if there is none, or toCostRateInt yields null, the header
     * gets no cost-rate span, which is drawn in white.
     */
    private fun Collection<PlaceTag>.getCostRate(resourceManager: ResourceManager) =
            find { it.type == PlaceTag.Type.PRICE }
                    ?.toCostRateInt()
                    ?.let { rate -> getCostRateSpan(rate, resourceManager, R.color.white) }

    /**
     * A null state gives null. OPEN and DELETED also give null, so no banner is shown; CLOSED
     * hides place info and tints the header, while TEMPORARY_CLOSED keeps info visible and leaves
     * the header background unset.
     */
    private fun Place.getPlaceAvailability(resourceManager: ResourceManager): PlaceAvailabilityData? {
        return state?.let {
            when (it) {
                Place.State.OPEN -> null
                Place.State.CLOSED -> PlaceAvailabilityData(
                    resourceManager.getString(R.string.place_tab_state_closed),
                    textBackground = R.drawable.place_availability_closed_text_gradient,
                    headerBackground = R.color.place_header_closed_background,
                    hidePlaceInfo = true
                )
                Place.State.TEMPORARY_CLOSED -> PlaceAvailabilityData(
                    resourceManager.getString(R.string.place_tab_state_temporary_closed),
                    textBackground = R.drawable.place_availability_temp_closed_text_gradient,
                    headerBackground = null,
                    hidePlaceInfo = false
                )
                Place.State.DELETED -> null
            }.ifNull()
        }
    }

    /**
     * Each tag id maps to at most one service and unknown ids are dropped; sorting by enum ordinal
     * makes the order independent of tag order.
     */
    private fun Place.getServicesBlock(): ServicesBlock? {
        // Several check-in tags map to a single service entry
        var checkInAdded = false
        return this.tags.values.mapNotNull { tag ->
            when (tag.id) {
                3 -> ServiceType.RESERVATION
                100 -> ServiceType.PREORDER
                110 -> ServiceType.PROMOCODE
                // Only the first check-in tag met yields CHECK_IN; for example, tags 120 and 123
                // together give a single CHECK_IN entry.
                120, 121, 122, 123, 126 -> if (!checkInAdded) {
                    checkInAdded = true
                    ServiceType.CHECK_IN
                } else null
                -3 -> ServiceType.ABONEMENT
                else -> null
            }
        }
            .nullIfEmpty()
            ?.sortedBy { it.ordinal }
            ?.let { ServicesBlock(it, this) }
    }

    private fun PlaceWithCity.getAddressBlock(resourceManager: ResourceManager): AddressBlock {
        // Names of all METRO tags are joined with ", " and inserted into the localized template;
        // with no METRO tags the string is blank and metro stays null.
        val metro = run {
            val str = place.tags.values.asSequence()
                    .filter { it.type == PlaceTag.Type.METRO }
                    .map { it.name }
                    .joinToString(", ")
            if (str.isBlank()) null else resourceManager.getString(R.string.place_tab_block_address_metro).let {
                String.format(it, str)
            }
        }

        // The city name is null when the place has no city attached.
        return AddressBlock(metro, place.address, city?.name, place.coordinates)
    }

    /**
     * A ConvertException thrown while building one bubble is logged, and only that tag is skipped,
     * so the rest of the block still appears.
     */
    private fun Place.getInactiveBubblesBlock(resourceManager: ResourceManager): InactiveBubblesBlock {
        var kidsAppended = false
        val tagList = tags.values.toList()

        val list = tagList.mapNotNull { tag ->
            try {
                when (tag.id) {
                    3134 ->
                        PlaceInactiveBubble(R.drawable.ic_wifi, resourceManager.getString(R.string.place_tab_block_info_wifi))

                    2999 ->
                        PlaceInactiveBubble(R.drawable.ic_catering, resourceManager.getString(R.string.place_tab_block_info_catering))

                    12975 ->
                        PlaceInactiveBubble(R.drawable.ic_veranda, resourceManager.getString(R.string.place_tab_block_info_veranda))

                    12188 ->
                        PlaceInactiveBubble(R.drawable.ic_breakfast, resourceManager.getString(R.string.place_tab_block_info_breakfast))

                    11287 ->
                        PlaceInactiveBubble(R.drawable.ic_business_lunch, resourceManager.getString(R.string.place_tab_block_info_business_lunch))

                    12971 ->
                        PlaceInactiveBubble(R.drawable.ic_celebration, resourceManager.getString(R.string.place_tab_block_info_celebration))

                    13006 ->
                        PlaceInactiveBubble(R.drawable.ic_parking, resourceManager.getString(R.string.place_tab_block_info_parking))

                    // Several kids tags map to a single bubble
                    12410, 13001, 13002, 13003 -> {
                        // The first kids tag met emits the only kids bubble; the meal text is
                        // picked whenever 12410 is anywhere in the tag list, even if another kids
                        // id comes first.
                        if (!kidsAppended) {
                            kidsAppended = true
                            if (tagList.any { it.id == 12410 })
                                PlaceInactiveBubble(R.drawable.ic_kids_meal, resourceManager.getString(R.string.place_tab_block_info_kids_meal))
                            else
                                PlaceInactiveBubble(R.drawable.ic_kids_meal, resourceManager.getString(R.string.place_tab_block_info_kids))
                        } else null
                    }

                    3047 ->
                        PlaceInactiveBubble(R.drawable.ic_delivery, resourceManager.getString(R.string.place_tab_block_info_delivery))

                    // Currency bubbles show the tag's own name rather than a localized string.
                    11283, 11284, 11285, 11286 ->
                        PlaceInactiveBubble(R.drawable.ic_currency, tag.name)

                    12972 ->
                        PlaceInactiveBubble(R.drawable.ic_cards_not_accepted, resourceManager.getString(R.string.place_tab_block_info_credit_card_not_allowed))

                    else -> null
                }
            } catch (e: XException.ConvertException) {
                Logger.logError(e)
                null
            }
        }.run {
            // The card-accepted bubble is checked against the whole tag list and placed in front
            // of all other bubbles.
            if (tagList.hasCardPayment()) {
                PlaceInactiveBubble(R.drawable.ic_card_accepted, resourceManager.getString(R.string.place_tab_block_info_credit_card_allowed)).toSingletonList() + this
            } else {
                this
            }
        }

        return InactiveBubblesBlock(list)
    }

    /**
     * Bubbles come out in this order: phone, route, then website and Instagram entries in the
     * order of the contacts.
     */
    private fun Place.getActiveBubblesBlock(resourceManager: ResourceManager): ActiveBubblesBlock {
        // All phone contacts are merged into one bubble carrying every number; it is absent when
        // contacts are null or hold no phones.
        val phone = contacts?.filterIsInstance<Contact.Phone>()
                ?.nullIfEmpty()
                ?.map { it.phone }
                ?.let { PhoneBubble(R.drawable.ic_phone, resourceManager.getString(R.string.place_tab_block_info_phone), it) }

        // The route bubble is built on every call, whatever the contacts hold.
        val route = RouteBubble(R.drawable.ic_route, resourceManager.getString(R.string.place_tab_block_info_make_route), coordinates)

        // Phones are already covered above and share URLs get no bubble; a contact that throws
        // ConvertException is logged and skipped.
        val externalLinks = contacts?.mapNotNull {
            try {
                when (it) {
                    is Contact.Phone,
                    is Contact.ShareUrl -> null
                    is Contact.Website -> WebsiteBubble(R.drawable.ic_website, resourceManager.getString(R.string.place_tab_block_info_site), it.url)
                    is Contact.Instagram -> InstagramBubble(R.drawable.ic_insta, it.accountName, it.accountName)
                }
            } catch (e: XException.ConvertException) {
                Logger.logError(e)
                null
            }
        }.orEmpty().toTypedArray<PlaceActiveBubble>()

        // listOfNotNull drops the phone bubble when it was not built.
        return ActiveBubblesBlock(listOfNotNull(phone, route, *externalLinks))
    }

    /**
     * Days are sorted by dayOfWeek, and a null or empty list gives no block; dayOfWeek is used as
     * an index into short_week_days, so it must fall inside that array.
     */
    private fun Place.getOpenHoursBlock(resourceManager: ResourceManager): OpenHoursBlock? {
        val workingHoursList = workingHours
                ?.sortedBy { it.dayOfWeek }
                ?.nullIfEmpty()
                ?: return null

        // A day produces an entry only when its hours differ from the previous day's. For example,
        // with sorted days 0 to 4 sharing 10:00–22:00 and day 5 different, index 0 yields the
        // range "day0 - day4", indices 1 to 4 yield null, and index 5 yields its own entry.
        val block = workingHoursList.mapIndexedNotNull { i, currentHours ->

            val dayId = resourceManager.getStringArray(R.array.short_week_days)[currentHours.dayOfWeek]

            // The scan starts after the current day, so the result is the current entry itself
            // when the next day differs.
            val periodEnd = workingHoursList.lastDayWithTime(currentHours, i + 1)


            // For the first day this is null, so the first day is never treated as equal to a
            // previous one.
            val beforeHours = workingHoursList.getOrNull(i - 1)
            val timeText = currentHours.getFormattedTime(resourceManager)

            if (!currentHours.eq(beforeHours))
                // A day with no formatted time text gets no entry, even when it starts a range.
                if (periodEnd != currentHours && timeText != null) {
                    val endDayId = " - " + resourceManager.getStringArray(R.array.short_week_days)[periodEnd.dayOfWeek]
                    (dayId + endDayId) to timeText
                } else {
                    timeText?.let { dayId to it }
                }
            else null
        }
        // Today's row is found by matching dayOfWeek against todayDayOfWeek(); it is null when no
        // entry matches or that entry has no time text.
        val today = workingHoursList
                .find { it.dayOfWeek == todayDayOfWeek() }
                ?.let {
                    it.getFormattedTime(resourceManager)
                            ?.let { resourceManager.getString(R.string.place_tab_block_open_hours_today) to it}
                }

        // The block is dropped when no day produced an entry, even if today's row exists.
        return if (block.isEmpty()) null else OpenHoursBlock(today, block)
    }
    /**
     * allDay is checked before closed, and both come before the from/to range; when none of these
     * hold the result is null and callers skip that day.
     */
    private fun WorkingHours.getFormattedTime(resourceManager: ResourceManager): String? {
        return when {
            allDay -> resourceManager.getString(R.string.working_hours_label_all_day)
            closed -> resourceManager.getString(R.string.working_hours_label_closed)
            from != null && to != null -> resourceManager.getString(R.string.organization_today_opened_hours_template)
                    .format(TimeDeserializer.formatter.print(from!!.value.millis),
                        TimeDeserializer.formatter.print(to!!.value.millis))
            else -> null
        }
    }

    // Last entry of the run of consecutive days that share the hours of firstWorkingHours
    private fun List<WorkingHours>.lastDayWithTime(firstWorkingHours: WorkingHours, startIndex: Int): WorkingHours {
        var currentIndex = startIndex
        // The loop moves forward while entries equal firstWorkingHours, stopping at index 7 or at
        // the list end, where getOrNull returns null; it then returns the entry just before the
        // first mismatch.
        while (firstWorkingHours.eq(this.getOrNull(currentIndex)) && currentIndex < 7) {
            currentIndex++
        }
        return this[currentIndex - 1]
    }

    private fun Place.getDescriptionBlock(resourceManager: ResourceManager): TextBlock? {
        // The verdict comes first and the description follows after a blank line; the bold span
        // covers exactly the verdict's length, which is zero when there is no verdict.
        return if (description != null || verdict != null) {
            TextBlock(
                resourceManager.getString(R.string.place_tab_block_description_title),
                SpannableStringBuilder(arrayOf(verdict, description).joinNotNull("\n\n")).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, verdict?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            )
        } else null
    }

    private fun Place.getKitchenBlock(resourceManager: ResourceManager): TextBlock? {
        // Kitchen tag names are joined with ", "; with no KITCHEN tags there is no block.
        return tags.values.filter { it.type == PlaceTag.Type.KITCHEN }
                .nullIfEmpty()
                ?.joinToString(", ") { it.name }
                ?.let { TextBlock(resourceManager.getString(R.string.place_tab_block_kitchen_title), SpannableStringBuilder(it)) }
    }

    private fun Place.getNetworkBlock(): PlaceTabData? {
        // The block is present only when the place has a network.
        return network?.let { NetworkBlock(it) }
    }
}
