package feedback

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.feedback2.FeedbackView
import app.resources2.ResourceManager
import app.rx2.consume
import app.rx2.singleIoToMain
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.feedback.FeedbackInfo
import com.redmadrobot.evnovel.model.app.feedback.ImageInfo
import com.redmadrobot.plazius.usecase.user.feedback.ProfileInteractor
import com.redmadrobot.plazius.usecase.user.feedback.SendFeedbackAction
import com.redmadrobot.plazius.usecase.user.feedback.ValidationResult
import com.redmadrobot.plazius.usecase.user.profile.GetUserInfoAction
import app.profile.viewmodel.ProfileViewModel
import javax.inject.Inject
import mvp.BasePresenter
import ru.platius.mobile.R

/**
 * Presenter for the feedback screen. It loads the user profile once, checks the input and sends
 * the feedback with any attached images.
 */
class FeedbackPresenter : BasePresenter<FeedbackView>() {

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var feedbackUseCase: ProfileInteractor

    @Inject
    internal lateinit var profileInfoUseCase: ProfileViewModel

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        // Injection runs in init, so every lateinit field is set before onFirstViewAttach or any
        // view callback uses it.
        AppComponentProvider.get().getProfileComponent().inject(this)
    }

    /**
     * A blank email, for example "  ", is sent as null, so whitespace never reaches the server as
     * an address.
     */
    private fun createFeedbackInfo(
        message: String,
        mail: String,
        images: List<ImageInfo>,
        appVersion: String
    ) = FeedbackInfo(
        message = message,
        email = if (mail.isBlank()) null else mail,
        appVersion = appVersion,
        images = images
    )

    private fun processGetUserInfo(action: GetUserInfoAction) {
        when (action) {
            is GetUserInfoAction.Loaded -> viewState.showContent(action.userInfo)
            is GetUserInfoAction.Error -> viewState.showStub()
        }
    }

    private fun processSendFeedBackAction(action: SendFeedbackAction) {
        when (action) {
            is SendFeedbackAction.Success -> viewState.onSuccessUpload()
            is SendFeedbackAction.NetworkError -> viewState.showError(resourceManager.getString(R.string.error_server_no_connection_text))
            is SendFeedbackAction.Error -> viewState.showError(resourceManager.getString(R.string.feedback_error))
        }
    }

    private fun sendFeedback(
        messageText: String,
        email: String,
        images: List<ImageInfo>,
        isUserProfileInfoAvailable: Boolean
    ) {
        // The event is logged before the request starts, so it is recorded even when the upload
        // later fails. Only whether the email is blank is passed, not the address.
        analytics.logEvent2(
            Events.feedbackSendEvent(
                isUserProfileInfoAvailable,
                messageText,
                email.isBlank(),
                images.size
            )
        )
        val feedbackInfo =
            createFeedbackInfo(messageText, email, images, "6.7.0")

        // Progress is shown when the request is subscribed to, and each result type then replaces
        // it with success or an error message.
        safeSubscribe {
            feedbackUseCase
                .sendFeedback(feedbackInfo)
                .singleIoToMain()
                .doOnSubscribe { viewState.showUploadingProgress() }
                .subscribe(this::processSendFeedBackAction)
        }
    }

    fun openPickPictureSheet() {
        viewState.showPickPictureBottomSheet()
    }

    fun openCamera() {
        viewState.navigateToCamera()
    }

    fun requestStoragePermission() {
        viewState.requestWriteExternalStoragePermission()
    }

    fun requestCameraPermission2() {
        viewState.requestCameraPermission()
    }

    fun openGallery() {
        viewState.navigateToGallery()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        analytics.logEvent2(Events.FEEDBACK_OPEN)
        safeSubscribe {
            // Only the first profile state is taken, so later profile updates do not reach this
            // screen. A stream that ends with no value becomes an error rather than staying
            // silent.
            profileInfoUseCase
                .observeProfileState()
                .firstOrError()
                .singleIoToMain()
                .subscribe(this::processGetUserInfo)
        }
    }

    fun updateMessage(input: String) {
        feedbackUseCase.updateMessage(input)
    }

    fun updateSendButtonState(feedback: String, email: String) {
        val isSendEnabled = feedbackUseCase.isSendEnabled(feedback, email)
        viewState.setSendFeedBackButtonEnabled(isSendEnabled)
    }

    fun reload() {
        viewState.showLoading()
        profileInfoUseCase.refreshUserInfo()
    }

    fun showMaxAttachmentsError() {
        viewState.showError(resourceManager.getString(R.string.feedback_error_max_attachments))
    }

    fun onSendClicked(
        message: String,
        email: String,
        images: List<ImageInfo>,
        isUserProfileInfoAvailable: Boolean
    ) {
        // The when is used as an expression, so every result type must be handled. An empty email
        // and an invalid email get different messages.
        when (
            val validationResult =
                feedbackUseCase.validateFeedback(
                    messageText = message,
                    email = email
                )
        ) {
            is ValidationResult.DescriptionError -> viewState.showDescriptionError()
            is ValidationResult.EmailError -> viewState.showEmailError(
                if (validationResult.isEmpty) resourceManager.getString(R.string.feedback_error_email_empty)
                else resourceManager.getString(R.string.feedback_error_email_edit)
            )
            is ValidationResult.Valid -> sendFeedback(message, email, images, isUserProfileInfoAvailable)
        }.consume()
    }
}
