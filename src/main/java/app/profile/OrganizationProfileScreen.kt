/*
 * A fragment that lets the user pick the gallery or the camera as an avatar source and passes the
 * choice to its host activity. onAttach stores the context as the AvatarVariantsClickListener.
 * showAvatarMethodsDialog builds a bottom sheet with the two options, shows it through the host's
 * SnackHost and reports the selected type to the presenter. The PhotoSourceView callbacks
 * showGallery and showCamera call the matching listener method and then close the sheet. The host
 * activity must implement AvatarVariantsClickListener and SnackHost and must be an
 * AppCompatActivity, or the casts throw.
 */
package app.profile

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.screen.PhotoSourceView
import avatarmethods.AvatarMethodsView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.redmadrobot.plazius.model.app.profile.AvatarMethod
import com.redmadrobot.plazius.model.ui_data.profile.AvatarMethodsData
import com.redmadrobot.plazius.model.ui_data.profile.AvatarTypeData
import com.redmadrobot.evnovel.ui.activity.SnackHost
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import profile.AvatarPresenter
import ru.platius.mobile.R

class OrganizationProfileScreen : BaseMvpFragment(), PhotoSourceView {

    @InjectPresenter
    lateinit var presenter: AvatarPresenter

    companion object {

        private const val TAG = "AvatarVariantsFragment"

        fun getTag() = TAG

        fun newInstance(): OrganizationProfileScreen = OrganizationProfileScreen()
    }

    /**
     * Set only in onAttach. Calling showGallery or showCamera before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parentOnClickListener: AvatarVariantsClickListener

    /**
     * The cast fails if the fragment has no activity or the activity is not a SnackHost.
     */
    private fun dismiss() = (activity as SnackHost).dismissSheetInternal()

    /**
     * The action runs before the sheet is dismissed, so the listener is called while the sheet is
     * still on screen.
     */
    private fun runAndDismiss(actionListener: () -> Unit) {
        actionListener()
        dismiss()
    }

    /**
     * The gallery action, then the sheet closes.
     */
    override fun showGallery() {
        runAndDismiss(parentOnClickListener::onClickGallery)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A failed cast is rethrown with the context in the message, so attaching to a host
        // without the listener fails at once instead of on the first click.
        try {
            parentOnClickListener = context as AvatarVariantsClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnAvatarVariantsClickListener")
        }
    }

    override fun showCamera() {
        runAndDismiss(parentOnClickListener::onClickCamera)
    }

    /**
     * Gallery is listed before camera. Each option carries a method, a label string and an icon.
     */
    fun showAvatarMethodsDialog() {
        val snackHost = activity as SnackHost
        val avatarTypes = arrayOf(
            AvatarTypeData(
                AvatarMethod.GALLERY,
                resources.getString(R.string.avatar_variants_gallery),
                R.drawable.ic_pick_photo_from_gallery
            ),
            AvatarTypeData(
                AvatarMethod.CAMERA,
                resources.getString(R.string.avatar_variants_camera),
                R.drawable.ic_make_photo
            )
        ).asList()

        val avatarMethodsData = AvatarMethodsData(
            list = avatarTypes
        )
        val avatarMethodsView =
            AvatarMethodsView(activity as AppCompatActivity, avatarMethodsData) { type ->
                presenter.onAvatarTypeSelected(type)
            }
        // The view is bound to this fragment's MVP delegate under TAG before it is shown, so it
        // can share presenter state with the fragment.
        avatarMethodsView.bindMvpDelegate(mvpDelegate, TAG)
        snackHost.showBottomSheetInternal(avatarMethodsView)
        // The presenter is told about the change-avatar click only after the sheet has been shown.
        presenter.onChangeAvatarClick()
    }
}
