/*
 * Runs when the daily alarm fires. It records today's midnight as the last reset, then sets the
 * usage counter to zero both in the AppSettings singleton and in the "pref" file. It posts a
 * notification only if the counter was non-zero beforehand and PrefsStore reports reset
 * notifications as enabled. onHandleIntent runs on the IntentService worker thread.
 */
package flutter.android.job;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import app.ads.AppSettings;
import app.ads.PrefsStore;

import com.ralrolor.analyzer.MainActivity;
import com.ralrolor.analyzer.R;

import flutter.android.utils.Logger;

public class CounterResetService extends IntentService {
    public CounterResetService() {
        super("CounterResetService");
    }

    private void showNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notification_channel");
        builder.setSmallIcon(R.drawable.icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon));
        builder.setContentTitle(this.getResources().getString(R.string.app_name));
        builder.setAutoCancel(true);
        builder.setContentText(this.getString(R.string.your_quota_have_been_renew));

        Intent notifier = new Intent(this, MainActivity.class);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras, so tapping
        // the notification always opens MainActivity.
        PendingIntent notifyIntent = PendingIntent.getActivity(this, 0,
                notifier, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(notifyIntent);
        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        // The fixed id 9956 makes each reset notification replace the previous one instead of
        // stacking.
        manager.notify(9956, notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("CounterResetService", "onCreate");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Saved first, so a later scheduleDailyAlarm sees that today's reset has happened and
        // starts from tomorrow's midnight.
        AlarmScheduler.saveLastAlarmTime(this.getApplicationContext());
        SharedPreferences preferences = this.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Read before the counter is zeroed; read afterwards, it would always be 0 and no
        // notification would ever show.
        boolean hasCounter = preferences.getInt("counter",0) != 0;
        AppSettings.getInstance().usageCounter = 0;

        SharedPreferences.Editor editor = preferences.edit();
        // Persists the in-memory value, so the file and the singleton both hold 0.
        editor.putInt("counter", AppSettings.getInstance().usageCounter);
        editor.apply();

        if(hasCounter && PrefsStore.isResetNotificationEnabled(this.getApplicationContext())) {
            Logger.log("CounterResetService", "SHOWING NOTI");
            showNotification();
        } else {
            Logger.log("CounterResetService", "NOT SHOWING NOTI");
        }
    }
}
