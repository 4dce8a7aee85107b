package com.redmadrobot.evnovel.model.analytics

/**
 * Класс конфигурации для предоставления параметров работы клиентской аналитики
 *
 * [contours] - набор контуров [AnalyticEvent.Contour],
 * [logErrors] - использовать ли логирование ошибок
 */
sealed class AnalyticConfiguration(
    val contours: Set<AnalyticEvent.Contour>,
    val logErrors: Boolean = true
) {

    /**
     * No contours and no error logging, so nothing is reported.
     */
    class IdleConfiguration: AnalyticConfiguration(
        emptySet(), false
    )

    /**
     * Only General contour; error logging stays on by default.
     */
    class GeneralEventsConfiguration: AnalyticConfiguration(
        setOf(AnalyticEvent.Contour.General)
    )

    class AllEventsConfiguration: AnalyticConfiguration(
        setOf(
            AnalyticEvent.Contour.General,
            AnalyticEvent.Contour.GrayLog,
            AnalyticEvent.Contour.MetricaError
        )
    )

    /**
     * GrayLog and MetricaError only, without General.
     */
    class GrayLogEventsConfiguration: AnalyticConfiguration(
        setOf(AnalyticEvent.Contour.GrayLog, AnalyticEvent.Contour.MetricaError)
    )
}
