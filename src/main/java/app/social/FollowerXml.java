/*
 * Reads and writes lists of records as a run of sibling XML elements with no root element.
 * writeElements serializes each item through an ElementWriter and then appends the text to the
 * file or replaces the file with it. readElements wraps the file text in a <list> root so the pull
 * parser accepts it, and hands each matching start tag to an ElementReader. MediaXml uses the same
 * two helpers; readers take attributes by index, so the attribute order in a writer defines the
 * file format.
 */
package app.social;

import android.util.Xml;

import flutter.android.model.FollowerData;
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
 * Follower lists as one <follower> element each, in the style of UserStorage: attributes are read
 * back by position.
 */
public class FollowerXml {

    interface ElementReader<T> {
        T read(XmlPullParser xpp);
    }

    interface ElementWriter<T> {
        void write(XmlSerializer serializer, T item) throws IOException;
    }

    /**
     * Returns null when there is no file (callers pass StoragePaths' null for a missing one), or it
     * can't be read or fails to parse, and an empty list when it holds no follower.
     */
    public static ArrayList<FollowerData> readFollowers(File file) {
        // Indexes 0 to 3 must follow writeFollowers' order: id, username, full name, picture URL;
        // a field written from null reads back as an empty string, not null.
        return readElements(file, "follower", xpp -> {
            FollowerData follower = new FollowerData();
            follower.setUserId(xpp.getAttributeValue(0));
            follower.setUsername(xpp.getAttributeValue(1));
            follower.setFullName(xpp.getAttributeValue(2));
            follower.setProfilePicUrl(xpp.getAttributeValue(3));
            return follower;
        });
    }

    /**
     * Writes the list after what the file holds when append is true, and in its place otherwise.
     */
    public static boolean writeFollowers(File file, ArrayList<FollowerData> followers, boolean append) {
        return writeElements(file, followers, append, (serializer, follower) -> {
            serializer.startTag("", "follower");
            // text() writes a null field as an empty attribute, so every follower element has all
            // four attributes and index-based reading stays aligned.
            serializer.attribute("", "id", text(follower.getUserId()));
            serializer.attribute("", "username", text(follower.getUsername()));
            serializer.attribute("", "full_name", text(follower.getFullName()));
            serializer.attribute("", "profile_pic_url", text(follower.getProfilePicUrl()));
            serializer.endTag("", "follower");
        });
    }

    /** Every element of the given tag in the file, which holds them with no root element. */
    static <T> ArrayList<T> readElements(File file, String tag, ElementReader<T> reader) {
        // A null file, or null text from UserStorage.readFileText, returns null without parsing.
        String xml = file == null ? null : UserStorage.readFileText(file);
        if (xml == null) return null;
        ArrayList<T> items = new ArrayList<>();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            XmlPullParser xpp = factory.newPullParser();
            // With append, a file holds several root-less chunks, each ending in a newline, and
            // the <list> wrapper joins them into one well-formed document; writeElements never
            // calls startDocument, so no XML declaration appears inside to break this. An empty
            // file gives an empty list.
            xpp.setInput(new StringReader("<list>" + xml + "</list>"));
            do {
                // Elements with other names are skipped, and nested elements of the same name are
                // read too.
                if (xpp.getEventType() == XmlPullParser.START_TAG && xpp.getName().equals(tag)) {
                    items.add(reader.read(xpp));
                }
                xpp.next();
            } while (xpp.getEventType() != XmlPullParser.END_DOCUMENT);
            return items;
        } catch (XmlPullParserException | IOException | NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    static <T> boolean writeElements(File file, ArrayList<T> items, boolean append, ElementWriter<T> writer) {
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
        StringWriter text = new StringWriter();
        try {
            serializer.setOutput(text);
            for (T item : items) {
                writer.write(serializer, item);
            }
            // endDocument flushes the serializer into the StringWriter, and the file is opened
            // only after the whole text exists, so a failure while serializing leaves the file
            // unchanged.
            serializer.endDocument();
            // With append false, FileWriter truncates the file; the trailing newline separates
            // chunks when later calls append.
            BufferedWriter out = new BufferedWriter(new FileWriter(file, append));
            out.write(text.toString());
            out.newLine();
            out.close();
            return true;
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Serves strings and numbers alike, e.g. a Long key 7 becomes "7" and null becomes "".
     */
    static String text(Object value) {
        return value == null ? "" : value.toString();
    }
}
