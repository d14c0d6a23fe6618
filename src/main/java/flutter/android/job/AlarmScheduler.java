/*
 * Schedules, cancels and tracks a daily repeating alarm that starts CounterResetService.
 * Scheduling and cancelling build the same intent with request code 0, so the PendingIntents match
 * and cancel finds the alarm. saveLastAlarmTime stores the start of the current day under
 * LAST_ALARM_TIME in default preferences. scheduleDailyAlarm reads that value to pick today's or
 * tomorrow's midnight as the first trigger.
 */
package flutter.android.job;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import flutter.android.utils.Logger;

import java.util.Calendar;

public class AlarmScheduler {

    public static void cancelCounterReset(Context context) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, CounterResetService.class);
        PendingIntent alarmIntent2 = PendingIntent.getService(context, 0, i, 0);
        alarmMgr.cancel(alarmIntent2);
    }

    private static long getLastAlarmTime(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when no reset has been saved yet.
        return sharedPref.getLong("LAST_ALARM_TIME", 0);
    }

    public static void scheduleDailyAlarm(Context context) {
        Logger.log("AlarmSetting", "Alarm Start");
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, CounterResetService.class);
        PendingIntent alarmIntent = PendingIntent.getService(context, 0, i, 0);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.getTimeInMillis();

        // Moves to the next midnight: run at 15:00, the calendar now holds 00:00 tomorrow.
        calendar.add(Calendar.HOUR_OF_DAY, 24);

        // Start from today's midnight if the last reset is more than a day old
        if(getLastAlarmTime(context)+86400000 < calendar.getTimeInMillis()) {
            calendar.setTimeInMillis(calendar.getTimeInMillis()-86400000);
        }

        // RTC_WAKEUP wakes the device at the wall-clock time, and 86400000 ms makes the alarm
        // repeat every 24 hours.
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 86400000, alarmIntent);
    }

    public static void saveLastAlarmTime(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Midnight is stored rather than the current time, so scheduleDailyAlarm compares it
        // against midnight-aligned values.
        calendar.set(Calendar.MILLISECOND, 0);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("LAST_ALARM_TIME", calendar.getTimeInMillis());
        editor.apply();
    }
}
