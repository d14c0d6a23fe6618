package flutter.android.utils;

/**
* Logging hook; currently does nothing.
*/
public class Logger {
	/**
	 * Both arguments are ignored, so these messages never reach any log.
	 */
	public static void log (String source, String message) {
	}
}
