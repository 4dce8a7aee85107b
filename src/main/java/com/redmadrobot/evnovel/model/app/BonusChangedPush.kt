package com.redmadrobot.evnovel.model.app

/**
 * Оповещение об изменении бонусного счета
 *
 * @property organizationId Идентификатор организации
 */
class BonusChangedPush(
        alert: String,
        val organizationId: String
) : Push(alert) {
    /**
     * A fixed serialVersionUID keeps serialized pushes readable while the class's fields stay
     * compatible.
     */
    companion object {
        private const val serialVersionUID = 1L
    }
}
