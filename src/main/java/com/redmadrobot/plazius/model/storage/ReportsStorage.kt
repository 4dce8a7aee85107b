/*
 * Declares RxJava storage for analytics reports: read all as one list, save one or many, remove a
 * given list.
 */
package com.redmadrobot.plazius.model.storage

import com.redmadrobot.evnovel.model.analytics.report.BaseReport
import io.reactivex.Completable
import io.reactivex.Single

interface ReportsStorage {

    fun getAllReports(): Single<List<BaseReport>>

    fun saveReport(baseReport: BaseReport): Completable

    fun saveReports(baseReports: List<BaseReport>): Completable

    fun removerReports(baseReports: List<BaseReport>): Completable

}
