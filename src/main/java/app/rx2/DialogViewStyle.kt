package app.rx2

import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import ru.platius.mobile.R

/**
 * The text style of a dialog's title and buttons (the location dialogs): the title bold, a button
 * regular, in the accent colour and not in capitals.
 */
fun TextView.applyViewStyle() {
    if (this is Button) {
        TextViewCompat.setTextAppearance(this, R.style.R17)
        isAllCaps = false
        setTextColor(ContextCompat.getColor(context, R.color.p5_accent))
    } else {
        TextViewCompat.setTextAppearance(this, R.style.B17)
    }
}
