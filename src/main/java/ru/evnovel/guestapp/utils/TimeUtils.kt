package ru.evnovel.guestapp.utils

import java.util.Calendar

const val JODA_TIME_LAST_WEEK_DAY = 7

// возвращает текущий день недели в нумерации Joda-Time:
// понедельник -> 1
// вторник -> 2
// и так далее до
// воскресенья -> 7
fun getJodaDayOfWeek(): Int {
    val calendar = Calendar.getInstance()
    val androidDayOfWeek = calendar[Calendar.DAY_OF_WEEK]
    return getJodaDayOfWeekCurried(androidDayOfWeek)
}

// переводит день недели Calendar в нумерацию Joda-Time
fun getJodaDayOfWeekCurried(dayOfWeek: Int): Int {
    when (dayOfWeek) {
        Calendar.MONDAY -> return 1
        Calendar.TUESDAY -> return 2
        Calendar.WEDNESDAY -> return 3
        Calendar.THURSDAY -> return 4
        Calendar.FRIDAY -> return 5
        Calendar.SATURDAY -> return 6
        Calendar.SUNDAY -> return 7
    }
    return 7
}

/**
 * Wraps around the week: 7 is followed by 1.
 */
fun getNextDOW(dow: Int): Int {
    return if(dow !=  JODA_TIME_LAST_WEEK_DAY) dow + 1 else 1
}

/**
 * Wraps around the week: 1 is preceded by 7.
 */
fun getPrevDOW(dow: Int): Int {
    return if(dow != 1) dow - 1 else JODA_TIME_LAST_WEEK_DAY
}
