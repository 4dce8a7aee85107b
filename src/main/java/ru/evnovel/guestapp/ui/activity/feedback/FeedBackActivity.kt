/*
 * Runs the feedback screen: it collects a message, a reply email, a problem-or-improvement choice
 * and attached images, and hands them to FeedbackPresenter, which answers through the FeedbackView
 * methods. Text-change streams clear field errors, drive the send-button state and report the
 * email once typing pauses. Attaching an image runs from the chooser dialog to the presenter,
 * through a runtime permission check and back to the presenter, then to navigateToCamera or
 * navigateToGallery. The picker result arrives in onActivityResult and reaches
 * imagePickerCallback, which adds the image to previewPickerList. cameraImagePath survives
 * recreation so a camera result can still be matched to its file.
 */
package ru.evnovel.guestapp.ui.activity.feedback

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import callbacks.ImagePickerCallback
import com.arellomobile.mvp.presenter.InjectPresenter
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import com.jakewharton.rxbinding2.widget.editorActions
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.feedback.ImageInfo
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import feedback.FeedbackPresenter
import app.feedback2.FeedbackView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_feedback_layout_x.*
import logging.Logger
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import app.picker.CameraPicker
import app.picker.GalleryPicker
import pickercore.PickerBase
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.dialog.chooseimage.ChooseImageActionsCallback
import ru.evnovel.guestapp.ui.dialog.chooseimage.ChooseImageActionsDialog
import app.rx2.KeyboardUtils
import app.rx2.subscribeObservable
import app.rx2.tintNavigationIcon

@RuntimePermissions
class FeedBackActivity : BaseActivity(), FeedbackView, ChooseImageActionsCallback {

    /**
     * The two feedback kinds; applyState maps them onto the two radio buttons so exactly one is
     * checked.
     */
    enum class CheckState {
        PROBLEM,
        IMPROVEMENT
    }

    /**
     * File path returned by takePhoto; it is saved under "photo_path" and restored so a recreated
     * activity can rebuild a CameraPicker for the same file.
     */
    private var cameraImagePath: String? = null

    companion object {

        /**
         * Maximum width and height applied to gallery images only; the camera picker gets no such
         * limit.
         */
        private const val IMAGES_SIZE_LIMIT_IN_PX = 1920

        /**
         * Extra key under which onSuccessUpload passes the success text back to the caller.
         */
        const val REQUEST_MESSAGE_KEY = "_message_key"
        const val TAG = "FeedBackActivity"

        fun getIntent(context: Context) = Intent(context, FeedBackActivity::class.java)
    }

    @InjectPresenter
    internal lateinit var presenter: FeedbackPresenter
    private lateinit var galleryImagePicker: GalleryPicker
    /**
     * Nullable because navigateToCamera and onActivityResult may have to build it again.
     */
    private var cameraImagePicker: CameraPicker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_layout_x)
        initToolbar()
        initViews()
    }

    fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.tintNavigationIcon(R.color.black)
        setTitle(R.string.feedback_toolbar_title)
    }

    fun initViews() {
        galleryImagePicker = GalleryPicker(this).also {
            it.setMaxSize(IMAGES_SIZE_LIMIT_IN_PX, IMAGES_SIZE_LIMIT_IN_PX)
            it.setGenerateThumbnails(false)
        }

        cameraImagePicker = CameraPicker(this)

        // Leaving the field clears its error, as does any text change below.
        activity_feedback_layout_edit_text.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                feedBackEtWrapper.error = ""
            }
        }

        email_to_response.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                emailTextWrapper.error = ""
            }
        }

        safeSubscribe {
            email_to_response.afterTextChangeEvents()
                .subscribe {
                    emailTextWrapper.error = ""
                }
        }
        safeSubscribe {
            activity_feedback_layout_edit_text.afterTextChangeEvents()
                .subscribe {
                    feedBackEtWrapper.error = ""
                }
        }

        // The screen starts in the problem state.
        applyState(CheckState.PROBLEM)
        problemTitleTv.requestFocus()

        problemRb.setOnClickListener {
            applyState(CheckState.PROBLEM)
        }

        improveRb.setOnClickListener {
            applyState(CheckState.IMPROVEMENT)
        }

        btnSend.setOnClickListener {
            sendFeedback()
        }
        safeSubscribe {
            // combineLatest waits until both fields have emitted; afterTextChangeEvents emits the
            // current text on subscribe, so the button state is computed at once. After that,
            // typing in either field sends the presenter the new text paired with the other
            // field's latest text.
            Observable.combineLatest(
                activity_feedback_layout_edit_text.afterTextChangeEvents().map { it.editable().toString() },
                email_to_response.afterTextChangeEvents().map { it.editable().toString() },
                BiFunction { feedback: String, email: String -> feedback to email }
            ).subscribeObservable { pair ->
                presenter.updateSendButtonState(pair.first, pair.second)
            }
        }
        // Lets the keyboard's done action send the form the same way the send button does.
        safeSubscribe {
            activity_feedback_layout_edit_text.editorActions()
                .subscribe {
                    // 6 is the IME "done" action
                    if (it == 6) {
                        sendFeedback()
                    }
                }
        }
        emptyStubRetryBtn.setOnClickListener {
            presenter.reload()
        }

        previewPickerList.setAddClickListener {
            presenter.openPickPictureSheet()
        }

        previewPickerList.setSizeImagesObserver {
            presenter.showMaxAttachmentsError()
        }

        safeSubscribe {
            // skip(1) drops the initial emission so startup does not count as finished input.
            // debounce(300) means typing "a", "ab" and "abc" within 300 ms reaches the presenter
            // only once, as "abc", after the pause.
            email_to_response.afterTextChangeEvents()
                .skip(1)
                .debounce(300, TimeUnit.MILLISECONDS)
                .map { it.view().text.toString() }
                .subscribe(presenter::onEmailInputFinished)
        }
    }

    /**
     * The last argument is true for a problem report and false for an improvement.
     */
    fun sendFeedback() {
        KeyboardUtils.hideKeyboard(this)
        presenter.onSendClicked(activity_feedback_layout_edit_text.text.toString(),
            email_to_response.text.toString(),
            previewPickerList.imagesPaths,
            problemRb.isChecked)
    }

    /**
     * Sets both buttons explicitly so they never end up both checked or both unchecked.
     */
    fun applyState(state: CheckState) {
        val isProblem = state == CheckState.PROBLEM
        problemRb.isChecked = isProblem
        improveRb.isChecked = !isProblem
    }

    override fun showPickPictureBottomSheet() {
        ChooseImageActionsDialog.newInstance().show(supportFragmentManager, "FeedBackActivity.pick.image")
    }

    override fun showLoading() {
        feedbackContainer.showLoading()
    }

    override fun showStub() {
        feedbackContainer.showStub()
    }

    /**
     * Uploading reuses the same loading state as the initial load.
     */
    override fun showUploadingProgress() {
        feedbackContainer.showLoading()
    }

    /**
     * The email field is filled only when the user info has an email; otherwise the typed text is
     * kept.
     */
    override fun showContent(userInfo: UserInfo) {
        val mail = userInfo.email
        if (mail != null) {
            email_to_response.setText(mail)
        }
        feedbackContainer.showContent()
    }

    /**
     * Returns RESULT_FIRST_USER with the success text under REQUEST_MESSAGE_KEY and closes the
     * screen.
     */
    override fun onSuccessUpload() {
        feedbackContainer.showContent()
        val intent = Intent()
        intent.putExtra(REQUEST_MESSAGE_KEY, getString(R.string.feedback_success))
        setResult(RESULT_FIRST_USER, intent)
        finish()
    }

    /**
     * Changes only the activated look, not isEnabled, so clicks still reach sendFeedback and the
     * presenter.
     */
    override fun setSendFeedBackButtonEnabled(isTrue: Boolean) {
        btnSend.isActivated = isTrue
    }

    override fun showEmailError(text: String?) {
        KeyboardUtils.showKeyboard(email_to_response)
        emailTextWrapper.error = text
    }

    /**
     * A blank but non-empty error puts the wrapper in its error state without showing any message.
     */
    override fun showDescriptionError() {
        KeyboardUtils.showKeyboard(activity_feedback_layout_edit_text)
        feedBackEtWrapper.error = " "
    }

    override fun showError(message: String) {
        feedbackContainer.showContent()
        showErrorSnack(this, message)
    }

    /**
     * The picker is rebuilt if missing and the callback is set again before each photo; the
     * returned path is kept for onActivityResult.
     */
    override fun navigateToCamera() {
        if (cameraImagePicker == null) {
            cameraImagePicker = CameraPicker(this)
        }
        cameraImagePicker?.setImagePickerCallback(imagePickerCallback)
        cameraImagePath = cameraImagePicker?.takePhoto()
    }

    override fun navigateToGallery() {
        galleryImagePicker.setImagePickerCallback(imagePickerCallback)
        galleryImagePicker.pickFromGallery()
    }

    /**
     * Goes through the PermissionsDispatcher check, which calls onCameraPermissionGranted once the
     * permission is held.
     */
    override fun requestCameraPermission() {
        onCameraPermissionGrantedWithPermissionCheck()
    }

    override fun requestWriteExternalStoragePermission() {
        onWriteExternalStoragePermissionGrantedWithPermissionCheck()
    }

    /**
     * Passes the results on to the PermissionsDispatcher helper, which calls the annotated method
     * when the permission was granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun onCameraPermissionGranted() {
        presenter.openCamera()
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onWriteExternalStoragePermissionGranted() {
       presenter.openGallery()
    }

    /**
     * Both branches need RESULT_OK, so a cancelled pick or photo adds nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // image picked from the gallery
        if (resultCode == RESULT_OK && requestCode == PickerBase.PICK_IMAGE_DEVICE) {
            galleryImagePicker.setImagePickerCallback(imagePickerCallback)
            galleryImagePicker.submit(data)
        }
        // photo taken with the camera
        if (resultCode == RESULT_OK && requestCode == PickerBase.PICK_IMAGE_CAMERA) {
            // A new picker bound to the saved path is built when none exists or a path is known,
            // so a photo taken before recreation is read from its file. An existing picker is
            // reused only when no path is known.
            if (cameraImagePicker == null || cameraImagePath != null) {
                cameraImagePicker = CameraPicker(this, cameraImagePath).also {
                    it.setImagePickerCallback(imagePickerCallback)
                }
            }
            Logger.tag(TAG).log("onActivityResult $cameraImagePath")
            cameraImagePicker?.submit(data)
        }
    }

    /**
     * The path is written before super so it is part of the saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("photo_path", cameraImagePath)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        cameraImagePath = savedInstanceState.getString("photo_path")
        Logger.tag(TAG).log("onRestoreInstanceState $cameraImagePath")
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Only the first chosen image is added, with its original path and size; errors are only
     * logged.
     */
    private val imagePickerCallback = object : ImagePickerCallback {
        override fun onImagesChosen(images: List<ChosenImage>) {
            val imagePath = images[0].originalPath
            val imageSize = images[0].size
            previewPickerList.addImage(ImageInfo(imagePath, imageSize))
        }

        override fun onError(message: String) {
            Logger.tag(TAG).log(message)
        }
    }

    /**
     * The dialog choice goes to the presenter, which starts the permission request for the
     * matching source.
     */
    override fun onSelectFromGalleryChosen() {
        presenter.requestStoragePermission()
    }

    override fun onMakePhotoChosen() {
        presenter.requestCameraPermission()
    }
}
