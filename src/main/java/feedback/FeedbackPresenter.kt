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
import feedback2.FeedbackValidation
import feedback2.ProfileInteractor
import feedback2.SendFeedbackAction
import app.profile.viewmodel.ProfileState
import app.profile.viewmodel.ProfileViewModel
import javax.inject.Inject
import mvp.BasePresenter
import ru.platius.mobile.R

/**
 * Runs the feedback screen. On first attach it loads the user's profile once, then validates and
 * sends feedback, turning the results into view commands. Fields come from the profile component
 * in init. Validation and sending go through ProfileInteractor, and replies are observed on the
 * main thread.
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
        // Fields are injected here, at construction, so every @Inject field is set before any
        // other method can use it.
        AppComponentProvider.get().getProfileComponent().inject(this)
    }

    /**
     * A blank email becomes null, so "   " is sent as no email. The message and images are passed
     * through unchanged.
     */
    private fun createFeedbackInfo(
        message: String,
        mail: String,
        images: List<ImageInfo>,
        appVersion: String
    ) = FeedbackInfo(
        message = message,
        email = if (mail.isBlank()) null else mail,
        buildVersion = appVersion,
        images = images
    )

    private fun processGetUserInfo(action: ProfileState) {
        // ProfileState values other than Loaded and Error change nothing on screen.
        when (action) {
            is ProfileState.Loaded -> viewState.showContent(action.userInfo)
            is ProfileState.Error -> viewState.showStub()
        }
    }

    private fun processSendFeedBackAction(action: SendFeedbackAction) {
        when (action) {
            is SendFeedbackAction.Done -> viewState.onSuccessUpload()
            is SendFeedbackAction.NetworkFailure -> viewState.showError(resourceManager.getString(R.string.error_server_no_connection_text))
            is SendFeedbackAction.UnknownFailure -> viewState.showError(resourceManager.getString(R.string.feedback_error))
        }
    }

    private fun sendFeedback(
        messageText: String,
        email: String,
        images: List<ImageInfo>,
        isUserProfileInfoAvailable: Boolean
    ) {
        // The analytics event is logged before sending, so it is recorded even if the upload
        // fails. It gets the email blank flag and the image count, not the images themselves.
        analytics.logEvent2(
            Events.feedbackSendEvent(
                isUserProfileInfoAvailable,
                messageText,
                email.isBlank(),
                images.size
            )
        )
        // The build version sent with the feedback is a fixed string, not one read from the app
        // package.
        val feedbackInfo =
            createFeedbackInfo(messageText, email, images, "6.7.0")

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

    fun requestCameraPermission() {
        viewState.requestCameraPermission()
    }

    fun openGallery() {
        viewState.navigateToGallery()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        analytics.logEvent2(Events.FEEDBACK_OPEN)
        safeSubscribe {
            // firstOrError takes only the profile state current at subscription, so later profile
            // changes do not update this screen.
            profileInfoUseCase
                .observeProfileState()
                .firstOrError()
                .singleIoToMain()
                .subscribe(this::processGetUserInfo)
        }
    }

    fun onEmailInputFinished(input: String) {
        feedbackUseCase.notifyEmailChanged(input)
    }

    fun updateSendButtonState(feedback: String, email: String) {
        val isSendEnabled = feedbackUseCase.isValidFeedback(feedback, email)
        viewState.setSendFeedBackButtonEnabled(isSendEnabled)
    }

    fun reload() {
        viewState.showLoading()
        // The state held now is the one that showed the stub, so it is skipped and the state the
        // refresh pushes is shown.
        safeSubscribe {
            // The subscription is set up before refreshUserInfo is called, so the refreshed state
            // is the second value this chain sees.
            profileInfoUseCase
                .observeProfileState()
                .skip(1)
                .firstOrError()
                .singleIoToMain()
                .subscribe(this::processGetUserInfo)
        }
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
        // Sending happens only on FeedbackValid. An EmailError shows the "empty" text when isEmpty
        // is set and the "edit" text otherwise.
        when (
            val validationResult =
                feedbackUseCase.checkFeedback(
                    feedback = message,
                    email = email
                )
        ) {
            is FeedbackValidation.FeedbackEmpty -> viewState.showDescriptionError()
            is FeedbackValidation.EmailError -> viewState.showEmailError(
                if (validationResult.isEmpty) resourceManager.getString(R.string.feedback_error_email_empty)
                else resourceManager.getString(R.string.feedback_error_email_edit)
            )
            is FeedbackValidation.FeedbackValid -> sendFeedback(message, email, images, isUserProfileInfoAvailable)
        }.consume()
    }
}
