/*
 * Persists the AppSettings purchase flags and usage counter in the private "pref"
 * SharedPreferences file, and reads three option switches from the default preferences.
 * loadPurchases copies the stored values into the shared AppSettings, and savePurchases writes the
 * same keys back. The key strings in both methods must stay in step.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsStore {

    public static void loadPurchases(Context context) {

        // Uses the same file name and mode as savePurchases. Missing keys yield false for each
        // flag and 0 for the counter.
        SharedPreferences settings = context.getSharedPreferences("pref", 0);

        AppSettings.getInstance().removeAds = settings.getBoolean("purchase_rmv", false);
        AppSettings.getInstance().multiAccounts = settings.getBoolean("purchase_mltpl", false);
        AppSettings.getInstance().unlimitedPurchased = settings.getBoolean("purchase_nlmtd", false);
        AppSettings.getInstance().detailedAnalysis = settings.getBoolean("purchase_dtl", false);
        AppSettings.getInstance().expertMode = settings.getBoolean("purchase_xprt", false);

        AppSettings.getInstance().usageCounter = settings.getInt("counter", 0);
    }

    public static void savePurchases(Context context) {

        SharedPreferences pref = context.getSharedPreferences("pref", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean("purchase_rmv", AppSettings.getInstance().removeAds);
        editor.putBoolean("purchase_mltpl", AppSettings.getInstance().multiAccounts);
        editor.putBoolean("purchase_nlmtd", AppSettings.getInstance().unlimitedPurchased);
        editor.putBoolean("purchase_dtl", AppSettings.getInstance().detailedAnalysis);
        editor.putBoolean("purchase_xprt", AppSettings.getInstance().expertMode);

        editor.putInt("counter", AppSettings.getInstance().usageCounter);

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so nothing is returned.
        editor.apply();
    }

    public static boolean isHideConfirmationDialog(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        return prefs.getBoolean("key_hide_confirmation_dialog", false);
    }

    public static boolean isResetNotificationEnabled(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Defaults to true, unlike the other two switches, so the reset notification is on until
        // it is turned off.
        return prefs.getBoolean("key_analyzer_reset_notification", true);
    }

    public static boolean isSkipLoadingPosts(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        return prefs.getBoolean("key_skip_loading_posts", false);
    }

}
