package app.rx2

import android.widget.Button
import androidx.core.content.ContextCompat
import ru.platius.mobile.R

/** The accent style of a dialog's single button (the split bill's dialogs). */
fun Button.styleButton() {
    setTextColor(ContextCompat.getColor(context, R.color.base_c1))
    isAllCaps = false
}
