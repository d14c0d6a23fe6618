package flutter.instagram4android.requests.payload;

/**
 * One user found by users/search.
 */
public class InstagramSearchUsersResultUser extends InstagramUserSummary {
}
