/*
 * Shows a greeting header at the top of the feed. The delegate matches a UserInfoItem. At bind
 * time its holder asks the constructor's callback whether the greeting should be visible. It then
 * builds the text from the time of day and the item's user name.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.setVisibleIf
import app.util.StringUtils
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import org.joda.time.DateTime
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.feed.UserInfoItem

/**
 * getGreetingState is queried on every bind, so a change in visibility only shows once the item is
 * rebound.
 */
class UserInfoDelegate(private val getGreetingState: () -> Boolean) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: MutableList<out DisplayableItem>, position: Int) =
        items[position] is UserInfoItem

    override fun onBindViewHolder(
        items: MutableList<out DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<out Any>,
    ) {
        (holder as UserInfoViewHolder).bind(items[position] as UserInfoItem)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder = UserInfoViewHolder(
        layoutInflater.inflate(R.layout.item_user_info_layout, parent, false)
    )

    inner class UserInfoViewHolder(view: View) : BaseViewHolder(view) {

        private val greetingView: TextView = itemView.findViewById(R.id.service_user_greetings)

        private fun getGreetingTemplate(context: Context, userName: String?): String {
            // The time is read once when binding and is not kept up to date. A greeting bound in
            // the evening stays the same until the next rebind.
            val currentTime = DateTime()
            val greetingType = GreetingUtil.getType(currentTime)
            // This when is an expression, so it must cover every GreetingType. A new type will not
            // compile until it gets a string here.
            val greetingTemplate = when (greetingType) {
                GreetingType.MORNING -> R.string.greeting_morning
                GreetingType.DAY -> R.string.greeting_day
                GreetingType.EVENING -> R.string.greeting_evening
                GreetingType.NIGHT -> R.string.greeting_night
            }.let { context.getString(it) }

            // A null or empty name gives the bare template. Otherwise the name follows after a
            // comma, as in "<template>, userName".
            return if (StringUtils.isNullOrEmpty(userName)) {
                greetingTemplate
            } else {
                "$greetingTemplate, $userName"
            }
        }

        fun bind(item: UserInfoItem) {
            greetingView.setVisibleIf(this@UserInfoDelegate.getGreetingState.invoke())
            greetingView.text = getGreetingTemplate(itemView.context, item.userName)
        }
    }

}
