/*
 * Shows push messages as system notifications. Construction registers a high-importance primary
 * channel on Android O and later, because notifications posted with that channel id need the
 * channel before they can appear. Each handled push becomes a notification titled with the app
 * name and showing the push alert, which opens StartActivity in a fresh task when tapped.
 * isEnabled reports whether the user allows this app's notifications.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.resources2.PushHandler
import app.resources2.ResourceManager
import app.rx2.getColorRes
import com.redmadrobot.evnovel.model.app.Push
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.features.start.StartActivity

class PushNotifier(
    val context: Context,
    private val resourceManager: ResourceManager
) : PushHandler {

    /**
     * Resolved on first use and shared by the channel's light colour and each notification's
     * accent colour.
     */
    private val notificationColor by lazy { context.getColorRes(R.color.notification_icon) }

    init {
        // NotificationChannel exists only from API 26; creating a channel whose id already exists
        // does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getNotificationManager()
            val primaryChannel = NotificationChannel(
                PRIMARY_CHANNEL_ID,
                context.getString(R.string.notification_primary_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                lightColor = notificationColor
                description = context.getString(R.string.notification_primary_channel_description)
            }
            notificationManager.createNotificationChannel(primaryChannel)
        }
    }

    override fun handlePush(push: Push) {
        val intent = StartActivity.getIntent(context, push)
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK drops
        // any existing task so the app starts over.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // Time-based id, used both for the notification and as the PendingIntent request code
        val notificationId = System.nanoTime().toInt()
        // A distinct request code per notification keeps each PendingIntent separate, so a later
        // push does not reuse an earlier push's intent.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE)

        val title = resourceManager.getString(R.string.app_name)
        val text = push.alert

        val builder = NotificationCompat.Builder(context, PRIMARY_CHANNEL_ID)
        val notification = builder.apply {
            setSmallIcon(R.drawable.ic_notification_small)
            setContentTitle(title)
            setContentText(text)
            setColor(notificationColor)
            setAutoCancel(true)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            setContentIntent(pendingIntent)
            // BigTextStyle lets a long alert show in full when the notification is expanded.
            setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(text)
            )
        }.build()

        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }

    override fun isEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    private fun Context.getNotificationManager() =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        private const val PRIMARY_CHANNEL_ID = "PRIMARY_CHANNEL_ID"
    }
}
