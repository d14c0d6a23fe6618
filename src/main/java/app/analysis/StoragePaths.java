/*
 * Maps a username and a list kind to a fixed file path under the app's cache or files directory,
 * and can create that file empty. Every method follows the same rule: an existing file is returned
 * as it is, and a missing file is returned only when autoNew is true and createNewFile succeeds,
 * otherwise null. mediaListFile and activityListFile pick the file-name suffix from an integer
 * code and throw NullPointerException for any code they do not list. loginUserFile names one file
 * that does not depend on the username, and AccountXmlStore reads and writes it.
 */
package app.analysis;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class StoragePaths {

	public static File commentListFile(Context context, String username, boolean autoNew){
		// The path is the cache directory, then "/", then the username, then the suffix; for
		// example, username "alice" gives <cache>/alice_comment_list.xml. The system may delete
		// files in the cache directory when storage runs low.
		String userDirPath = context.getCacheDir().toString();
		File file = new File(userDirPath +"/"+ username +"_comment_list.xml");
		if(!file.exists()) {
			if(autoNew) {
				boolean isCreated = false;
				try {
					// createNewFile returns false if the file already exists, and an IOException
					// leaves isCreated false; both cases give null.
					isCreated = file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (!isCreated) {
					return null;
				}
			}else{
				return null;
			}
		}
		return file;
	}

	public static File mediaFullListFile(Context context, String username, boolean autoNew){
		// Same rule as commentListFile, with the "_media_full_list.xml" suffix in the cache
		// directory.
		String userDirPath = context.getCacheDir().toString();
		File file = new File(userDirPath +"/"+ username +"_media_full_list.xml");
		if(!file.exists()) {
			if(autoNew) {
				boolean isCreated = false;
				try {
					isCreated = file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (!isCreated) {
					return null;
				}
			}else{
				return null;
			}
		}
		return file;
	}
	public static File backupRecentMediaListFile(Context context, String username, boolean autoNew){
		// Same rule as commentListFile, with the "_backup_recent_media_list.xml" suffix in the
		// cache directory.
		String userDirPath = context.getCacheDir().toString();
		File file = new File(userDirPath +"/"+ username +"_backup_recent_media_list.xml");
		if(!file.exists()) {
			if(autoNew) {
				boolean isCreated = false;
				try {
					isCreated = file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (!isCreated) {
					return null;
				}
			}else{
				return null;
			}
		}
		return file;
	}


	public static File mediaListFile(Context context, int listType, String username, boolean autoNew){
		String userDirPath;

		File file;
		// Codes 100 to 105 all resolve inside the cache directory; for example, listType 103 with
		// "alice" gives <cache>/alice_media_liked.xml.
		if(listType == 100){
			userDirPath = context.getCacheDir().toString();
			file = new File(userDirPath +"/"+ username +"_media_most_tagged.xml");

		}else if(listType == 101){
			userDirPath = context.getCacheDir().toString();
			file = new File(userDirPath +"/"+ username +"_media_hashtag_offline.xml");

		}else if(listType == 102){
			userDirPath = context.getCacheDir().toString();
			file = new File(userDirPath +"/"+ username +"_media_location_offline.xml");

		}else if(listType == 103){
			userDirPath = context.getCacheDir().toString();
			file = new File(userDirPath +"/"+ username +"_media_liked.xml");

		}else if(listType == 104){
			userDirPath = context.getCacheDir().toString();
			file = new File(userDirPath +"/"+ username +"_media_commented.xml");

		}else if(listType == 105){
			userDirPath = context.getCacheDir().toString();
			file = new File(userDirPath +"/"+ username +"_media_top.xml");

		}else{
			// An unlisted code throws rather than returning null, so a null check does not cover
			// bad codes; callers must pass one of the six listed values.
			throw new NullPointerException("NO SPECIFIC MEDIA FILE SPECIFY");
		}

		// From here on, the existence and creation logic is identical to the single-file methods
		// above.
		if(!file.exists()) {
			if(autoNew) {
				boolean isCreated = false;
				try {
					isCreated = file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (!isCreated) {
					return null;
				}
			}else{
				return null;
			}
		}
		return file;
	}


	// Load follower list file path
	public static File activityListFile(Context context, int listType, String username, boolean autoNew){
		String userDirPath;

		File file;
		// Codes 1, 2, 5 to 8 and 20 to 23 resolve in the files directory, while 31, 34, 37 to 39
		// and 41 to 44 resolve in the cache directory; unlisted codes such as 3 or 4 fall through
		// to the throw. For example, 6 with "alice" gives <files>/alice_lost.xml.
		if(listType == 1){
			userDirPath = context.getFilesDir().toString();
			file = new File(userDirPath+"/"+ username +"_follower.xml");

		}else if(listType == 2){
			userDirPath = context.getFilesDir().toString();
			file = new File(userDirPath+"/"+ username +"_following.xml");

		}else if(listType == 5){
			userDirPath = context.getFilesDir().toString();
			file = new File(userDirPath+"/"+ username +"_gain.xml");

		}else if(listType == 6){
			userDirPath = context.getFilesDir().toString();
			file = new File(userDirPath+"/"+ username +"_lost.xml");

		}else if(listType == 7){
			userDirPath = context.getFilesDir().toString();
			file = new File(userDirPath+"/"+ username +"_new.xml");

		}else if(listType == 8){
			userDirPath = context.getFilesDir().toString();
			file = new File(userDirPath+"/"+ username +"_unfollow.xml");

		}else if(listType == 20){
			userDirPath = context.getFilesDir().toString();
			file = new File(userDirPath+"/"+ username +"_unread_gain.xml");

		}else if(listType == 21){
			userDirPath = context.getFilesDir().toString();
			file = new File(userDirPath+"/"+ username +"_unread_lost.xml");

		}else if(listType == 22){
			userDirPath = context.getFilesDir().toString();
			file = new File(userDirPath+"/"+ username +"_unread_new.xml");

		}else if(listType == 23){
			userDirPath = context.getFilesDir().toString();
			file = new File(userDirPath+"/"+ username +"_unread_unfollow.xml");
		}else if(listType == 31){
			// From here on, the files are in the cache directory, so the system may delete them,
			// unlike the files-directory lists above.
			userDirPath = context.getCacheDir().toString();
			file = new File(userDirPath +"/"+ username +"_activity_list_follower_total.xml");

		}else if(listType == 34){
			userDirPath = context.getCacheDir().toString();
			file = new File(userDirPath +"/"+ username +"_activity_list_following_total.xml");

		}else if(listType == 37){
			userDirPath = context.getCacheDir().toString();
			file = new File(userDirPath +"/"+ username +"_activity_list_friend.xml");

		}else if(listType == 38){
			userDirPath = context.getCacheDir().toString();
			file = new File(userDirPath +"/"+ username +"_activity_list_fans.xml");

		}else if(listType == 39){
			userDirPath = context.getCacheDir().toString();
			file = new File(userDirPath +"/"+ username +"_activity_list_not_followback.xml");

		}else if(listType == 41){
			userDirPath = context.getCacheDir().toString();
			file = new File(userDirPath +"/"+ username +"_activity_list_others_top_liker.xml");

		}else if(listType == 42){
			userDirPath = context.getCacheDir().toString();
			file = new File(userDirPath +"/"+ username +"_activity_list_others_top_liker_fr.xml");

		}else if(listType == 43){
			userDirPath = context.getCacheDir().toString();
			file = new File(userDirPath +"/"+ username +"_activity_list_others_top_commenter.xml");

		}else if(listType == 44){
			userDirPath = context.getCacheDir().toString();
			file = new File(userDirPath +"/"+ username +"_activity_list_others_top_commenter_fr.xml");

		}else{
			// The exception is unchecked, and this method does not catch it; any caller passing an
			// unlisted code gets it.
			throw new NullPointerException("NO FOLLOWER FILE SPECIFY");
		}

		// Missing files are handled as in the other methods: null unless autoNew is set and
		// creation succeeds.
		if(!file.exists()) {
			if(autoNew) {
				boolean isCreated = false;
				try {
					isCreated = file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (!isCreated) {
					return null;
				}
			}else{
				return null;
			}
		}
		return file;
	}


	public static File loginUserFile(Context context, boolean autoNew){
		// The file is always <files>/login_user.xml whatever the account, so only one login user
		// is stored at a time and each write replaces the last one.
		String userDirPath = context.getFilesDir().toString();
		File file = new File(userDirPath+"/"+"login_user"+".xml");
		// restoreSession calls this with autoNew false, so a missing login file gives null instead
		// of an empty file.
		if(!file.exists()) {
			if(autoNew) {
				boolean isCreated = false;
				try {
					isCreated = file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (!isCreated) {
					return null;
				}
			}else{
				return null;
			}
		}
		return file;
	}
}
