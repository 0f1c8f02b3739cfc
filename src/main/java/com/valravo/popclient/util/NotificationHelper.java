/*
 * Posts status-bar notifications that open the given activity with the supplied extras when
 * tapped. Both methods build the same CLEAR_TOP intent, auto-cancel flag and default sound and
 * vibration. showNotification always posts under id -1, so each call replaces its previous one.
 * showNotificationText increments notificationId before posting, so each call adds a new entry.
 * Errors are printed and swallowed.
 */
package com.valravo.popclient.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valravo.popclient.R;

public final class NotificationHelper {

    private static NotificationHelper instance = null;

    /**
     * Starts at 0, so the first text notification gets id 1. showNotification reads it as a
     * request code but never changes it.
     */
    private int notificationId = 0;

    private NotificationHelper() {

    }

    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public final void showNotification(Context context, Class<?> clazz,
            String title, CharSequence text, Bundle bundle) {
        try {
            Intent intent = new Intent(context, clazz);
            intent.putExtras(bundle);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_UPDATE_CURRENT reuses a matching pending intent and replaces its extras, so a
            // tap opens with the newest bundle.
            PendingIntent contentIntent = PendingIntent.getActivity(context,
                    notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher).setContentTitle(title)
                    .setContentText(text).setContentIntent(contentIntent).getNotification();

            // Assigning flags replaces any flags the builder set with auto-cancel alone, so the
            // entry is removed when tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.defaults = Notification.DEFAULT_SOUND
                    | Notification.DEFAULT_VIBRATE;


            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(-1, notification);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void showNotificationText(Context context, Class<?> clazz,
            String title, String text, Bundle bundle) {
        try {
            Intent intent = new Intent(context, clazz);
            intent.putExtras(bundle);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The request code changes with every call here, so each notification gets its own
            // pending intent and keeps its own extras.
            PendingIntent contentIntent = PendingIntent.getActivity(context,
                    notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher).setContentTitle(title)
                    .setContentText(text).setContentIntent(contentIntent).getNotification();

            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.defaults = Notification.DEFAULT_SOUND
                    | Notification.DEFAULT_VIBRATE;


            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Incremented before notify: the first call posts id 1 with request code 0, the second
            // posts id 2 with request code 1.
            notificationId++;
            notificationManager.notify(notificationId, notification);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
