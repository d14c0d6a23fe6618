/*
 * On any broadcast it receives, reads the purchase flag from the "pref" file. If the flag is false
 * it schedules the daily counter-reset alarm; if true it cancels that alarm.
 */
package flutter.android.job;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import flutter.android.utils.Logger;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("BootReceiver", "onReceive");
        SharedPreferences preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        boolean nlmtd = preferences.getBoolean("purchase_nlmtd", false);

        // Scheduling again replaces any existing alarm, because the PendingIntent matches.
        if(!nlmtd) {
            Logger.log("BootReceiver", "Account not premium. Starting reset service");
            AlarmScheduler.scheduleDailyAlarm(context);
        } else {
            Logger.log("BootReceiver", "Account premium. No reset service needed");
            AlarmScheduler.cancelCounterReset(context);
        }
    }
}
