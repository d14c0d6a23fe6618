/*
 * Keeps app-wide mutable settings in one shared object that is created lazily. It holds purchase
 * flags and a usage counter that PrefsStore loads and saves, ad identifiers and ad lists, the
 * design size and the typeface. Its helpers apply that typeface to menu items, preferences and
 * text views, and scale text sizes from the design width. They also shorten large counts with unit
 * suffixes and check whether a mobile or Wi-Fi network is connected. Callers read and write the
 * public fields directly.
 */
package app.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.Preference;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

import flutter.android.model.AppData;
import flutter.android.utils.MyTypefaceSpan;

import java.util.ArrayList;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class AppSettings {

    /**
     * Maps each threshold to the suffix formatCount uses. Because the map is sorted, floorEntry
     * returns the largest threshold not above a value: 2,500,000 picks 1,000,000 and "m". The
     * largest key, 10^18, still fits in a long.
     */
    private static final NavigableMap<Long, String> unitSuffixes;
    static {
        unitSuffixes = new TreeMap<>();
        unitSuffixes.put(1_000L, "k");
        unitSuffixes.put(1_000_000L, "m");
        unitSuffixes.put(1_000_000_000L, "g");
        unitSuffixes.put(1_000_000_000_000L, "t");
        unitSuffixes.put(1_000_000_000_000_000L, "p");
        unitSuffixes.put(1_000_000_000_000_000_000L, "e");
    }

    public static AppSettings instance;

    /**
     * Width the layout is scaled to. scaleTextSize divides it by 720, so the default leaves sizes
     * unchanged until a caller sets the real width.
     */
    public int designWidth = 720;
    public int designHeight = 1280;

    /**
     * Typeface used by every apply and scale helper below. Changing it affects only items and
     * views styled afterwards.
     */
    public Typeface typeface = Typeface.SERIF;

    /**
     * Loaded and saved by PrefsStore together with the purchase flags below.
     */
    public int usageCounter = 0;

    /**
     * Purchase flags. PrefsStore.loadPurchases fills them from stored preferences, defaulting to
     * false, and savePurchases writes them back.
     */
    public boolean detailedAnalysis = false;
    public boolean expertMode = false;
    public boolean multiAccounts = false;
    public boolean removeAds = false;
    public boolean unlimitedPurchased = false;
    public boolean lastLookupPrivate;
    public String analyzerName = "Analyzer";
    public String analyzerTag = "@Analyzer#Analyzer";

    public String bannerAdUnitId = "YOUR_ADMOB_AD_UNIT_ID_1";
    public String interstitialAdUnitId = "YOUR_ADMOB_AD_UNIT_ID_2";
    public String nativeAdUnitId = "YOUR_ADMOB_AD_UNIT_ID_3";

    public String bannerPlacementId = "YOUR_AUDIENCE_PLACEMENT_ID_1";
    public String interstitialPlacementId = "YOUR_AUDIENCE_PLACEMENT_ID_2";
    public String nativeAdPlacementId = "YOUR_AUDIENCE_PLACEMENT_ID_3";

    public boolean admobNativeLoaded = false;
    public boolean facebookNativeLoaded = false;

    public boolean adsEnabled = true;

    public ArrayList<AppData> popupAds = new ArrayList<>();
    public int popupAdIndex = 0;

    public ArrayList<AppData> imageAds = new ArrayList<>();
    public int imageAdIndex = 0;

    public ArrayList<AppData> slideAds = new ArrayList<>();
    public int slideAdIndex = 0;

    public boolean billingReady;

    public AdSize bannerAdSize;

    /**
     * Creates the shared object on the first call and returns it on later calls. Because the field
     * is public, code that assigns instance directly changes what this returns.
     */
    public static AppSettings getInstance() {

        if(instance == null)
            instance = new AppSettings();

        return instance;
    }

    public void applyTypeface(MenuItem item) {

        try {

            // One span covers the whole title, so every character takes the typeface. If anything
            // throws, the trace is printed and the item keeps its old title.
            SpannableString string = new SpannableString(item.getTitle());
            string.setSpan(new MyTypefaceSpan("", typeface), 0, string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            item.setTitle(string);
        }
        catch (Exception e) {

            e.printStackTrace();

        }
    }

    public void applyPreferenceTypeface(Preference item) {

        try {

            // The same span object styles both the title and the summary.
            MyTypefaceSpan span = new MyTypefaceSpan("", typeface);

            if(item.getTitle() != null) {
                // Rebuilding from toString drops any spans already on the text, and the new span
                // then covers all of it. With EXCLUSIVE_INCLUSIVE, text appended at the end later
                // also takes the typeface. A null title or summary is left alone.
                Spannable string = new SpannableStringBuilder(item.getTitle().toString());
                string.setSpan(span, 0, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                item.setTitle(string);
            }

            if(item.getSummary() != null) {
                Spannable string = new SpannableStringBuilder(item.getSummary().toString());
                string.setSpan(span, 0, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                item.setSummary(string);
            }

        }
        catch (Exception e) {

            e.printStackTrace();

        }
    }

    // Shortens a count with a unit suffix, e.g. 1500 -> "1.5k"
    public String formatCount(long value) {

        try {

            // Negating Long.MIN_VALUE would overflow back to itself, so the value is moved up by
            // one first and then takes the negative branch.
            if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
            if (value < 0) return "-" + formatCount(-value);
            if (value < 1000) return Long.toString(value); //deal with easy case

            // The value is at least 1000 here, so floorEntry always finds a threshold.
            Map.Entry<Long, String> entry = unitSuffixes.floorEntry(value);
            Long divideBy = entry.getKey();
            String suffix = entry.getValue();

            // Dividing by a tenth of the threshold keeps one decimal digit: 1500 / 100 = 15, and
            // 123456 / 100 = 1234.
            long truncated = value / (divideBy / 10); //the number part of the output times 10
            double ht = truncated;
            // A decimal is shown only when the result is below 10 units and its tenths digit is
            // non-zero. 15 gives 1.5 against 1, so "1.5k". 20 gives 2.0, equal to 2, so "2k". 1234
            // skips the check and yields "123k".
            boolean hasDecimal = truncated < 100 && ht / 10 != truncated / 10;

            return (hasDecimal) ? (ht / 10) + suffix : (truncated / 10) + suffix;

        }
        catch (Exception e) {

            e.printStackTrace();
        }

        // Reached only after an exception, and returns the plain digits.
        return value + "";
    }

    /**
     * Returns false for a null context. Otherwise returns true when either the mobile or the Wi-Fi
     * network info reports CONNECTED, checking mobile first. A null network info for a type counts
     * as not connected.
     */
    public boolean isNetworkConnected(Context context) {

        if(context == null)
            return false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return  (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null &&
                cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                || (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()
                == NetworkInfo.State.CONNECTED);
    }

    // Scales a size given for a 720px-wide layout to the actual width
    public void scaleTextSize(View view, int textSize)
    {
        // The scaled size is computed with integer arithmetic, so it truncates: with designWidth
        // 1080 and textSize 25, 1080 * 25 / 720 gives 37 px, not 37.5. The size is set in pixels,
        // and the typeface is applied with it.
        if(view instanceof TextView) {
            ((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, designWidth * textSize / 720);
            ((TextView)view).setTypeface(typeface);
        }
        else if(view instanceof EditText) {
            ((EditText)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, designWidth * textSize / 720);
            ((EditText)view).setTypeface(typeface);
        }
        else if(view instanceof Button) {
            ((Button)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, designWidth * textSize / 720);
            ((Button)view).setTypeface(typeface);
        }
        else if(view instanceof RadioButton) {
            ((RadioButton)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, designWidth * textSize / 720);
            ((RadioButton)view).setTypeface(typeface);
        }
        else if(view instanceof CheckBox) {
            ((CheckBox)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, designWidth * textSize / 720);
            ((CheckBox)view).setTypeface(typeface);
        }
    }

}
