/*
 * Loads the remote ad and update configuration into the shared AppSettings. It either posts the
 * package name through FormPostClient in doInBackground or reads a data object from Firebase
 * Storage in fetchRemoteConfig. Both paths parse the same JSON shape: element 0 of the data array
 * carries ad unit IDs, status, force, version and change log, and any element may add an entry to
 * imageAds, popupAds or slideAds depending on which key it has. After parsing, the lists are
 * shuffled, the store page is probed, updateRequired is decided, AdAssetDownloadTask is started
 * and the ConfigListener gets onConfigLoaded. A failure while fetching or reading the JSON ends in
 * onConfigFailed instead.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;

import app.ads.AppSettings;
import flutter.android.model.AppData;
import flutter.android.utils.Logger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigFetchTask extends AsyncTask<String, String, String> {
    Context context;
    AppSettings settings = AppSettings.getInstance();

    /**
     * Receives the outcome. fetchRemoteConfig calls it from the Storage task's success or failure
     * listener; the AsyncTask path calls it from onPostExecute.
     */
    public interface ConfigListener {
        void onConfigLoaded(boolean updateRequired, int status, String changeLog, int force);

        void onConfigFailed();
    }

    ConfigListener listener;
    /**
     * These values survive only when the data array is empty, since element 0 overwrites them.
     * Status 502 and force 0 then reach the listener as is, and the installed version is compared
     * against 1.0.
     */
    private int status = 502;
    private int force = 0;
    double latestVersion = 1.0;
    String changeLog = null;
    /**
     * Stays false unless a status or newer version sets it. It keeps its previous value when the
     * version check throws.
     */
    boolean updateRequired = false;

    public ConfigFetchTask(Context context, ConfigListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Requests the app's Play Store details page. Any response code other than 200 sets all six ad
     * unit and placement IDs to "0", overriding what was just parsed, which is why callers run it
     * after parsing. Errors are only printed, leaving the parsed IDs in place.
     */
    private void checkStoreAvailability() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://play.google.com/store/apps/details?id=" + context.getPackageName()).openConnection();
            // Caching is off so the response code comes from a live request.
            connection.setUseCaches(false);
            int code;
            try {
                connection.connect();
                code = connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
            if (code != 200) {
                settings.bannerAdUnitId = "0";
                settings.interstitialAdUnitId = "0";
                settings.nativeAdUnitId = "0";
                settings.interstitialPlacementId = "0";
                settings.bannerPlacementId = "0";
                settings.nativeAdPlacementId = "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // The only form field is app, set to the package name.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("app", context.getPackageName()));
            FormPostClient client = new FormPostClient();
            client.setParams(nameValuePairs);
            // Any exception from here on reaches the outer catch and returns a non-null string,
            // which onPostExecute treats as failure.
            String result = client.post("");
            Logger.log("response", result);
            JSONObject jsonObject = new JSONObject(result);
            JSONArray array = jsonObject.getJSONArray("data");
            // The lists are cleared before filling, so a load replaces the old entries instead of
            // appending. A failure midway leaves them partly filled.
            settings.imageAds.clear();
            settings.popupAds.clear();
            settings.slideAds.clear();
            for (int i = 0; i < array.length(); i++) {
                // Only element 0 carries the global settings. getString, getInt and getDouble
                // throw on a missing key, so element 0 must hold all ten keys or the whole load
                // fails.
                if (i == 0) {
                    settings.bannerAdUnitId = array.getJSONObject(i).getString("banner");
                    settings.interstitialAdUnitId = array.getJSONObject(i).getString("interstitial");
                    settings.nativeAdUnitId = array.getJSONObject(i).getString("native");
                    settings.interstitialPlacementId = array.getJSONObject(i).getString("fb_interstitial");
                    settings.bannerPlacementId = array.getJSONObject(i).getString("fb_banner");
                    settings.nativeAdPlacementId = array.getJSONObject(i).getString("fb_native");
                    status = array.getJSONObject(0).getInt("status");
                    force = array.getJSONObject(0).getInt("force");
                    latestVersion = array.getJSONObject(0).getDouble("version");
                    changeLog = array.getJSONObject(0).getString("change");
                }
                // An element joins at most one list, tested in the order ads, int, ntv_big. An
                // element with none of these keys is skipped, and element 0 can be both settings
                // and an entry.
                if (array.getJSONObject(i).has("ads")) {
                    AppData data = new AppData();
                    // Here the logo value is stored unchanged; fetchRemoteConfig instead prefixes
                    // it with imageurl.
                    data.setVersion("" + array.getJSONObject(i).getString("logo"));
                    data.setLabel(array.getJSONObject(i).getString("package"));
                    settings.imageAds.add(data);
                } else if (array.getJSONObject(i).has("int")) {
                    AppData data = new AppData();
                    data.setVersion("" + array.getJSONObject(i).getString("logo"));
                    data.setLabel(array.getJSONObject(i).getString("package"));
                    settings.popupAds.add(data);
                } else if (array.getJSONObject(i).has("ntv_big")) {
                    AppData data = new AppData();
                    data.setVersion("" + array.getJSONObject(i).getString("logo"));
                    data.setLabel(array.getJSONObject(i).getString("package"));
                    settings.slideAds.add(data);
                }
            }
            // Each list's order is randomized before AdAssetDownloadTask runs, and that task
            // shuffles again after caching.
            Collections.shuffle(settings.imageAds);
            Collections.shuffle(settings.popupAds);
            Collections.shuffle(settings.slideAds);
            checkStoreAvailability();
            try {
                // Status 501 or 503 sets updateRequired without looking at versions; any other
                // status compares version numbers.
                if (status == 501)
                    updateRequired = true;
                else if (status == 503)
                    updateRequired = true;
                else {
                    try {
                        PackageInfo packageInfo = context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 0);
                        // versionName is parsed as a double, so 1.10 reads as 1.1: with
                        // latestVersion 1.2 this sets updateRequired. A versionName that is not a
                        // plain number throws NumberFormatException, which the outer catch
                        // absorbs, leaving updateRequired unchanged.
                        if (latestVersion > Double.parseDouble(packageInfo.versionName))
                            updateRequired = true;
                        else
                            updateRequired = false;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // onPostExecute reports the failure on the UI thread.
            return e.toString();
        }
        return null;
    }

    /**
     * Reads the data object under pathReference, capped at 1 MiB by getBytes; a larger object
     * fails and reaches onFailure. It parses the object like doInBackground, but also takes
     * imageurl, foldername and hashtag from element 0.
     */
    public void fetchRemoteConfig(StorageReference pathReference) {
        pathReference.child("data")
                .getBytes(1024 * 1024).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                try {
                    String response = new String(bytes, "UTF-8");
                    Logger.log("response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.getJSONArray("data");
                    settings.imageAds.clear();
                    settings.popupAds.clear();
                    settings.slideAds.clear();
                    // imageLink starts empty and is set while handling element 0, before any entry
                    // is built. Every logo then becomes imageurl followed by the logo value: base/
                    // and a.png give base/a.png.
                    String imageLink = "";
                    for (int i = 0; i < array.length(); i++) {
                        if (i == 0) {
                            settings.bannerAdUnitId = array.getJSONObject(i).getString("banner");
                            settings.interstitialAdUnitId = array.getJSONObject(i).getString("interstitial");
                            settings.nativeAdUnitId = array.getJSONObject(i).getString("native");
                            settings.interstitialPlacementId = array.getJSONObject(i).getString("fb_interstitial");
                            settings.bannerPlacementId = array.getJSONObject(i).getString("fb_banner");
                            settings.nativeAdPlacementId = array.getJSONObject(i).getString("fb_native");
                            status = array.getJSONObject(0).getInt("status");
                            force = array.getJSONObject(0).getInt("force");
                            latestVersion = array.getJSONObject(0).getDouble("version");
                            changeLog = array.getJSONObject(0).getString("change");
                            imageLink = array.getJSONObject(0).getString("imageurl");
                            // analyzerName and analyzerTag are filled only here; ShareImageTask
                            // reads them for its footer text and caption.
                            settings.analyzerName = array.getJSONObject(0).getString("foldername");
                            settings.analyzerTag = array.getJSONObject(0).getString("hashtag");
                        }
                        if (array.getJSONObject(i).has("ads")) {
                            AppData data = new AppData();
                            data.setVersion(imageLink + array.getJSONObject(i).getString("logo"));
                            data.setLabel(array.getJSONObject(i).getString("package"));
                            settings.imageAds.add(data);
                        } else if (array.getJSONObject(i).has("int")) {
                            AppData data = new AppData();
                            data.setVersion(imageLink + array.getJSONObject(i).getString("logo"));
                            data.setLabel(array.getJSONObject(i).getString("package"));
                            settings.popupAds.add(data);
                        } else if (array.getJSONObject(i).has("ntv_big")) {
                            AppData data = new AppData();
                            data.setVersion(imageLink + array.getJSONObject(i).getString("logo"));
                            data.setLabel(array.getJSONObject(i).getString("package"));
                            settings.slideAds.add(data);
                        }
                    }
                    Collections.shuffle(settings.imageAds);
                    Collections.shuffle(settings.popupAds);
                    Collections.shuffle(settings.slideAds);
                    checkStoreAvailability();
                    try {
                        if (status == 501)
                            updateRequired = true;
                        else if (status == 503)
                            updateRequired = true;
                        else {
                            try {
                                PackageInfo packageInfo = context.getPackageManager()
                                        .getPackageInfo(context.getPackageName(), 0);
                                if (latestVersion > Double.parseDouble(packageInfo.versionName))
                                    updateRequired = true;
                                else
                                    updateRequired = false;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Asset caching starts only after the lists are filled and before the listener
                    // is told. A parse error skips both and reports onConfigFailed instead.
                    new AdAssetDownloadTask(context).execute();
                    listener.onConfigLoaded(updateRequired, status, changeLog, force);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onConfigFailed();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A Storage read failure reports onConfigFailed without touching settings.
                listener.onConfigFailed();
            }
        });
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // This runs on the UI thread after doInBackground. A failed post or parse (s holds the
        // error) is reported as such; otherwise asset caching starts with the parsed lists.
        if (s != null) {
            listener.onConfigFailed();
            return;
        }
        new AdAssetDownloadTask(context).execute();
        listener.onConfigLoaded(updateRequired, status, changeLog, force);
    }
}
