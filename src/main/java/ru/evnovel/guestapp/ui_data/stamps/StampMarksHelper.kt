/*
 * Builds the stamp grid: gifts are sorted by stamp count, then for each number from 1 to the
 * largest count a numbered mark is emitted, followed by the gift at that number. A mark or gift
 * counts as earned when its number is at most applied.
 */
package ru.evnovel.guestapp.ui_data.stamps

import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftSettings

/**
 * Делает список меток для штампов
 *
 * @param applied - количество пришедших к пользователю штампов
 */
fun buildMarks(giftList: List<GiftSettings>, applied: Int): List<StampsGridElement> =
        giftList.map { StampsGiftGridElement(giftSettings = it, earned = it.stampsCount <= applied) }
                .sortedWith(Comparator { a, b -> compareValues(a.stampNumber, b.stampNumber) })
                .fillWithMarks(applied)

// Добавляем в сетку недостающие метки
private fun List<StampsGridElement>.fillWithMarks(applied: Int): List<StampsGridElement> {
    // No gifts means no grid at all, not even marks, whatever applied is.
    if (isEmpty())
        return listOf()

    val marks = mutableListOf<StampsGridElement>()

    // last() is the largest number only because buildMarks sorts the list first.
    val end = last().stampNumber

    // Gifts at 3 and 5 with applied 4 give mark 1, mark 2, mark 3, gift 3, mark 4, mark 5, gift 5,
    // and marks 1 to 4 and gift 3 are earned.
    for (i in 1..end) {
        marks.add(StampsMarkGridElement(stampAmount = i, earned = i <= applied))
        // If two gifts share a number, only the first is placed.
        firstOrNull { it.stampNumber == i }?.let { marks.add(it) }
    }
    return marks
}
