/*
 * Intercepts each OneSignal remote notification before display, reads an optional "bigPicture"
 * string from the notification's JSON, and completes the event with a mutable copy whose builder
 * uses that image as its large icon. The string is carried into the extender lambda through a
 * Ref.ObjectRef, which is filled before the extender is attached.
 */
package kr.co.garmelix.pooqV2.presentation.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import com.onesignal.OSMutableNotification
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import kotlin.jvm.internal.Ref
import kr.co.garmelix.pooqV2.utils.BitmapLoader
import org.json.JSONException

/**
 * 알림 데이터의 "bigPicture" 필드를 가져와 알림의 큰 아이콘으로 설정한다.
 */
class NotificationServiceExtension :
    OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(context: Context?, notificationReceivedEvent: OSNotificationReceivedEvent?) {
        val bigPicture = Ref.ObjectRef<String?>()

        notificationReceivedEvent?.let { event ->
            event.notification.let {

                it.toJSONObject()?.let { data ->
                    try {
                        if (data.has("bigPicture"))
                            // If the field is missing or a JSONException is thrown, the element
                            // stays null and no large icon is set.
                            bigPicture.element = data.getString("bigPicture")
                    } catch (e: JSONException) { e.printStackTrace() }

                    val mutableNotification: OSMutableNotification = it.mutableCopy()
                    mutableNotification.setExtender { builder ->
                        builder.applyBigPicture(bigPicture)
                    }

                    event.complete(mutableNotification)
                }
            }
        }
    }

    /**
     * Loads the bitmap through BitmapLoader and returns the same builder, so a null element leaves
     * the builder unchanged.
     */
    private fun NotificationCompat.Builder.applyBigPicture(bigPicture: Ref.ObjectRef<String?>): NotificationCompat.Builder {
        bigPicture.element?.let {
            this.setLargeIcon(BitmapLoader.loadBitmap(it))
        }
        return this
    }
}
