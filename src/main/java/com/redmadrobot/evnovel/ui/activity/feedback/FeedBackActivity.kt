/*
 * Shows a feedback form with a description, a reply email, a problem-or-improvement choice and
 * image attachments, and hands validation, permissions and upload to FeedbackPresenter. initViews
 * wires the widgets and the RxTextView streams that feed text to the presenter, and the presenter
 * answers through the FeedbackView overrides. An attachment goes from the sheet to a presenter
 * permission request, then the granted callbacks, then navigateToCamera or navigateToGallery.
 * onActivityResult submits the result and imagePickerCallback adds it to
 * previewPickerButtonsContainer. photoPath is the shared state that is saved and restored so a
 * camera result can still be resolved after the activity is recreated.
 */
package com.redmadrobot.evnovel.ui.activity.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import callbacks.ImagePickerCallback

import com.flipboard.bottomsheet.commons.MenuSheetView

import com.kbeanie.multipicker.api.entity.ChosenImage
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.feedback.ImageInfo
import com.redmadrobot.evnovel.ui.activity.BaseActivity

import feedback.FeedbackPresenter

import app.feedback2.FeedbackView

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_feedback_layout.*
import kotlinx.android.synthetic.main.view_error.view.*
import kotlinx.android.synthetic.main.view_toolbar.view.*

import logging.Logger

import app.feedback.onRequestPermissionsResult
import app.feedback.requestCameraPermission
import app.feedback.requestStoragePermission

import app.picker.CameraPicker
import app.picker.GalleryPicker

import ru.platius.mobile.R

import com.jakewharton.rxbinding2.widget.RxTextView

import app.rx2.KeyboardUtils
import app.rx2.showErrorSnackbar
import app.rx2.makeVisible as show

class FeedBackActivity : BaseActivity(), FeedbackView {

    /**
     * Must be assigned before onCreate reaches initViews: the subscriptions there call it as soon
     * as they subscribe, and the bound reference presenter::onEmailInputFinished reads the
     * property right away.
     */
    internal lateinit var presenter: FeedbackPresenter

    /**
     * Nullable because navigateToCamera rebuilds it when absent and onActivityResult replaces it
     * with one built from photoPath.
     */
    private var cameraImagePicker: CameraPicker? = null
    private lateinit var galleryImagePicker: GalleryPicker
    /**
     * File path returned by takePhoto; it survives recreation through the "photo_path" key in
     * onSaveInstanceState and onRestoreInstanceState.
     */
    private var photoPath: String? = null

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_layout)

        initToolbar()
        initViews()
    }

    fun initToolbar() {
        toolbar.apply {
            textViewToolbarTitle.text = getString(R.string.feedback_toolbar_title)
            view_toolbar_left_icon.show()
            view_toolbar_left_icon.setOnClickListener {
                onBackClicked(it)
            }
        }
    }

    fun initViews() {
        galleryImagePicker = GalleryPicker(this)
        // Picked gallery images are limited to MAX_WIDTH by MAX_HEIGHT and to a single selection,
        // which is why the callback reads only the first image.
        galleryImagePicker.setMaxSize(MAX_WIDTH, MAX_HEIGHT)
        galleryImagePicker.setAllowMultiple(false)
        cameraImagePicker = CameraPicker(this)

        // Leaving either field clears its error; the presenter sets errors again only through
        // showDescriptionError or showEmailError.
        activity_feedback_layout_edit_text.setOnFocusChangeListener { view, hasFocus ->
            onDescriptionFocusChanged(view, hasFocus)
        }

        email_to_response.setOnFocusChangeListener { view, hasFocus ->
            onEmailFocusChanged(view, hasFocus)
        }

        // Any edit clears the error shown under the field, so an error lasts only until the user
        // starts correcting it.
        safeSubscribe {
            RxTextView.afterTextChangeEvents(email_to_response)
                    .subscribe {
                        textInputLayoutEmail.error = ""
                    }
        }

        safeSubscribe {
            RxTextView.afterTextChangeEvents(activity_feedback_layout_edit_text)
                    .subscribe {
                        textInputLayoutDescription.error = ""
                    }
        }

        // Sets the default so the radio buttons and the description hint agree before the user
        // touches them.
        setFeedbackType(FeedbackType.PROBLEM)

        layoutContent.requestFocus()

        radioButtonProblem.setOnClickListener { onProblemSelected(it) }
        radioButtonImprovement.setOnClickListener { onImprovementSelected(it) }
        buttonSend.setOnClickListener { onSendClicked(it) }

        safeSubscribe {
            // combineLatest emits only once both fields have emitted, then on every change to
            // either, pairing the latest values. For example, typing "a" in the description while
            // the email holds "x@y" sends ("a", "x@y") to updateSendButtonState.
            Observable.combineLatest(
                    RxTextView.afterTextChangeEvents(activity_feedback_layout_edit_text)
                            .map { it.editable().toString() },
                    RxTextView.afterTextChangeEvents(email_to_response).map { it.editable().toString() },
                    BiFunction { feedback: String, email: String -> feedback to email })
                    .subscribe { (description, mail) -> presenter.updateSendButtonState(description, mail) }
        }

        // the "done" action on the keyboard sends the feedback
        safeSubscribe {
            // Only IME_ACTION_DONE sends; other editor actions from the description field are
            // ignored.
            RxTextView.editorActions(activity_feedback_layout_edit_text)
                    .subscribe { actionId -> if (actionId == EditorInfo.IME_ACTION_DONE) sendFeedback() }
        }

        errorViewGroup.buttonRetry.setOnClickListener { onReloadClicked(it) }
        // The add button goes through the presenter, which answers with
        // showPickPictureBottomSheet.
        previewPickerButtonsContainer.addClickListener = {
            presenter.openPickPictureSheet()
        }

        previewPickerButtonsContainer.sizeImagesObserver = {
            presenter.showMaxAttachmentsError()
        }

        safeSubscribe {
            // skip(1) drops the value emitted on subscription, and debounce waits for a 300 ms
            // pause. Typing "ab" quickly therefore gives one onEmailInputFinished("ab") call.
            // Without a scheduler argument, RxJava's debounce emits on its computation scheduler.
            RxTextView.afterTextChangeEvents(email_to_response)
                    .skip(1L)
                    .debounce(300L, TimeUnit.MILLISECONDS)
                    .map { it.view().text.toString() }
                    .subscribe(presenter::onEmailInputFinished)
        }
    }
    // endregion

    // region Listeners
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onDescriptionFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            textInputLayoutDescription.error = ""
        }
    }

    private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            textInputLayoutEmail.error = ""
        }
    }

    private fun onProblemSelected(view: View) {
        setFeedbackType(FeedbackType.PROBLEM)
    }

    private fun onImprovementSelected(view: View) {
        setFeedbackType(FeedbackType.IMPROVEMENT)
    }

    private fun onSendClicked(view: View) {
        sendFeedback()
    }

    private fun onReloadClicked(view: View) {
        presenter.reload()
    }

    private fun onBottomSheetItemSelected(item: MenuItem): Boolean {
        // Closes the sheet before starting the permission request; item ids other than the two
        // handled ones do nothing, but the selection is still consumed.
        dismissSheetInternal(R.id.main_container)
        when (item.itemId) {
            R.id.bottom_sheet_menu_feedback_take_photo_item -> presenter.requestCameraPermission()
            R.id.bottom_sheet_menu_feedback_take_choose_from_gallery_item -> presenter.requestStoragePermission()
        }
        return true
    }
    // endregion

    // region another logic
    private fun sendFeedback() {
        KeyboardUtils.hideKeyboard(this)
        // The last argument is true for a problem report and false for an improvement.
        presenter.onSendClicked(activity_feedback_layout_edit_text.text.toString(), email_to_response.text.toString(), previewPickerButtonsContainer.imagesPaths, radioButtonProblem.isChecked)
    }
    // endregion

    // region View
    override fun navigateToCamera() {
        if (cameraImagePicker == null) {
            cameraImagePicker = CameraPicker(this)
        }
        // The callback must be set before takePhoto so the result reaches imagePickerCallback. The
        // returned path is kept for onActivityResult and state saving.
        cameraImagePicker?.setCallback(imagePickerCallback)
        photoPath = cameraImagePicker?.takePhoto()
    }

    override fun navigateToGallery() {
        galleryImagePicker.setCallback(imagePickerCallback)
        galleryImagePicker.pickFromGallery();
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results with the two known request codes are handled; cancelled picks are
        // ignored.
        super.onActivityResult(requestCode, resultCode, data)
        // 3111: image picked from the gallery
        if (resultCode == Activity.RESULT_OK && requestCode == 3111) {
            // The gallery picker built in initViews has no callback after recreation, so it is
            // attached again before submitting.
            galleryImagePicker.setCallback(imagePickerCallback)
            galleryImagePicker.submit(data)
        }
        // 4222: photo taken with the camera
        if (resultCode == Activity.RESULT_OK && requestCode == 4222) {
            if (photoPath != null) {
                // After recreation the picker from initViews has no path or callback, so it is
                // rebuilt from the saved photoPath; without that path the captured file could not
                // be located on submit.
                cameraImagePicker = CameraPicker(this, photoPath)
                cameraImagePicker?.setCallback(imagePickerCallback)
            }
            Logger.tag("FeedBackActivity").log("onActivityResult $photoPath")
            // When photoPath is null, the picker created in initViews submits the data without a
            // stored path.
            cameraImagePicker?.submit(data)
        }
    }

    fun onCameraPermissionGranted() {
        presenter.openCamera()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes this activity, the request code and the grant results to the shared permission
        // helper.
        onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Reads the same "photo_path" key that onSaveInstanceState writes; it is null when no
        // photo was started.
        photoPath = savedInstanceState.getString("photo_path")
        Logger.tag("FeedBackActivity").log("onRestoreInstanceState $photoPath")
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("photo_path", photoPath)
        super.onSaveInstanceState(outState)
    }

    fun onWriteExternalStoragePermissionGranted() {
        presenter.openGallery()
    }

    private val imagePickerCallback = object : ImagePickerCallback {
        override fun onError(message: String) {
            Logger.tag("FeedBackActivity").log(message)
        }

        override fun onImagesChosen(images: List<ChosenImage>) {
            // Only the first chosen image is turned into an ImageInfo with its original path and
            // size.
            val originalPath = images[0].originalPath
            val size = images[0].size
            val imageInfo   =  ImageInfo(originalPath, size)
            previewPickerButtonsContainer.addImage(imageInfo)
        }
    }

    override fun onSuccessUpload() {
        // Resets the upload indicator, confirms with a toast and closes the screen.
        uploadingViewGroup.showIdle()
        Toast.makeText(this, R.string.feedback_success, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun setSendFeedBackButtonEnabled(enabled: Boolean) {
        // Changes only the activated state, so the button can still be clicked and onSendClicked
        // still reaches the presenter.
        buttonSend.setActivated(enabled)
    }

    override fun showDescriptionError() {
        KeyboardUtils.showKeyboard(activity_feedback_layout_edit_text)
        // A single space counts as non-empty text, so the layout shows its error state without a
        // message; the empty string used elsewhere clears it.
        textInputLayoutDescription.error = " "
    }

    override fun showEmailError(text: String?) {
        KeyboardUtils.showKeyboard(email_to_response)
        // A null text clears the error, just as the empty string does.
        textInputLayoutEmail.error = text
    }

    override fun showLoading() {
        // stateFeedbackViewGroup covers the whole form, while uploadingViewGroup shows only the
        // sending progress.
        stateFeedbackViewGroup.showLoading()
    }

    override fun showUploadingProgress() {
        uploadingViewGroup.showLoading()
    }

    override fun showError(message: String) {
        // Returns the upload indicator to idle before the snackbar, so the form can be sent again.
        uploadingViewGroup.showIdle()
        showErrorSnackbar(message)
    }

    override fun showContent(userInfo: UserInfo) {
        // Prefills the email only when the user has one. The setText fires the afterTextChange
        // streams, which update the send button and, after the debounce, call
        // onEmailInputFinished.
        userInfo.email?.let { email_to_response.setText(it) }
        stateFeedbackViewGroup.showContent()
    }

    override fun showStub() {
        stateFeedbackViewGroup.showStub()
    }

    override fun showPickPictureBottomSheet() {
        // Builds a list sheet with an empty title from the feedback menu; each selection goes
        // through onBottomSheetItemSelected.
        MenuSheetView(this, MenuSheetView.MenuType.LIST, "", { item ->
            onBottomSheetItemSelected(item)
        }).apply {
            setListItemLayoutRes(R.layout.bottom_sheet_list_item)
            inflateMenu(R.menu.bottom_sheet_menu_feedback)
            showBottomSheetInternal(this, R.id.main_container)
        }
    }

    override fun requestCameraPermission() {
        requestCameraPermission(this)
    }

    override fun requestWriteExternalStoragePermission() {
        requestStoragePermission(this)
    }
    // endregion

    fun setFeedbackType(state: FeedbackType) {
        // Checks both radio buttons in code, so exactly one is checked, and switches the
        // description hint to match.
        val isProblem = state == FeedbackType.PROBLEM

        radioButtonProblem.isChecked = isProblem
        radioButtonImprovement.isChecked = !isProblem
        textInputLayoutDescription.hint = getString(if (isProblem) R.string.feedback_error_hint else R.string.feedback_improvement_hint)
    }

    enum class FeedbackType {
        PROBLEM, IMPROVEMENT
    }

    companion object {
        /**
         * Maximum width and height passed to the gallery picker's setMaxSize.
         */
        private const val MAX_WIDTH: Int = 1920
        private const val MAX_HEIGHT: Int = 1920

        fun createIntent(context: Context): Intent {
            return Intent(context, FeedBackActivity::class.java)
        }
    }
}
