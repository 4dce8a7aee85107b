/*
 * Overlay covering its parent with a dimmed background, a message layout and one button whose
 * clicks go to an external listener. Layout params are set first, the content is inflated and
 * wired next, and the MvpDelegate is initialised last with this class's tag.
 */
package app.coach

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.arellomobile.mvp.MvpDelegate
import app.rx2.getViewDrawable
import kotlinx.android.synthetic.main.view_map_device_geo_coach.view.goToAppSettingsButton
import ru.platius.mobile.R
import app.widget.MvpConstraintLayout

/**
 * View, объединяющее в себе информационное сообщение и кнопку для получения актуальных геоданных
 */
@SuppressLint("ViewConstructor")
class MapDeviceGeoCoachView(
    context: Context,
    mvpDelegate: MvpDelegate<*>,
) : MvpConstraintLayout(context) {

    companion object

    /**
     * The button handler looks this up on every click, so replacing or clearing it takes effect at
     * once; null means no reaction.
     */
    var onGeoButtonClickListener: ((view: View) -> Unit)? = null

    init {
        setupLayout()
        setupContent()
        initMvpDelegate(mvpDelegate, "MapDeviceGeoCoachView")
    }

    /**
     * Настройка общих параметров отображения
     */
    private fun setupLayout() {
        // MATCH_PARENT on both axes stretches the overlay over its parent.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
    }

    @SuppressLint("CheckResult")
    private fun setupContent() {
        View.inflate(context, R.layout.view_map_device_geo_coach, this)

        // Нажатие на кнопку передаётся внешнему обработчику
        goToAppSettingsButton.setOnClickListener { view -> onGeoButtonClickListener?.invoke(view) }

        // Анимации изменения размеров
        layoutTransition = LayoutTransition()

        // Обработчики событий
        isClickable = true
        // Clickable and focusable together keep touches from passing through the overlay to
        // content below.
        isFocusable = true

        // Задник
        background = getViewDrawable(R.color.black_87pc)
    }
}
