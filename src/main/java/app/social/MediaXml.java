package app.social;

import android.util.Xml;

import flutter.android.model.MediaData;
import flutter.android.model.MediaEntry;
import flutter.android.utils.UserStorage;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Post lists as one <media> element each, read back by position. A MediaEntry is written as its
 * post followed by its label and sort order.
 */
public class MediaXml {

    /**
     * Returns null when the file can't be read or fails to parse.
     */
    public static ArrayList<MediaData> readMedia(File file) {
        String xml = UserStorage.readFileText(file);
        if (xml == null) return null;
        ArrayList<MediaData> mediaList = new ArrayList<>();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader("<list>" + xml + "</list>"));
            do {
                if (xpp.getEventType() == XmlPullParser.START_TAG && xpp.getName().equals("media")) {
                    MediaData media = new MediaData();
                    media.setMediaId(attribute(xpp, 0));
                    media.setMediaKey(Long.parseLong(xpp.getAttributeValue(1)));
                    media.setMediaType(Integer.parseInt(xpp.getAttributeValue(2)));
                    media.setTakenAt(attribute(xpp, 3));
                    media.setLikeCount(attribute(xpp, 4));
                    media.setCommentCount(attribute(xpp, 5));
                    media.setViewCount(Integer.parseInt(xpp.getAttributeValue(6)));
                    media.setCaption(attribute(xpp, 7));
                    media.setLink(attribute(xpp, 8));
                    media.setThumbnailUrl(attribute(xpp, 9));
                    media.setImageUrl(attribute(xpp, 10));
                    media.setVideoUrl(attribute(xpp, 11));
                    mediaList.add(media);
                }
                xpp.next();
            } while (xpp.getEventType() != XmlPullParser.END_DOCUMENT);
            return mediaList;
        } catch (XmlPullParserException | IOException | NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Empty text was written for a null value. */
    private static String attribute(XmlPullParser xpp, int index) {
        String value = xpp.getAttributeValue(index);
        return value.isEmpty() ? null : value;
    }

    /**
     * Replaces the file with the list, whose items are MediaData or MediaEntry.
     */
    public static boolean writeMedia(File file, ArrayList<?> mediaList) {
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            for (Object item : mediaList) {
                MediaData media = item instanceof MediaEntry ? ((MediaEntry) item).getMedia() : (MediaData) item;
                serializer.startTag("", "media");
                serializer.attribute("", "id", FollowerXml.text(media.getMediaId()));
                serializer.attribute("", "key", FollowerXml.text(media.getMediaKey()));
                serializer.attribute("", "type", "" + media.getMediaType());
                serializer.attribute("", "taken_at", FollowerXml.text(media.getTakenAt()));
                serializer.attribute("", "like_count", FollowerXml.text(media.getLikeCount()));
                serializer.attribute("", "comment_count", FollowerXml.text(media.getCommentCount()));
                serializer.attribute("", "view_count", "" + media.getViewCount());
                serializer.attribute("", "caption", FollowerXml.text(media.getCaption()));
                serializer.attribute("", "link", FollowerXml.text(media.getLink()));
                serializer.attribute("", "thumbnail_url", FollowerXml.text(media.getThumbnailUrl()));
                serializer.attribute("", "image_url", FollowerXml.text(media.getImageUrl()));
                serializer.attribute("", "video_url", FollowerXml.text(media.getVideoUrl()));
                if (item instanceof MediaEntry) {
                    serializer.attribute("", "label", FollowerXml.text(((MediaEntry) item).getLabel()));
                    serializer.attribute("", "sort_order", FollowerXml.text(((MediaEntry) item).getSortOrder()));
                }
                serializer.endTag("", "media");
            }
            serializer.endDocument();
            BufferedWriter out = new BufferedWriter(new FileWriter(file, false));
            out.write(writer.toString());
            out.newLine();
            out.close();
            return true;
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
