/*
 * Persists the logged-in account as one XML element and rebuilds a logged-in API client from it.
 * writeLoginUser serializes six UserData values as attributes of an account tag. readLoginUser
 * reads those values back by attribute position, so the two methods must keep the same attribute
 * order. restoreSession takes the UserData cached in DataHolder, or reads it from the file given
 * by StoragePaths.loginUserFile when none is cached. It then builds an ApiClient, puts saved
 * cookies into it, and stores the client in DataHolder only if the client reports itself logged
 * in.
 */
package app.analysis;

import android.content.Context;
import android.util.Xml;

import app.ads.DataHolder;
import app.api.ApiClient;
import flutter.android.model.UserData;
import flutter.android.utils.Logger;
import flutter.android.utils.UserStorage;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Cookie;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class AccountXmlStore {

	// Load user login from data
	public static UserData readLoginUser(File file){
		// This object is filled and returned only when an account start tag is found; if none is
		// found, the loop reaches END_DOCUMENT and null is returned instead of this empty object.
		UserData userData = new UserData();

		String xml = UserStorage.readFileText(file);

			XmlPullParserFactory factory;
			try {
				factory = XmlPullParserFactory.newInstance();
				factory.setNamespaceAware(false);
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(new StringReader(xml));

				// The do-while checks the current event before advancing, so the parser's first
				// event is tested too; the first account tag found ends the method.
				do {

					int eventType = parser.getEventType();

					if (eventType == XmlPullParser.START_TAG) {
						String tagName = parser.getName();
						if (tagName.equals("account")) {
							// Values are taken by index 0 to 5, not by attribute name, so the tag
							// must carry at least six attributes in the order writeLoginUser emits
							// them.
							userData.setEmail(parser.getAttributeValue(0));
							userData.setUsername(parser.getAttributeValue(1));
							userData.setUserId(parser.getAttributeValue(2));
							userData.setCategory(parser.getAttributeValue(3));
							userData.setFullName(parser.getAttributeValue(4));
							userData.setProfilePicUrl(parser.getAttributeValue(5));

							// Caches the parsed user so that later restoreSession calls find it in
							// DataHolder without reading the file.
							DataHolder.setUserData(userData);
							return userData;
						}
					}
					parser.next();

				} while (parser.getEventType() != XmlPullParser.END_DOCUMENT);
			} catch (XmlPullParserException e) {
				// A parse or read failure gives null, the same result as a file with no account
				// tag.
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}

		return null;
	}

	public static ApiClient restoreSession(Context context) {
		// A cached user takes precedence, and the file is read only when none is cached; autoNew
		// false means a missing login file is not created.
		UserData userData = DataHolder.getUserData();
		if(null == userData) {
			File userPath = StoragePaths.loginUserFile(context, false);
			userData = AccountXmlStore.readLoginUser(userPath);
		}
		if(userData == null) return null;

		// The numeric user id is parsed from the username field, so that value must be a decimal
		// long; for example, "12345" gives 12345, and cookies are then looked up under the key
		// "12345".
		ApiClient api = new ApiClient(userData.getEmail(), userData.getUserId());
		api.setUserId(Long.parseLong(userData.getUsername()));
		api.init();

		ArrayList<Cookie> cookies = UserStorage.loadCookies(context, "" + api.getUserId());
		// No saved cookies means no session to restore, so the method stops before anything is
		// stored in DataHolder.
		if(cookies == null) return null;

		Field cookieField;
		try {

			// The client keeps its cookies in a private map named "b"
			cookieField = ApiClient.class.getDeclaredField("b");
			cookieField.setAccessible(true);
			HashMap<String, Cookie> cookieStore = (HashMap<String, Cookie>) cookieField.get(api);

			for (Cookie cookie: cookies) {
				// Entries are keyed by cookie name, so a saved cookie replaces any cookie of the
				// same name already in the client's map; syncCookies runs after all of them are
				// inserted.
				cookieStore.put(cookie.name(), cookie);
			}
			api.syncCookies();

		} catch (NoSuchFieldException e) {
			e.printStackTrace();

		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		// Check IS LOGGED IN
		if(!api.isLoggedIn()) return null;

		// Only a client that reports itself logged in is published globally and returned.
		DataHolder.setApi(api);

		return api;
	}

	public static boolean writeLoginUser(Context context, File userPath, UserData userData) {
		boolean returnValue = false;
		XmlSerializer serializer = Xml.newSerializer();
		// The feature URI turns on indented output in the pull-parser serializer.
		serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);

		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			// readLoginUser ignores these attribute names and reads by position, so reordering
			// these lines changes which UserData field each value is read into.
			serializer.startTag("", "account");
			serializer.attribute("", "username", userData.getEmail());
			serializer.attribute("", "id", userData.getUsername());
			serializer.attribute("", "access_token", userData.getUserId());
			serializer.attribute("", "media_count", userData.getCategory());
			serializer.attribute("", "followers_count", userData.getFullName());
			serializer.attribute("", "following_count", userData.getProfilePicUrl());
			serializer.endTag("", "account");
			// endDocument flushes pending output into the StringWriter before its text is taken.
			serializer.endDocument();
			// Opening with append false truncates the file, so each write replaces the previously
			// stored account.
			BufferedWriter out = new BufferedWriter(new FileWriter(userPath, false));
			out.write(writer.toString());
			out.newLine();
			out.close();
			Logger.log("WRITING_USER", "writeLoginUserData");
			returnValue = true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			if(!UserStorage.appendErrorLog(context, e.toString()))
				Logger.log("WRITING_USER", "Print to file failed");
			Logger.log("WRITING_USER", "IllegalArgumentException");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			if(!UserStorage.appendErrorLog(context, e.toString()))
				Logger.log("WRITING_USER", "Print to file failed");
			Logger.log("WRITING_USER", "IllegalStateException");
		} catch (IOException e) {
			e.printStackTrace();
			if(!UserStorage.appendErrorLog(context, e.toString()))
				Logger.log("WRITING_USER", "Print to file failed");
			Logger.log("WRITING_USER", "IOException");
		}
		return returnValue;
	}

}
