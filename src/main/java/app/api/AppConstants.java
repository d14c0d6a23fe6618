/*
 * Holds the user agent and the two base URLs as static strings; the URLs are read from the system
 * properties once, when the class is first loaded, so setting the properties later has no effect.
 */
package app.api;

/**
 * Fixed values of the private API. The two URLs can be pointed elsewhere (e.g. a local stand-in
 * server) with the system properties "api.url" and "login.url", or by assigning them before use.
 */
public class AppConstants {

    public static final String USER_AGENT = "Instagram 10.26.0 Android (28/9; 420dpi; 1080x1920; Google; Pixel 3; blueline; qcom; en_US)";

    /** Root of the private API; request paths are appended to it. */
    public static String API_URL = System.getProperty("api.url", "https://i.instagram.com/api/v1/");

    /** Web login page; its session cookies are the ones ApiClient.isLoggedIn looks for. */
    public static String LOGIN_URL = System.getProperty("login.url", "https://www.instagram.com/accounts/login/");
}
