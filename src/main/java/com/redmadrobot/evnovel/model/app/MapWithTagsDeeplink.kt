/*
 * DeepLink carrying a set of integer tags, in which duplicate tags collapse.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.app.DeepLink

class MapWithTagsDeeplink(val tags: Set<Int>) : DeepLink()
