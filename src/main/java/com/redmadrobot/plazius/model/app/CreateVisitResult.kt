/*
 * Wrapper that holds the data of a created visit.
 */
package com.redmadrobot.plazius.model.app

data class CreateVisitResult(
        val data: CreateVisitData
)
