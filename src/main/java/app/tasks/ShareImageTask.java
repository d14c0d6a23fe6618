/*
 * Builds a shareable 1400 by 1750 image and a caption from up to six profiles. doInBackground
 * downloads each profile picture into the cache's profile folder. onPostExecute, on the UI thread,
 * then either reports a download error or renders the image, builds the caption and hands both to
 * ShareListener. Profile 0 gets the first slot and its username is centred under the title; the
 * others fill the remaining slots with username and position. mode picks like or comment wording
 * and icon, and isSelf picks the caption template.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;

import com.ralrolor.analyzer.R;

import app.ads.AppSettings;
import flutter.android.model.FollowerData;
import flutter.android.model.ImagePosition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ShareImageTask extends AsyncTask<Void, Void, String> {
    Context context;
    File cacheDir;
    AppSettings settings = AppSettings.getInstance();
    ArrayList<FollowerData> profiles;
    ArrayList<String> downloadedPaths = new ArrayList<>();
    /**
     * At most six, the number of slots in renderImage. It is lowered to profiles.size() when fewer
     * profiles are given, so every loop below stays inside both lists.
     */
    int count = 6;
    int mode;
    boolean isSelf;

    public interface ShareListener {
        void onImageReady(Bitmap bitmap, String caption);

        void onError(String message);
    }

    ShareListener listener;

    public ShareImageTask(Context context, ArrayList<FollowerData> profiles, int mode, boolean isSelf
            , ShareListener listener) {
        this.context = context;
        this.profiles = profiles;
        this.mode = mode;
        this.isSelf = isSelf;
        this.listener = listener;
        // Pictures go to a profile subfolder of the app cache, created on the first download.
        cacheDir = new File(this.context.getCacheDir() + File.separator + "profile");
        if (this.profiles.size() < this.count)
            this.count = this.profiles.size();
        // One empty placeholder per slot.
        for (int i = 0; i < this.count; i++)
            downloadedPaths.add("");
    }

    /**
     * Spaces become %20 before parsing, and the last slash-separated segment names the local file,
     * so a b/c.jpg becomes a%20b/c.jpg saved as c.jpg. Two URLs with the same final segment write
     * the same file. Returns the absolute path, or the marker download_error on any exception.
     */
    private String downloadFile(String urlString, File directory) {
        String filteredUrl = urlString.replace(" ", "%20");
        String[] parts = filteredUrl.split("/");
        String filename = parts[parts.length - 1];
        try {
            URL url = new URL(filteredUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Allows 10 s to connect and 35 s between reads.
            connection.setReadTimeout(35000);
            connection.setConnectTimeout(10000);
            connection.connect();
            if (!directory.exists())
                directory.mkdirs();
            File file = new File(directory, filename);
            // Both streams close via try-with-resources and the finally disconnects, whether or
            // not the copy succeeds.
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int read = 0;
                while ((read = in.read(buffer)) != -1)
                    out.write(buffer, 0, read);
                out.flush();
            } finally {
                connection.disconnect();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "download_error";
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Stops at the first failed download and returns the marker, leaving the remaining
        // pictures unfetched, so onPostExecute shows the error instead of rendering.
        for (int i = 0; i < count; i++) {
            String path = downloadFile(profiles.get(i).getProfilePicUrl(), cacheDir);
            if (!path.equals("download_error")) {
                // This inserts rather than replaces, pushing the placeholders right. After add(0,
                // p0) and add(1, p1) the list starts p0, p1, so get(i) later returns profile i's
                // file.
                downloadedPaths.add(i, path);
            } else {
                return "download_error";
            }
        }
        return "download_success";
    }

    /**
     * For isSelf, caption_self gets liker and like or commenter and comment wording, and ($name)
     * becomes the usernames of profiles 1 to count-1. Otherwise caption_other puts profile 0 in
     * ($user) and fills ($type). Both end with a space and analyzerTag.
     */
    private String buildCaption() {
        if (isSelf) {
            String template = context.getResources().getString(R.string.caption_self);
            if (mode == 33)
                template = template.replace("($type1)", context.getResources().getString(R.string.liker))
                        .replace("($type2)", context.getResources().getString(R.string.like));
            else
                template = template.replace("($type1)", context.getResources().getString(R.string.commenter))
                        .replace("($type2)", context.getResources().getString(R.string.comment));

            StringBuilder builder = new StringBuilder();
            // lastItem is the separator placed before the next name: empty for the first, then " ,
            // ". Three names give @a , @b , @c.
            String lastItem = "";
            for (int i = 1; i < count; i++) {
                FollowerData followerData = profiles.get(i);
                builder.append(lastItem).append("@").append(followerData.getUsername());
                lastItem = " , ";
            }
            return template.replace("($name)", builder.toString()) + " " + settings.analyzerTag;
        } else {
            String template = context.getResources().getString(R.string.caption_other)
                    .replace("($user)", profiles.get(0).getUsername());
            template = template + " " + settings.analyzerTag;
            if (mode == 33)
                return template.replace("($type)", context.getResources().getString(R.string.liker));
            else
                return template.replace("($type)", context.getResources().getString(R.string.commenter));
        }
    }

    /**
     * Draws in layers: the downloaded pictures first, then the share_image drawable stretched over
     * the whole canvas, then text and icons on top. Anything the overlay covers hides the pictures
     * beneath it.
     */
    private Bitmap renderImage() {
        Paint namePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        namePaint.setColor(context.getResources().getColor(R.color.white));
        namePaint.setTextSize(70);
        namePaint.setTypeface(Typeface.create(settings.typeface, Typeface.BOLD));
        namePaint.setStyle(Paint.Style.FILL);

        Paint nickNamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        nickNamePaint.setColor(context.getResources().getColor(R.color.white));
        nickNamePaint.setTextSize(50);
        nickNamePaint.setTypeface(settings.typeface);
        nickNamePaint.setStyle(Paint.Style.FILL);

        Paint detailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        detailPaint.setColor(context.getResources().getColor(R.color.colorAccent));
        detailPaint.setTextSize(40);
        detailPaint.setTypeface(settings.typeface);
        detailPaint.setStyle(Paint.Style.FILL);

        Paint usernamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        usernamePaint.setColor(context.getResources().getColor(R.color.white));
        usernamePaint.setTextSize(27);
        usernamePaint.setTypeface(settings.typeface);
        usernamePaint.setStyle(Paint.Style.FILL);

        Paint percentagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        percentagePaint.setColor(context.getResources().getColor(R.color.white));
        percentagePaint.setTextSize(33);
        percentagePaint.setStyle(Paint.Style.FILL);

        // Six slots in profile order: slot 0 for profile 0, slots 1 to 5 for the rest. count never
        // exceeds six, so get(i) stays in range.
        ArrayList<ImagePosition> positions = new ArrayList<>();
        positions.add(new ImagePosition(350, 700, 400));
        positions.add(new ImagePosition(270, 701, 853));
        positions.add(new ImagePosition(270, 1066, 884));
        positions.add(new ImagePosition(270, 335, 884));
        positions.add(new ImagePosition(270, 898, 1309));
        positions.add(new ImagePosition(270, 504, 1309));

        // All coordinates below are absolute pixels on this 1400 by 1750 canvas.
        Bitmap image = Bitmap.createBitmap(1400, 1750, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        Bitmap picture = BitmapFactory.decodeFile(downloadedPaths.get(0));
        canvas.drawBitmap(Bitmap.createScaledBitmap(picture
                , positions.get(0).getSize(), positions.get(0).getSize(), true)
                , positions.get(0).getLeft(), positions.get(0).getTop(), null);

        for (int i = 1; i < count; i++) {
            picture = BitmapFactory.decodeFile(downloadedPaths.get(i));
            canvas.drawBitmap(Bitmap.createScaledBitmap(picture
                    , positions.get(i).getSize(), positions.get(i).getSize(), true)
                    , positions.get(i).getLeft(), positions.get(i).getTop(), null);
        }

        canvas.drawBitmap(Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(context.getResources(), R.drawable.share_image)
                , 1400, 1750, false), 0, 0, null);

        Bitmap icon;
        for (int i = 1; i < count; i++) {
            canvas.drawText(profiles.get(i).getUsername(), (float) positions.get(i).getCenterX() - usernamePaint
                    .measureText(profiles.get(i).getUsername(), 0, profiles.get(i).getUsername().length()) / 2
                    , positions.get(i).getNameY(), usernamePaint);
            // Mode 66 uses the comment icon and every other mode the like icon, the same rule the
            // title follows. The icon is decoded again for each slot.
            if (mode == 66)
                icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon_comment);
            else
                icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon_like);
            float totalWidth = icon.getWidth();
            String percentage = "  " + profiles.get(i).getPosition();
            // Centres icon and text as one group by subtracting half their combined width from the
            // slot centre. An icon of 40 px and text of 60 px give 50, so the icon starts 50 px
            // left of centre and the text 10 px left of it.
            totalWidth = (totalWidth + percentagePaint.measureText(percentage)) / 2;
            // The icon top sits 27 px above the text baseline at getRowY.
            canvas.drawBitmap(icon, (float) positions.get(i).getCenterX() - totalWidth, positions.get(i).getRowY() - 27, null);
            canvas.drawText(percentage, (float) positions.get(i).getCenterX() - totalWidth + icon.getWidth()
                    , positions.get(i).getRowY(), percentagePaint);
        }

        String title;
        if (mode == 66)
            title = "TOP COMMENTER";
        else
            title = "TOP LIKER";
        // The title is centred at baseline 120, and profile 0's username is centred at 655.
        canvas.drawText(title, (float) image.getWidth() / 2 - namePaint.measureText(title) / 2, 120, namePaint);
        canvas.drawText(profiles.get(0).getUsername(), (float) image.getWidth() / 2 - nickNamePaint
                        .measureText(profiles.get(0).getUsername()) / 2
                , 655, nickNamePaint);
        // analyzerName is only set by ConfigFetchTask.fetchRemoteConfig from the foldername key.
        canvas.drawText("Thanks for using " + settings.analyzerName, 30, 1675, detailPaint);
        canvas.drawBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon)
                , 80, 80, false), 1265, 1630, null);
        return image;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Rendering and caption building run here on the UI thread, and only after every download
        // succeeded.
        if (result.equals("download_error"))
            listener.onError(context.getResources().getString(R.string.download_image_error));
        else
            listener.onImageReady(renderImage(), buildCaption());
    }
}
