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

    /**
     * Returns null when the file can't be read or fails to parse, and an empty list when it holds
     * no follower.
     */
    public static ArrayList<FollowerData> readFollowers(File file) {
        String xml = file == null ? null : UserStorage.readFileText(file);
        if (xml == null) return null;
        ArrayList<FollowerData> followers = new ArrayList<>();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader("<list>" + xml + "</list>"));
            do {
                if (xpp.getEventType() == XmlPullParser.START_TAG && xpp.getName().equals("follower")) {
                    FollowerData follower = new FollowerData();
                    follower.setUserId(xpp.getAttributeValue(0));
                    follower.setUsername(xpp.getAttributeValue(1));
                    follower.setFullName(xpp.getAttributeValue(2));
                    follower.setProfilePicUrl(xpp.getAttributeValue(3));
                    followers.add(follower);
                }
                xpp.next();
            } while (xpp.getEventType() != XmlPullParser.END_DOCUMENT);
            return followers;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the list after what the file holds when append is true, and in its place otherwise.
     */
    public static boolean writeFollowers(File file, ArrayList<FollowerData> followers, boolean append) {
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            for (FollowerData follower : followers) {
                serializer.startTag("", "follower");
                serializer.attribute("", "id", text(follower.getUserId()));
                serializer.attribute("", "username", text(follower.getUsername()));
                serializer.attribute("", "full_name", text(follower.getFullName()));
                serializer.attribute("", "profile_pic_url", text(follower.getProfilePicUrl()));
                serializer.endTag("", "follower");
            }
            serializer.endDocument();
            BufferedWriter out = new BufferedWriter(new FileWriter(file, append));
            out.write(writer.toString());
            out.newLine();
            out.close();
            return true;
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    static String text(Object value) {
        return value == null ? "" : value.toString();
    }
}
