/*
 * Error placeholder for a map: a full-size, dimmed, vertical layout with its children centred and
 * an update button whose clicks go to a caller-supplied listener. Sizing and gravity are set
 * before inflation, then the content is wired, and the MvpDelegate is initialised last.
 */
package app.coach

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.arellomobile.mvp.MvpDelegate
import app.rx2.getViewDrawable
import kotlinx.android.synthetic.main.view_map_geo_error.view.updateMapButton
import ru.platius.mobile.R
import app.widget.MvpLinearLayout

/**
 * Заглушка для карты при ошибках
 */
@SuppressLint("ViewConstructor")
class MapErrorCoachView(
    context: Context,
    mvpDelegate: MvpDelegate<*>,
) : MvpLinearLayout(context) {

    companion object

    /**
     * Invoked through a safe call on each click, so a null value leaves the update button inert.
     */
    var onUpdateButtonClickListener: ((view: View) -> Unit)? = null

    init {
        setupLayout()
        setupContent()
        initMvpDelegate(mvpDelegate, "MapErrorCoachView")
    }

    /**
     * Настройка общих параметров отображения
     */
    private fun setupLayout() {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // Centres the inflated children, which are stacked vertically by the orientation set in
        // setupContent.
        gravity = Gravity.CENTER
    }

    @SuppressLint("CheckResult")
    private fun setupContent() {
        View.inflate(context, R.layout.view_map_geo_error, this)

        // Кнопка обновления
        updateMapButton.setOnClickListener { view -> onUpdateButtonClickListener?.invoke(view) }

        // Отображение и анимации изменения размеров
        orientation = LinearLayout.VERTICAL
        layoutTransition = LayoutTransition()

        // Обработчики событий
        isClickable = true
        // Being clickable makes the placeholder absorb touches aimed at the map beneath it.
        isFocusable = true

        // Задник
        background = getViewDrawable(R.color.black_87pc)
    }
}
