package com.redmadrobot.evnovel.model.app

class MapWithTagsDeeplink(val tags: Set<Int>) : DeepLink()
