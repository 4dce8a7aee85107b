/*
 * Drives the profile editing screen: it injects its dependencies on creation, loads the current
 * profile once the view first attaches, and collects the user's edits through setter calls. Each
 * text setter also marks its field in changedFields. saveProfile works only after a profile has
 * loaded. It logs which fields changed, clears those marks, sends every collected value and turns
 * failures into messages for the view. Other calls open the avatar and gallery flows and build a
 * birthday picker limited to dates at least 18 years back.
 */
package profile

import android.app.Activity
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.profile.viewmodel.EditProfileInteractor
import app.resources2.ResourceManager
import app.rx2.completableIoToMain
import app.rx2.singleIoToMain
import app.screen.ProfileEditView
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.plazius.model.app.profile.UserInfoToEdit
import com.redmadrobot.plazius.model.enum_to_splitt.Gender
import com.redmadrobot.evnovel.ui.dialog.DatePickerDialogFragment
import mvp.BasePresenter
import org.joda.time.DateTime
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.platius.mobile.R
import java.net.UnknownHostException
import javax.inject.Inject

class EditProfilePresenter : BasePresenter<ProfileEditView>() {

    @Inject
    lateinit var profileEditUseCase: EditProfileInteractor

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var crashReporter: CrashReporter

    /**
     * Set only when loadUserInfo succeeds; while null, saveProfile sends nothing and shows an
     * error.
     */
    private var userInfo: UserInfo? = null

    /**
     * Edited values are sent as they are by buildUserInfoToEdit, so a field the user never touched
     * is sent as null.
     */
    private var userName: String? = null
    private var userSurname: String? = null
    private var email: String? = null
    private var birthday: DateTime? = null
    private var avatarUri: Uri? = null
    /**
     * Marks which text fields were set since the last save attempt; trackProfileSave reads it and
     * resetChangedFields clears it. Gender and avatar have no entry.
     */
    private val changedFields = mutableMapOf(ProfileField.NAME to false, ProfileField.SURNAME to false,
        ProfileField.EMAIL to false, ProfileField.BIRTHDAY to false)

    private var gender: Gender? = null

    init {
        // Injection runs in init, so the lateinit fields are ready before onFirstViewAttach uses
        // them.
        AppComponentProvider.get().getProfileComponent().inject(this)
    }

    private fun loadUserInfo() {
        safeSubscribe {
            // firstOrError takes only the current value, so later emissions do not refresh the
            // form; an empty stream ends in the error branch.
            profileEditUseCase.observeUserInfo()
                .firstOrError()
                .singleIoToMain()
                .doOnSubscribe {
                    viewState.showLoading()
                }
                .doOnEvent { _, _ ->
                    viewState.showContent()
                }
                .subscribe({
                    // doOnEvent has already called showContent() to leave the loading state, so
                    // this call only fills in the loaded data.
                    userInfo = it
                    viewState.showContent(it)
                }, {
                    viewState.showError(resourceManager.getString(R.string.profile_error_not_loaded))
                })
        }
    }

    private fun buildUserInfoToEdit(): UserInfoToEdit {
        return UserInfoToEdit(
            firstName = userName,
            lastName = userSurname,
            email = email,
            birthDay = birthday,
            gender = gender,
            photo = avatarUri
        )
    }

    private fun trackChangeAvatar() {
        analytics.logEvent(Events.PROFILE_CHANGE_AVATAR)
    }

    private fun trackProfileEdit() {
        analytics.logEvent(Events.PROFILE_EDIT)
    }

    private fun trackProfileEditOpen() {
        analytics.logEvent(Events.PROFILE_EDIT_OPEN)
    }

    private fun trackChangeAvatarChanged() {
        analytics.logEvent(Events.PROFILE_CHANGE_AVATAR_CHANGED)
    }

    private fun resetChangedFields() {
        // Logged before the marks are cleared, so the event describes this save attempt even if
        // the request later fails.
        trackProfileSave(changedFields)
        ProfileField.values().forEach { changedFields[it] = false }
    }

    private fun trackProfileSave(map: Map<ProfileField, Boolean>) {
        analytics.logEvent(
            Events.profileSave(
                first = map[ProfileField.NAME] ?: false,
                last = map[ProfileField.SURNAME] ?: false,
                email = map[ProfileField.EMAIL] ?: false,
                birthday = map[ProfileField.BIRTHDAY] ?: false
            )
        )
    }

    private fun saveUserInfo(userInfo: UserInfo) {
        // The marks are cleared before the request starts, so they are lost on failure as well as
        // on success.
        resetChangedFields()
        safeSubscribe {
            profileEditUseCase.saveUserInfo(buildUserInfoToEdit())
                .completableIoToMain()
                .doOnSubscribe {
                    viewState.showLoading()
                }
                .subscribe({
                    viewState.onEditSuccess()
                }, {
                    // Leaves the loading state first, so the error does not appear over a spinner.
                    viewState.showContent()
                    when (it) {
                        is UnknownHostException -> viewState.showError(resourceManager.getString(R.string.error_server_no_connection_text))
                        is XException -> {
                            // Once the attempt limit is exceeded, the edited birthday is dropped
                            // and the form goes back to the loaded profile, and the error message
                            // still follows.
                            if (it is XException.AuthException.AttemptsCountExceededException) {
                                birthday = null
                                viewState.resetState(userInfo)
                            }
                            viewState.showError(it.getErrorMessage(resourceManager, crashReporter, "EditInfoPresenter"))
                        }
                        else -> viewState.showError(resourceManager.getString(R.string.profile_error_not_saved))
                    }
                })
        }
    }

    override fun onFirstViewAttach() {
        viewState.clearState()
        trackProfileEditOpen()
        loadUserInfo()
    }

    fun onAvatarResult(resultCode: Int) {
        // Any result other than RESULT_OK reloads the profile, which puts the form back to the
        // stored data.
        if (resultCode != Activity.RESULT_OK) {
            loadUserInfo()
        }
    }

    fun openCamera() {
        viewState.showCamera()
    }

    fun openGallery() {
        // The flag value read here goes to showGallery, and markProfileEdited runs only after that
        // read succeeds.
        profileEditUseCase.observeProfileFlag()
            .doOnSuccess { profileEditUseCase.markProfileEdited() }
            .singleIoToMain()
            .subscribe(viewState::showGallery)
    }

    fun onChangeAvatarClick() {
        trackChangeAvatar()
        viewState.showAvatarVariants()
    }

    fun setGender(gender: Gender) {
        // Not recorded in changedFields, so a gender change never shows in the save event.
        this.gender = gender
    }

    fun setEmail(email: String) {
        this.email = email
        changedFields[ProfileField.EMAIL] = true
    }

    fun setAvatarUri(bitmapUri: Uri) {
        trackChangeAvatarChanged()
        this.avatarUri = bitmapUri
    }

    fun setBirthday(birthday: DateTime?) {
        this.birthday = birthday
        changedFields[ProfileField.BIRTHDAY] = true
    }

    fun setUserName(userName: String) {
        this.userName = userName
        changedFields[ProfileField.NAME] = true
    }

    fun setUserSurname(userSurname: String) {
        this.userSurname = userSurname
        changedFields[ProfileField.SURNAME] = true
    }

    fun saveProfile() {
        // This branch is taken when the profile has not loaded yet, or failed to load.
        userInfo?.let { saveUserInfo(it) } ?: kotlin.run {
            viewState.showError(resourceManager.getString(R.string.profile_error_not_saved))
        }
    }

    fun createBirthdayDialog(): DatePickerDialogFragment? {
        val now = DateTime()
        // The latest selectable date keeps the user at least 18 years old
        val last18Years = now.minusYears(18)
        // An edited birthday comes first, then the loaded one. After setBirthday(null) the loaded
        // date is used. If no profile is loaded and nothing was picked, no dialog is returned.
        return birthday?.let { DatePickerDialogFragment.newInstanceInRange(it, maxDateTime = last18Years) }
            ?: userInfo?.let {
                DatePickerDialogFragment.newInstanceInRange(
                    it.birthday?.value,
                    maxDateTime = last18Years
                )
            }
    }

    fun onEditPressed() {
        trackProfileEdit()
    }

    /**
     * Keys of changedFields, and the fields reported in the save event.
     */
    enum class ProfileField {
        NAME, SURNAME, EMAIL, BIRTHDAY
    }
}
