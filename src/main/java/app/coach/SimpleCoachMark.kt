/*
 * Coach-mark panel: a vertical, centred, dimmed layout with an image, title and description,
 * filled from XML attributes or set later through properties. Construction inflates the layout
 * first, because the property setters write straight into the inflated views, and then reads the
 * attributes. While attached to a window it attaches its status-bar style, and it detaches that
 * style again on removal.
 */
package app.coach

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import app.rx2.getViewDrawable
import kotlinx.android.synthetic.main.view_simple_coach.view.coachDescriptionView
import kotlinx.android.synthetic.main.view_simple_coach.view.coachImageView
import kotlinx.android.synthetic.main.view_simple_coach.view.coachTitleView
import ru.platius.mobile.R
import statusbar.ScrimStyle
import statusbar.StatusBarStyle
import statusbar.StatusBarStyleProvider

/**
 * Информационное сообщение для гида по основным функциям приложения.
 */
class SimpleCoachMark @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Провайдер атрибутов статус бара.
     */
    private val statusBarStyle = StatusBarStyle(ScrimStyle.SolidScrim(R.color.black_87pc))

    /**
     * Картинка для отображения
     */
    var coachImageDrawable: Drawable? = null
        set(value) {
            field = value
            coachImageView.setImageDrawable(value)
        }

    /**
     * Описание в информационном сообщении
     */
    var coachDescription: String = "Empty"
        set(text) {
            // The "Empty" initializer sets only the backing field, so the label shows whatever the
            // layout holds until this setter runs.
            field = text
            coachDescriptionView.text = text
        }

    /**
     * Заголовок в информационном сообщении
     */
    var coachTitle: String = "Empty"
        set(text) {
            field = text
            coachTitleView.text = text
        }

    /**
     * setupView must run before the attribute block, since the setters it triggers need the
     * inflated child views.
     */
    init {
        setupView()

        // Настройка переданных атрибутов
        var attrArray: TypedArray? = null
        try {
            attrArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleCoachMark)

            // Получаем картинку для отображения
            if (attrArray.hasValue(R.styleable.SimpleCoachMark_coach_drawable)) {
                // getResourceId returns the -1 default when the attribute is not a resource
                // reference, for example a raw colour value, and construction then fails.
                val imageResId = attrArray.getResourceId(R.styleable.SimpleCoachMark_coach_drawable, -1)
                if (imageResId == -1) throw IllegalArgumentException("You must specify an image resource when using SimpleCoachMark.")

                coachImageDrawable = getViewDrawable(imageResId)
            }

            // Получаем заголовок для информационного сообщения
            if (attrArray.hasValue(R.styleable.SimpleCoachMark_coach_title)) {
                // The !! makes a null string end construction with an exception.
                coachTitle = attrArray.getString(R.styleable.SimpleCoachMark_coach_title)!!
            }

            // Получаем описание для информационного сообщения
            if (attrArray.hasValue(R.styleable.SimpleCoachMark_coach_description)) {
                coachDescription = attrArray.getString(R.styleable.SimpleCoachMark_coach_description)!!
            }
        } finally {
            // Recycling in finally returns the TypedArray even when a check above throws.
            attrArray?.recycle()
        }

        // ViewGroups skip onDraw by default; this turns drawing back on for this view.
        setWillNotDraw(false)
    }

    /**
     * Настройка общих параметров отображения
     */
    private fun setupView() {
        LayoutInflater.from(context).inflate(R.layout.view_simple_coach, this, true)

        // Отображение и анимации изменения размеров
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER

        layoutTransition = LayoutTransition()

        // Обработчики событий
        isClickable = true
        isFocusable = true

        background = AppCompatResources.getDrawable(context, R.color.black_87pc)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with detach below, so the style is active only while the view is in a window.
        getStatusBarStyle().attach(context)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getStatusBarStyle().detach(context)
    }

    /**
     * Получить стиль статус бара.
     */
    fun getStatusBarStyleProvider(): StatusBarStyleProvider = getStatusBarStyle()

    /**
     * Both getters return the one instance built at construction, so attach and detach act on the
     * same object.
     */
    fun getStatusBarStyle(): StatusBarStyle = statusBarStyle
}
