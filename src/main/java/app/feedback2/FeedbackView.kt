/*
 * Defines the screen contract, as a Moxy MvpView, that a feedback presenter drives: showing the
 * user's data, email and description validation errors, loading and upload states, permission
 * requests, and picking a picture from camera or gallery.
 */
package app.feedback2

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.UserInfo

interface FeedbackView : MvpView {

  fun showContent(user: UserInfo)
  fun showEmailError(errorText: String?)
  fun showDescriptionError()
  fun showError(errorText: String)
  fun showLoading()
  fun showUploadingProgress()
  fun showStub()
  fun onSuccessUpload()
  fun setSendFeedBackButtonEnabled(isEnable: Boolean)
  fun requestCameraPermission()
  fun requestWriteExternalStoragePermission()
  fun navigateToCamera()
  fun navigateToGallery()
  fun showPickPictureBottomSheet()
}
