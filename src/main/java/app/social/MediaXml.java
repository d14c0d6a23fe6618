/*
 * Stores post lists in FollowerXml's format. writeMedia turns each MediaData, or the post inside a
 * MediaEntry, into a <media> element with twelve post attributes, and readMedia rebuilds a
 * MediaData from those twelve by position. Text fields written empty from null read back as null,
 * while key, type and view count are parsed as numbers.
 */
package app.social;

import flutter.android.model.MediaData;
import flutter.android.model.MediaEntry;

import java.io.File;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Post lists as one <media> element each, read back by position. A MediaEntry is written as its
 * post followed by its label and sort order.
 */
public class MediaXml {

    /**
     * Returns null when the file can't be read or fails to parse.
     */
    public static ArrayList<MediaData> readMedia(File file) {
        return FollowerXml.readElements(file, "media", xpp -> {
            MediaData media = new MediaData();
            media.setMediaId(attribute(xpp, 0));
            // Key, type and view count must be decimal text; a NumberFormatException from any one
            // record makes readElements return null for the whole file.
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
            return media;
        });
    }

    /** Empty text was written for a null value. */
    private static String attribute(XmlPullParser xpp, int index) {
        String value = xpp.getAttributeValue(index);
        // Turns empty text back into null, e.g. a post written without a caption reads back with
        // caption null.
        return value.isEmpty() ? null : value;
    }

    /**
     * Replaces the file with the list, whose items are MediaData or MediaEntry.
     */
    public static boolean writeMedia(File file, ArrayList<?> mediaList) {
        return FollowerXml.writeElements(file, mediaList, false, (serializer, item) -> {
            // A MediaEntry is unwrapped to its post; any other item is cast to MediaData, and a
            // ClassCastException from that cast is not among those writeElements catches.
            MediaData media = item instanceof MediaEntry ? ((MediaEntry) item).getMedia() : (MediaData) item;
            serializer.startTag("", "media");
            serializer.attribute("", "id", FollowerXml.text(media.getMediaId()));
            serializer.attribute("", "key", FollowerXml.text(media.getMediaKey()));
            // Type and view count are primitives concatenated directly, e.g. a view count of -1 is
            // written as "-1".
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
            // label and sort_order come after the twelve post attributes, so readMedia's indexes 0
            // to 11 are the same for both kinds of item.
            if (item instanceof MediaEntry) {
                serializer.attribute("", "label", FollowerXml.text(((MediaEntry) item).getLabel()));
                serializer.attribute("", "sort_order", FollowerXml.text(((MediaEntry) item).getSortOrder()));
            }
            serializer.endTag("", "media");
        });
    }
}
