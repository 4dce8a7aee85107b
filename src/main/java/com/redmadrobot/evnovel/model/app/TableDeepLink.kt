/*
 * DeepLink for a table within an organization, also recording the TableNumberSource it came from.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource

class TableDeepLink(
        val tableId: String,
        val organizationId: String,
        val source: TableNumberSource
) : DeepLink()
