/*
 * Sealed load states for an image; each subclass fixes its status and which fields are set.
 */
package com.redmadrobot.evnovel.model.app

sealed class LoadedImageInfo(
    val status: LoadedImageInfoStatus,
    val imageUrl: String? = null,
    val activePath: String? = null,
    val passivePath: String? = null
) {
    /**
     * Shared singleton whose status is NONE and whose fields are all null.
     */
    object Empty : LoadedImageInfo(LoadedImageInfoStatus.NONE)

    class Loading(url: String) : LoadedImageInfo(LoadedImageInfoStatus.LOADING, url)

    class PreFetching(url: String) : LoadedImageInfo(LoadedImageInfoStatus.PRE_FETCHING, url)

    /**
     * Only Loaded sets paths, and each may be null.
     */
    class Loaded(
        url: String,
        activePath: String?,
        passivePath: String?
    ) : LoadedImageInfo(LoadedImageInfoStatus.LOADED, url, activePath, passivePath)
}
