/*
 * Downloads the image for each entry of the shared AppSettings lists popupAds, imageAds and
 * slideAds into the app-private iData directory on a background thread. It then rewrites each
 * entry's version from its remote URL to the local file path and reshuffles the list.
 * doInBackground handles the three lists in a fixed order, each with the same loop. The loop takes
 * the filename from the last path segment, skips the download if that file already exists, and
 * otherwise streams into a temp-prefixed file and renames it into place. An entry already
 * rewritten to a local path resolves to the same existing file, so it is left as is.
 */
package app.tasks;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;

import app.ads.AppSettings;
import flutter.android.model.AppData;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;

public class AdAssetDownloadTask extends AsyncTask<String, String, String> {
    Context context;
    /**
     * The lists read and rewritten here are fields of this AppSettings instance, the same ones
     * ConfigFetchTask clears and fills before starting this task.
     */
    AppSettings settings = AppSettings.getInstance();

    public AdAssetDownloadTask(Context context) {
        this.context = context;
    }

    /**
     * getDir returns the directory and creates it when absent; mkdirs covers the case where it
     * still doesn't exist. This is called afresh for every path built below.
     */
    private String getCacheDirectory() {
        ContextWrapper contextWrapper = new ContextWrapper(context);
        File directory = contextWrapper.getDir("iData", Context.MODE_PRIVATE);
        if (!directory.exists())
            directory.mkdirs();
        return directory.getAbsolutePath();
    }

    /**
     * Walks popupAds by index. One try wraps the whole loop, so the first bad URL, network error
     * or I/O error stops the remaining entries, which keep their remote URLs, and skips the
     * shuffle.
     */
    private void cacheInterstitials() {
        try {
            for (int i = 0; i < settings.popupAds.size(); i++) {
                // The name is everything after the last slash: a version of x/img/a.png gives
                // a.png. With no slash, lastIndexOf returns -1 and the whole string is used.
                String filename = settings.popupAds.get(i).getVersion()
                        .substring(settings.popupAds.get(i).getVersion().lastIndexOf('/') + 1);
                String path = "" + getCacheDirectory() + File.separator + filename;
                File cachedFile = new File(path);
                // An existing file counts as already cached, so nothing is fetched and only the
                // path rewrite below runs.
                if (!cachedFile.exists()) {

                    URL url = new URL(settings.popupAds.get(i).getVersion());
                    URLConnection connection = url.openConnection();
                    // connect raises connection errors before any temp file is created; the bytes
                    // themselves are read through url.openStream below.
                    connection.connect();

                    // Writing under a temp-prefixed name first keeps a partial download from
                    // sitting under the final name, which the exists check above would treat as
                    // complete.
                    String tempFilename = "temp" + settings.popupAds.get(i).getVersion()
                            .substring(settings.popupAds.get(i).getVersion().lastIndexOf('/') + 1);
                    String tempPath = getCacheDirectory() + File.separator + tempFilename;

                    // Try-with-resources closes both streams even if the copy fails; such a
                    // failure leaves the temp file behind and jumps to the outer catch.
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(new File(tempPath))) {

                        byte data[] = new byte[1024];
                        int count;
                        // read returns -1 only at end of stream, and each pass writes just the
                        // count bytes read, so a short final chunk is copied exactly.
                        while ((count = input.read(data)) != -1)
                            output.write(data, 0, count);

                        output.flush();
                    }

                    // The rename makes the finished download visible under the name the exists
                    // check looks for.
                    new File(getCacheDirectory(), tempFilename).renameTo(new File(getCacheDirectory(), filename));
                }
                // This runs for both fresh and already cached files, so every processed entry ends
                // up pointing at its local path.
                String readyPath = "" + getCacheDirectory() + File.separator + filename;
                AppData appData = settings.popupAds.get(i);
                appData.setVersion(readyPath);
                settings.popupAds.set(i, appData);
            }
            // The shuffle runs only when every entry succeeded, since an exception jumps past it.
            Collections.shuffle(settings.popupAds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These are the same steps as cacheInterstitials, applied to imageAds.
     */
    private void cacheAds() {
        try {
            for (int i = 0; i < settings.imageAds.size(); i++) {
                String filename = settings.imageAds.get(i).getVersion()
                        .substring(settings.imageAds.get(i).getVersion().lastIndexOf('/') + 1);
                String path = "" + getCacheDirectory() + File.separator + filename;
                File cachedFile = new File(path);
                if (!cachedFile.exists()) {

                    URL url = new URL(settings.imageAds.get(i).getVersion());
                    URLConnection connection = url.openConnection();
                    connection.connect();

                    String tempFilename = "temp" + settings.imageAds.get(i).getVersion()
                            .substring(settings.imageAds.get(i).getVersion().lastIndexOf('/') + 1);
                    String tempPath = getCacheDirectory() + File.separator + tempFilename;

                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(new File(tempPath))) {

                        byte data[] = new byte[1024];
                        int count;
                        while ((count = input.read(data)) != -1)
                            output.write(data, 0, count);

                        output.flush();
                    }

                    new File(getCacheDirectory(), tempFilename).renameTo(new File(getCacheDirectory(), filename));
                }
                String readyPath = "" + getCacheDirectory() + File.separator + filename;
                AppData appData = settings.imageAds.get(i);
                appData.setVersion(readyPath);
                settings.imageAds.set(i, appData);
            }
            Collections.shuffle(settings.imageAds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These are the same steps as cacheInterstitials, applied to slideAds.
     */
    private void cacheNativeBig() {
        try {
            for (int i = 0; i < settings.slideAds.size(); i++) {
                String filename = settings.slideAds.get(i).getVersion()
                        .substring(settings.slideAds.get(i).getVersion().lastIndexOf('/') + 1);
                String path = "" + getCacheDirectory() + File.separator + filename;
                File cachedFile = new File(path);
                if (!cachedFile.exists()) {

                    URL url = new URL(settings.slideAds.get(i).getVersion());
                    URLConnection connection = url.openConnection();
                    connection.connect();

                    String tempFilename = "temp" + settings.slideAds.get(i).getVersion()
                            .substring(settings.slideAds.get(i).getVersion().lastIndexOf('/') + 1);
                    String tempPath = getCacheDirectory() + File.separator + tempFilename;

                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(new File(tempPath))) {

                        byte data[] = new byte[1024];
                        int count;
                        while ((count = input.read(data)) != -1)
                            output.write(data, 0, count);

                        output.flush();
                    }

                    new File(getCacheDirectory(), tempFilename).renameTo(new File(getCacheDirectory(), filename));
                }
                String readyPath = "" + getCacheDirectory() + File.separator + filename;
                AppData appData = settings.slideAds.get(i);
                appData.setVersion(readyPath);
                settings.slideAds.set(i, appData);
            }
            Collections.shuffle(settings.slideAds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        // The three lists run one after another on the background thread. Each method catches its
        // own failures, so a failure in one list does not stop the next.
        cacheInterstitials();
        cacheAds();
        cacheNativeBig();
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
    }
}
