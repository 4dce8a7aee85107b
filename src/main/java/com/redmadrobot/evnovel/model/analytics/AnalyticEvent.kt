package com.redmadrobot.evnovel.model.analytics

import com.redmadrobot.evnovel.model.analytics.report.BaseReport

/**
 * Событие аналитики
 *
 * [contour] - контур, в который нужно отправить данное событие
 * [category] - категория события
 * [action] - действие
 * [params] - параметры события
 * [throwable] - исключение
 * [report] - отчёт
 */
data class AnalyticEvent(
    val contour: Contour,
    val category: String,
    val action: String? = null,
    val params: Map<String, Any>? = null,
    val throwable: Throwable? = null,
    val report: BaseReport? = null
) {

    enum class Contour {
        General, GrayLog, MetricaError
    }

    /**
     * Contour and category share the first line; the action, params and throwable fields each end
     * their line.
     */
    override fun toString(): String {
        val result = StringBuilder("AnalyticEvent: ")
        result.append("contour $contour, ")
        result.append("category $category, ")
        result.appendln("action $action, ")
        result.appendln("params $params, ")
        result.appendln("throwable $throwable,")
        result.append("report $report.")
        return result.toString()
    }
}
