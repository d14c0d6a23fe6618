package flutter.android.utils;

import android.content.Context;
import android.util.Xml;

import flutter.android.model.UserData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import okhttp3.Cookie;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Stores account records and per-account cookie sets as XML files in the app's files directory,
 * and appends lines to an error log in the cache directory. saveCookies writes cookies from a
 * name-keyed map, and loadCookies reads them back into okhttp Cookie objects. loadUserData parses
 * the account list. saveUserData and removeUserData load that list, change it and rewrite the
 * whole file through writeUserDataList. Both readers match attributes by position, not by name, so
 * the order the writers use must be kept. Caught I/O and parser errors are printed and show up as
 * a null or false result, or as a skipped write.
 */
public class UserStorage {

    /**
     * Builds the path by appending the user name directly to "cookie.xml", so user name "u1" maps
     * to u1cookie.xml. With createNew false, a missing file gives null, which loadCookies reads as
     * no saved cookies. With createNew true, the file is created empty. If creation fails, the
     * error is printed and the File is still returned, so a later write still tries to open it.
     */
    private static File getCookieFile(Context context, String userName, boolean createNew) {
        String path = context.getFilesDir().toString();
        File dataFile = new File(path + "/" + userName + "cookie.xml");

        if (dataFile.exists()) return dataFile;

        if (!createNew) return null;


        try {
            dataFile.createNewFile();
        } catch (IOException e) {
            System.out.println("Cannot create data file");
            e.printStackTrace();
        }
        return dataFile;
    }

    /**
     * Uses the same fixed path that loadUserData builds inline, but this helper creates the file
     * when it is missing. It is called only from writeUserDataList. A failed creation is printed
     * and the File is still returned.
     */
    private static File getUserDataFile(Context context) {
        String path = context.getFilesDir().toString();
        File dataFile = new File(path + "/" + "USER_DATA_LIST.xml");

        if (dataFile.exists()) return dataFile;
        try {
            dataFile.createNewFile();
        } catch (IOException e) {
            System.out.println("Cannot create data file");
            e.printStackTrace();
        }
        return dataFile;
    }

    /**
     * Appends the message plus a line break to error_log.txt in the cache directory, creating the
     * file first when it is absent. Returns true only after the write and close succeed. Returns
     * false when the file could not be created or any caught exception occurs while writing.
     */
    public static boolean appendErrorLog(Context context, String error) {

        String path = context.getCacheDir().toString();
        boolean errorLogFileExist = true;

        File errorLogFile = new File(path + "/error_log.txt");
        if (!errorLogFile.exists()) {
            try {
                // A false result from createNewFile also counts as failure, so the method returns
                // false without writing.
                errorLogFileExist = errorLogFile.createNewFile();
            } catch (IOException e) {
                Logger.log("WRITING_USER", "Cannot create file - IOException");
                e.printStackTrace();
                errorLogFileExist = false;
            }
        }

        if (!errorLogFileExist) return false;

        try {
            // The second argument true opens the file in append mode, so earlier entries are kept.
            BufferedWriter bw = new BufferedWriter(new FileWriter(errorLogFile, true));

            bw.write(error);
            bw.newLine();
            bw.close();
            return true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Rebuilds okhttp cookies from the user's cookie file. Returns null when the file does not
     * exist, when it holds no COOKIE element or on a parser or I/O error. It never returns an
     * empty list.
     */
    public static ArrayList<Cookie> loadCookies(Context context, String userName) {

        File cookieFile = getCookieFile(context, userName, false);
        if (cookieFile == null) return null;

        String xml = readFileText(cookieFile);

        ArrayList<Cookie> cookies = new ArrayList<>();


        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xml));

            // Walks the event stream one event per pass. Every branch calls next exactly once, so
            // the loop keeps advancing until it reaches END_DOCUMENT.
            do {
                if (xpp.getEventType() == XmlPullParser.START_TAG) {
                    String tag = xpp.getName();
                    if (tag.equals("COOKIE")) {
                        // Attributes are read by index, not by name. Indexes 0 to 8 follow the
                        // order saveCookies writes: name, value, expiry, domain, path, then the
                        // secure, httpOnly, hostOnly and persistent flags.
                        String name = xpp.getAttributeValue(0);
                        String value = xpp.getAttributeValue(1);
                        // A non-numeric expiry makes parseLong throw NumberFormatException, which
                        // is not one of the caught exceptions.
                        long expire = Long.parseLong(xpp.getAttributeValue(2));
                        String domain = xpp.getAttributeValue(3);
                        String path = xpp.getAttributeValue(4);
                        boolean secure = Boolean.parseBoolean(xpp.getAttributeValue(5));
                        boolean httpOnly = Boolean.parseBoolean(xpp.getAttributeValue(6));
                        boolean hostOnly = Boolean.parseBoolean(xpp.getAttributeValue(7));
                        boolean persistent = Boolean.parseBoolean(xpp.getAttributeValue(8));

                        Cookie.Builder builder = new Cookie.Builder().name(name).value(value).expiresAt(expire).domain(domain).path(path);

                        if (secure) builder = builder.secure();
                        if (httpOnly) builder = builder.httpOnly();
                        // hostOnlyDomain sets the same domain again but marks the cookie as
                        // host-only.
                        if (hostOnly) builder = builder.hostOnlyDomain(domain);
                        cookies.add(builder.build());
                        xpp.next();
                    } else {
                        xpp.next();
                    }
                } else {
                    xpp.next();
                }
            } while (xpp.getEventType() != XmlPullParser.END_DOCUMENT);

            if (cookies.size() > 0) {
                return cookies;
            } else {
                return null;
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the file line by line and joins the lines with no separator, so "a" and "b" on two
     * lines come back as "ab". Returns null if the file cannot be opened or read.
     */
    public static String readFileText(File file) {
        String line;
        BufferedReader br;
        try {
            br = new BufferedReader(new FileReader(file));
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
            br.close();
            return stringBuilder.toString();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses every account element into a UserData. Unlike getUserDataFile, it never creates the
     * file. A missing file, no account elements, or a parser or I/O error all give null, so
     * callers must handle null rather than an empty list.
     */
    public static ArrayList<UserData> loadUserData(Context context) {
        String path = context.getFilesDir().toString();
        File dataFile = new File(path + "/" + "USER_DATA_LIST.xml");

        if (!dataFile.exists()) return null;


        ArrayList<UserData> data = new ArrayList<>();
        String xml = readFileText(dataFile);


        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xml));

            do {
                if (xpp.getEventType() == XmlPullParser.START_TAG) {
                    String tag = xpp.getName();
                    if (tag.equals("account")) {
                        UserData userData = new UserData();
                        // Positions 0 to 5 must match the order writeUserDataList writes. The
                        // attribute names used there differ from these fields, so only the order
                        // matters.
                        userData.setEmail(xpp.getAttributeValue(0));
                        userData.setUsername(xpp.getAttributeValue(1));
                        userData.setUserId(xpp.getAttributeValue(2));
                        userData.setCategory(xpp.getAttributeValue(3));
                        userData.setFullName(xpp.getAttributeValue(4));
                        userData.setProfilePicUrl(xpp.getAttributeValue(5));

                        // older files may lack the trailing flag attributes
                        if (xpp.getAttributeCount() > 6) {
                            userData.setFavorite(Boolean.valueOf(xpp.getAttributeValue(6)));
                            if (xpp.getAttributeCount() > 7) {
                                userData.setRestricted(Boolean.valueOf(xpp.getAttributeValue(7)));
                                if (xpp.getAttributeCount() > 8) {
                                    userData.setBlocked(Boolean.valueOf(xpp.getAttributeValue(8)));
                                    data.add(userData);
                                } else {
                                    userData.setBlocked(false);
                                    data.add(userData);
                                }
                            } else {
                                userData.setRestricted(false);
                                userData.setBlocked(false);
                                data.add(userData);
                            }
                        } else {
                            userData.setFavorite(false);
                            userData.setRestricted(false);
                            userData.setBlocked(false);
                            data.add(userData);
                        }

                        xpp.next();
                    } else {
                        xpp.next();
                    }
                } else {
                    xpp.next();
                }
            } while (xpp.getEventType() != XmlPullParser.END_DOCUMENT);

            if (data.size() > 0) {
                return data;
            } else {
                return null;
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * retainAll keeps only the stored accounts equal to some element of users and drops the rest.
     * Stored [a, b, c] with users [b] leaves [b]. With no stored file, the list is empty and a
     * file with no accounts is written.
     */
    public static void removeUserData(ArrayList<UserData> users, Context context) {
        ArrayList<UserData> currentUsers = loadUserData(context);
        if (currentUsers == null) currentUsers = new ArrayList<>();
        currentUsers.retainAll(users);
        writeUserDataList(currentUsers, context);
    }

    /**
     * Overwrites the user's cookie file, creating it if absent, with one COOKIE element per map
     * value in the map's iteration order. The keys are used only to look up values. The attribute
     * order must stay in step with the index reads in loadCookies.
     */
    public static void saveCookies(Context context, HashMap<String, Cookie> cookieHashMap, String userName) {
        XmlSerializer serializer;
        serializer = Xml.newSerializer();
        serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
        File dataFile = getCookieFile(context, userName, true);

        StringWriter writer = new StringWriter();
        Set<String> keySet = cookieHashMap.keySet();
        Cookie cookie;

        try {
            serializer.setOutput(writer);
            for (String key : keySet) {
                cookie = cookieHashMap.get(key);
                serializer.startTag("", "COOKIE");
                serializer.attribute("", "NAME", cookie.name());
                serializer.attribute("", "VALUE", cookie.value());
                // Numbers and flags become text by string concatenation: expiry 12345 becomes
                // "12345" and secure true becomes "true", which parseLong and parseBoolean read
                // back.
                serializer.attribute("", "EXPIRE_AT", "" + cookie.expiresAt());
                serializer.attribute("", "DOMAIN", cookie.domain());
                serializer.attribute("", "PATH", cookie.path());
                serializer.attribute("", "SECURE", "" + cookie.secure());
                serializer.attribute("", "HTTP_ONLY", "" + cookie.httpOnly());
                serializer.attribute("", "HOST_ONLY", "" + cookie.hostOnly());
                serializer.attribute("", "PERSISTENT", "" + cookie.persistent());

                serializer.endTag("", "COOKIE");
            }

            serializer.endDocument();
            // The XML is built fully in memory, and the file is opened with append false only
            // afterwards. A serializer exception before this point leaves the previous file
            // contents untouched.
            BufferedWriter bw = new BufferedWriter(new FileWriter(dataFile, false));
            bw.write(writer.toString());
            bw.newLine();
            bw.close();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts one account. Every stored entry equal to userData, by UserData.equals, gets its
     * email, user id and three flags copied, but not its username. Category, full name and picture
     * URL are copied only when commit is true. With commit false, a stored full name survives.
     * With no match the record is appended, and in both cases the whole list is rewritten.
     */
    public static void saveUserData(Context context, UserData userData, boolean commit) {
        ArrayList<UserData> currentUsers = loadUserData(context);
        if (currentUsers == null) currentUsers = new ArrayList<>();
        boolean matchFound = false;
        for (UserData data : currentUsers) {
            if (data.equals(userData)) {
                matchFound = true;
                data.setEmail(userData.getEmail());
                data.setUserId(userData.getUserId());
                data.setFavorite(userData.isFavorite());
                // The restricted slot takes isNotified. This matches writeUserDataList, which
                // writes isNotified at index 7, and loadUserData reads that index back through
                // setRestricted.
                data.setRestricted(userData.isNotified());
                data.setBlocked(userData.isBlocked());
                if (commit) {
                    data.setCategory(userData.getCategory());
                    data.setFullName(userData.getFullName());
                    data.setProfilePicUrl(userData.getProfilePicUrl());
                }
            }

        }

        if (!matchFound) {
            currentUsers.add(userData);
            writeUserDataList(currentUsers, context);
        } else {
            writeUserDataList(currentUsers, context);
        }
    }

    /**
     * Replaces the whole account file with the given list. loadUserData depends on this order:
     * index 0 email, 1 username, 2 user id, 3 category, 4 full name, 5 picture URL, then favorite,
     * notified and blocked as "true" or "false". As in saveCookies, the file is opened only after
     * the XML is built, so a serializer error keeps the old file.
     */
    private static void writeUserDataList(ArrayList<UserData> data, Context context) {
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
        File dataFile = getUserDataFile(context);
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);

            for (UserData dataIn : data) {
                // user data
                serializer.startTag("", "account");
                // The attribute names are labels only: loadUserData ignores them and reads by
                // position.
                serializer.attribute("", "username", dataIn.getEmail());
                serializer.attribute("", "id", dataIn.getUsername());
                serializer.attribute("", "access_token", dataIn.getUserId());
                serializer.attribute("", "media_count", dataIn.getCategory());
                serializer.attribute("", "followers_count", dataIn.getFullName());
                serializer.attribute("", "following_count", dataIn.getProfilePicUrl());
                serializer.attribute("", "FB", dataIn.isFavorite() + "");
                serializer.attribute("", "two_factor", dataIn.isNotified() + "");
                serializer.attribute("", "verification", dataIn.isBlocked() + "");
                serializer.endTag("", "account");
            }

            serializer.endDocument();
            BufferedWriter bw = new BufferedWriter(new FileWriter(dataFile, false));
            bw.write(writer.toString());
            bw.newLine();
            bw.close();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
