/*
 * Callback contract for choosing the camera or the gallery as the avatar source.
 */
package app.profile

interface AvatarVariantsClickListener {
    fun onClickCamera()
    fun onClickGallery()
}
