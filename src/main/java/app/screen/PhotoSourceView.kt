/*
 * Declares an MVP view that opens either the camera or the gallery.
 */
package app.screen

import com.arellomobile.mvp.MvpView

interface PhotoSourceView : MvpView {

    fun showCamera()

    fun showGallery()
}
