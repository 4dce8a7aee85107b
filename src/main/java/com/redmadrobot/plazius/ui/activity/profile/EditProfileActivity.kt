/*
 * Edits a user profile: it fills name, surname, gender, email, birthday and phone fields from a
 * UserInfo, reports changes to EditProfilePresenter, and replaces the avatar through an external
 * pick-and-crop activity. The presenter drives the screen through the ProfileEditView callbacks,
 * and the view sends edits back to it as they happen. For the avatar, the camera button goes to
 * the presenter, which calls showAvatarVariants. onClickGallery and onClickCamera pass the chosen
 * source back, and the presenter answers with showGallery or showCamera. The picked image comes
 * back in onActivityResult. editPresenter must be assigned before any of these paths run.
 */
package com.redmadrobot.plazius.ui.activity.profile

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.view.focusChanges
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.enum_to_splitt.Gender
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.dialog.DatePickerDialogFragment
import app.profile.OrganizationProfileScreen as AvatarVariantsFragment
import app.profile.AvatarVariantsClickListener as ProfileEditScreen
import com.redmadrobot.evnovel.ui.view.profile.avatar.AvatarView
import com.redmadrobot.rxcropimagepicker.RxImageCropActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import app.screen.ProfileEditView
import ui.dialogs.GenderDialog
import app.profile.gender.toStringRes
import app.rx2.DateFormatter
import app.rx2.KeyboardUtils
import app.rx2.applyMask
import app.rx2.runWithoutHintAnimation
import app.rx2.showErrorSnackbar
import app.rx2.applyRipple as setRippleBackground
import app.ui.clicks.throttleTouchEvent
import profile.EditProfilePresenter
import kotlinx.android.synthetic.main.activity_edit_profile_layout.*
import ru.platius.mobile.R
import picker.ImageSource
import logging.Logger
import java.io.IOException
import java.io.InputStream
import org.joda.time.LocalDate

/**
 * Also receives results from dialogs: the date picker through onDateSet and the gender dialog
 * through onGenderSelected.
 */
class EditProfileActivity : BaseActivity(),
        ProfileEditView, DatePickerDialog.OnDateSetListener,
        GenderDialog.GenderDialogListener, ProfileEditScreen {

    companion object {
        /**
         * Callers that want the RESULT_OK set by onEditSuccess should start this intent for a
         * result.
         */
        fun createIntent(context: Context) = Intent(context, EditProfileActivity::class.java)
    }

    /**
     * lateinit, so any callback that runs before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var editPresenter: EditProfilePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile_layout)
        initToolbar()
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, and adding it again would give two under the same tag.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(AvatarVariantsFragment.newInstance(), AvatarVariantsFragment.getTag())
                    .commit()
        }
    }

    private fun initToolbar() {
        imgEditProfileBack.apply {
            setOnClickListener { finish() }
            setRippleBackground()
        }

        imgEditProfileOk.apply {
            setImageResource(R.drawable.ic_check)
            setRippleBackground()
        }
    }

    private fun updateAvatar(imageUrl: Url?) {
        edit_avatar_view.showCameraButton()
        imageUrl?.let { edit_avatar_view.setAvatarUrl(it.value) }
        edit_avatar_view.setOnCameraClickListener { editPresenter.onChangeAvatarClick() }
        edit_avatar_view.showCameraButton()
    }

    override fun onClickGallery() {
        editPresenter.openGallery()
    }

    override fun onClickCamera() {
        editPresenter.openCamera()
    }

    /**
     * Relies on the fragment added in onCreate; the cast to a non-null type throws if no fragment
     * has that tag.
     */
    override fun showAvatarVariants() {
        val avatarFragment = supportFragmentManager.findFragmentByTag(AvatarVariantsFragment.getTag())
                        as AvatarVariantsFragment
        avatarFragment.showAvatarMethodsDialog()
    }

    /**
     * With requiredPermission set, the gallery opens only if storage write is already granted or a
     * rationale should be shown; otherwise this call does nothing.
     */
    override fun showGallery(requiredPermission: Boolean) {
        if (requiredPermission) {
            val write = WRITE_EXTERNAL_STORAGE
            if ((ActivityCompat.shouldShowRequestPermissionRationale(this, write))
                    || (ContextCompat.checkSelfPermission(this, write) == PackageManager.PERMISSION_GRANTED)) {
                imagePicker(ImageSource.GALLERY)
            }
        } else {
            imagePicker(ImageSource.GALLERY)
        }
    }

    override fun showCamera() {
        imagePicker(ImageSource.CAMERA)
    }

    override fun showLoading() {
        viewAnimatorEditProfile.showLoading()
    }

    override fun showContent(userInfo: UserInfo) {
        initViews(userInfo)
        updateAvatar(userInfo.imageUrl)
    }

    override fun showContent() {
        viewAnimatorEditProfile.showIdle()
    }

    override fun showError(message: String) {
        showErrorSnackbar(message)
    }

    /**
     * Called from showContent to fill every field from userInfo and attach the listeners that keep
     * the presenter in sync.
     */
    private fun initViews(userInfo: UserInfo) {
        edit_text_name_container.runWithoutHintAnimation {
            edit_text_name.setText(userInfo.name)
        }
        safeSubscribe {
            // Each text change sends the whole current text, not a diff, so the presenter always
            // holds the latest value.
            edit_text_name.afterTextChangeEvents()
                    .subscribe { editPresenter.setUserName(it.editable().toString()) }
        }
        safeSubscribe {
            // Gaining focus in a field counts as the start of an edit; losing focus is ignored.
            edit_text_name.focusChanges()
                    .subscribe { hasFocus ->
                        if (hasFocus) {
                            editPresenter.onEditPressed()
                        }
                    }
        }
        edit_text_surname_container.runWithoutHintAnimation {
            edit_text_surname.setText(userInfo.lastName)
        }
        safeSubscribe {
            edit_text_surname.afterTextChangeEvents()
                    .subscribe { editPresenter.setUserSurname(it.editable().toString()) }
        }
        safeSubscribe {
            edit_text_surname.focusChanges()
                    .subscribe { hasFocus ->
                        if (hasFocus) {
                            editPresenter.onEditPressed()
                        }
                    }
        }
        edit_text_gender_container.runWithoutHintAnimation {
            // The tag holds the current Gender so the click handler below can cast it back and
            // preselect it in the dialog. onGenderSelected keeps the tag and the text in step.
            genderInput.tag = userInfo.sex
            genderInput.setText(getString(userInfo.sex.toStringRes()))
        }
        genderInput.setOnClickListener {
            // Takes focus away from the text fields before a dialog opens, since this field is
            // edited by picker, not by typing.
            fakeFocusView.requestFocus()
            throttleTouchEvent {
                editPresenter.onEditPressed()
                GenderDialog.newInstance(genderInput.tag as Gender)
                        .show(supportFragmentManager, "GenderDialog")
            }
        }
        edit_layout_email.runWithoutHintAnimation {
            edit_text_email.setText(userInfo.email)
        }
        safeSubscribe {
            edit_text_email.afterTextChangeEvents()
                    .subscribe { editPresenter.setEmail(it.editable().toString()) }
        }

        edit_text_birth_day_container.runWithoutHintAnimation {
            birthDayInput.text = userInfo.birthday?.value?.let {
                DateFormatter.format(it)
            } ?: getString(R.string.profile_birthday_date_not_set)
        }
        birthDayInput.setOnClickListener {
            fakeFocusView.requestFocus()
            throttleTouchEvent {
                editPresenter.onEditPressed()
                // createBirthdayDialog may return null, and then an error snackbar with the
                // not-loaded message is shown instead of a dialog.
                editPresenter.createBirthdayDialog()?.run {
                    this.show(supportFragmentManager, DatePickerDialogFragment.tag())
                } ?: showErrorSnackbar(getString(R.string.profile_error_not_loaded))
            }
        }

        edit_text_phone_container.runWithoutHintAnimation {
            // The mask is applied before the stored phone is set. Phone edits are not forwarded to
            // the presenter.
            edit_text_phone.applyMask(getString(R.string.profile_edit_phone_mask))
            edit_text_phone.setText(userInfo.phone)
        }
        imgEditProfileOk.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            if (checkIsEmailCorrect().not()) {
                edit_layout_email.error = getString(R.string.profile_error_email_edit)
            } else {
                editPresenter.saveProfile()
            }
        }
    }

    override fun onGenderSelected(gender: Gender) {
        genderInput.tag = gender
        genderInput.setText(getString(gender.toStringRes()))
        editPresenter.setGender(gender)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The presenter gets every result code, even for other request codes and cancellations.
        editPresenter.onAvatarResult(resultCode)
        if (resultCode == Activity.RESULT_OK) {
            // 100 is the request code used by imagePicker. The image URI is read from the
            // "image_uri" extra, and a missing extra or null URI leaves the avatar unchanged.
            if (requestCode == 100) {
                if (data == null) {
                    return
                }
                data.extras?.let { bundle ->
                    val uri = bundle.getParcelable<Uri>("image_uri")
                    if (uri != null) {
                        editPresenter.setAvatarUri(uri)
                        loadAvatarBitmap(edit_avatar_view, uri)
                    }
                }
            }
        }
    }

    /**
     * Decodes the picked image and shows it in the avatar view. A failure while opening or
     * decoding is only logged, so the old avatar stays. The stream is closed in finally, and a
     * failure to close is logged on its own.
     */
    private fun loadAvatarBitmap(imageView: AvatarView, uri: Uri) {
        var inputStream: InputStream? = null
        try {
            inputStream = contentResolver.openInputStream(uri)
            imageView.setAvatarBitmap(BitmapFactory.decodeStream(inputStream))
        } catch (exception: Exception) {
            Logger.tag("EditProfileActivity").w("Unable to open content: $uri")
        } finally {
            try {
                inputStream?.close()
            } catch (exception: IOException) {
                Logger.tag("EditProfileActivity").w("Unable to close content: $uri")
            }
        }
    }

    override fun onDateSet(dialog: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The picked date becomes a DateTime at the start of that day, which goes to the presenter
        // and is also formatted for display.
        val birthDayDate = LocalDate(year, monthOfYear, dayOfMonth).toDateTimeAtStartOfDay()
        editPresenter.setBirthday(birthDayDate)
        birthDayInput.text = DateFormatter.format(birthDayDate)
    }

    /**
     * Empties the text fields and the birthday label; gender and avatar are left as they are.
     */
    override fun clearState() {
        edit_text_name_container.runWithoutHintAnimation {
            edit_text_name.setText("")
        }
        edit_text_surname_container.runWithoutHintAnimation {
            edit_text_surname.setText("")
        }
        edit_layout_email.runWithoutHintAnimation {
            edit_text_email.setText("")
        }
        edit_text_birth_day_container.runWithoutHintAnimation {
            birthDayInput.text = ""
        }
        edit_text_phone_container.runWithoutHintAnimation {
            edit_text_phone.setText("")
        }
    }

    /**
     * Restores only the birthday label from userInfo, falling back to the not-set string when
     * there is no birthday.
     */
    override fun resetState(userInfo: UserInfo) {
        edit_text_birth_day_container.runWithoutHintAnimation {
            userInfo.birthday?.value?.let {
                birthDayInput.text = DateFormatter.format(it)
            } ?: run { birthDayInput.text = getString(R.string.profile_birthday_date_not_set) }
        }
    }

    override fun onEditSuccess() {
        // Tells the caller the save went through before closing.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun imagePicker(imageSource: ImageSource) {
        val intent = Intent(this, RxImageCropActivity::class.java)
        intent.putExtra("allow_multiple_images", false)
        intent.putExtra("need_to_crop", true)
        // The source is passed as its enum ordinal, so the picker side depends on the declared
        // order of ImageSource.
        intent.putExtra("image_source", imageSource.ordinal)
        // Its result returns to onActivityResult under request code 100.
        startActivityForResult(intent, 100)
    }

    private fun checkIsEmailCorrect(): Boolean {
        val email = edit_text_email.text
        // Returns true for empty text so that email stays optional. Otherwise the whole text must
        // match Patterns.EMAIL_ADDRESS.
        return if (TextUtils.isEmpty(email)) true else Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
