/*
 * Turns scheduled alarm broadcasts into status-bar notifications. The broadcast intent carries the
 * message text, an optional large-icon resource id, the main-screen tab to open, a notification id
 * and a quit timestamp. Tapping the notification opens MainActivity on that tab. The missions id
 * is shown only when today's mission is open, and ids 4 and 5 add an "nci_alert" flag and
 * reschedule their daily alarm while the experiment is active. A new alert with the same id
 * replaces the earlier one.
 */
package com.garmerio.smokefree.ui.preferences;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.ui.experiment.ExperimentUtils;
import com.garmerio.smokefree.ui.main.MainActivity;

public class RemindersBroadcastReceiver extends BroadcastReceiver {

    public static final String INTENT_LARGE_ICON_RES_ID = "res_id_intent";
    public static final String INTENT_MESSAGE = "message";
    public static final String SHOW_TAB_INDEX = "tab_index";
    public static final String NOTIFICATION_ID = "notif_id";
    public static final String QUIT_TIMESTAMP = "quit_timestamp";

    /**
     * These ids also serve as the notification ids and PendingIntent request codes in
     * sendNotification.
     */
    public static final int DIARY_ALARM_ID = 1;
    public static final int MISSIONS_ALARM_ID = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without a message extra are ignored, and no wake lock is taken for them.
        if (intent.hasExtra(INTENT_MESSAGE)) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the notification is built and
            // posted, and it is released straight afterwards.
            final PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
            wakeLock.acquire();

            sendNotification(context, intent);

            wakeLock.release();
        }
    }

    private void sendNotification(Context context, Intent intent) {
        final String message = intent.getStringExtra(INTENT_MESSAGE);
        int resIconId = intent.getIntExtra(INTENT_LARGE_ICON_RES_ID, 0);
        int tabIndex = intent.getIntExtra(SHOW_TAB_INDEX, 0);
        int notifId = intent.getIntExtra(NOTIFICATION_ID, 0);
        // Defaults to -1 when the extra is missing, and that value is passed unchanged to the
        // mission check.
        int quitTimestamp = intent.getIntExtra(QUIT_TIMESTAMP, -1);

        if (notifId == MISSIONS_ALARM_ID && !SmokingUtils.isMissionPresentForTodayAndNotCompleted(context, quitTimestamp)) {
            // no open mission for today: don't show the notification
            return;
        }

        Intent newIntent = new Intent(context, MainActivity.class);
        newIntent.putExtra(SHOW_TAB_INDEX, tabIndex);
        if (5 == notifId || 4 == notifId) {
            newIntent.putExtra("nci_alert", true);
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Using notifId as the request code keeps the PendingIntents for different ids distinct.
        // With flags 0, an existing matching PendingIntent is returned as it is, with its earlier
        // extras.
        PendingIntent pi = PendingIntent.getActivity(context, notifId, newIntent, 0);

        Notification notif = new NotificationCompat.Builder(context)
                .setLargeIcon(getLargeNotificationIcon(context, resIconId))
                .setSmallIcon(R.drawable.notif_smoke_free_white_simple)
                .setWhen(System.currentTimeMillis()).setContentIntent(pi)
                .setTicker(message)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .build();

        // Adds the default sound on top of the defaults the builder already set.
        notif.defaults |= Notification.DEFAULT_SOUND;
        nm.notify(notifId, notif);

        // schedule the next experiment alert while the experiment is running
        if ((5 == notifId || 4 == notifId) && ExperimentUtils.isExperimentActive(context)) {
            // Rescheduling happens only after this alert is posted, so the chain of daily alerts
            // continues while ExperimentUtils reports the experiment as active and stops once it
            // does not.
            ExperimentSettingsFragment.updateDailyAlarm(context, notifId, true);
        }
    }

    /**
     * Falls back to the small-icon drawable when no resource id was given (0) or the given
     * resource does not decode to a bitmap, in which case decodeResource returns null.
     */
    private Bitmap getLargeNotificationIcon(Context context, int resId) {
        Bitmap b = null;
        if (resId != 0) {
            b = BitmapFactory.decodeResource(context.getResources(), resId);
            if (b != null) {
                return b;
            }
        }
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.notif_smoke_free_white_simple);
    }
}
