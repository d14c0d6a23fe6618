/*
 * Runs a web login in a WebView and turns the resulting session cookies into a logged-in API
 * client. onCreate clears old cookies and loads the login page, and each finished page calls
 * checkSession, which starts a LoginTask once both session cookies exist. The task copies the
 * cookies into the ApiClient's cookie jar, requests the current user and builds a UserData.
 * onPostExecute then sets the activity result and finishes. The loggingIn flag is set in
 * checkSession and cleared in onPostExecute, both on the main thread, so only one attempt runs at
 * a time.
 */
package com.ralrolor.analyzer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ralrolor.analyzer.base.BaseActivity;
import com.ralrolor.analyzer.binding.WebPageBaseBinding;

import app.ads.AdManager;
import app.ads.DataHolder;
import app.api.ApiClient;
import app.api.AppConstants;
import app.api.request.CurrentUserRequest;
import flutter.android.model.UserData;
import flutter.instagram4android.requests.payload.InstagramCurrentUserResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The web login of an account, started by MainActivity for result 829. Once the page has set the
 * session cookies, the account is read and the result "RESULT" is 66 with DataHolder's user set,
 * or 77 for the purchase prompt when logging in again (extra user_data) turned into another account
 * without the multiple-accounts purchase. With the extra id 44 it shows the privacy policy instead.
 */
public class LoginActivity extends BaseActivity {

    WebPageBaseBinding binding;
    /**
     * Account passed in as user_data when logging in again; it is null for a first login or when
     * no extras were given. It decides whether a different account yields 77.
     */
    UserData previousUser;
    /**
     * True from the start of a LoginTask until its onPostExecute, so repeated page loads do not
     * launch parallel attempts.
     */
    boolean loggingIn = false;

    private void setupViews() {
        // Bar and icon sizes scale from a 1280-high, 720-wide design, e.g. designHeight 1920 gives
        // a 165 px bar.
        LinearLayout.LayoutParams linearParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, (appSettings.designHeight * 110) / 1280);
        linearParams.bottomMargin = (appSettings.designHeight * 10) / 1280;
        binding.topFrame.setLayoutParams(linearParams);

        FrameLayout.LayoutParams frameParams = createFrameParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        frameParams.topMargin = (appSettings.designHeight * 20) / 1280;
        binding.topLinear.setLayoutParams(frameParams);
        appSettings.scaleTextSize(binding.titleView, 40);

        int size = (appSettings.designHeight * 50) / 1280;
        LinearLayout.LayoutParams backParams = createLinearParams(size, size);
        backParams.leftMargin = (appSettings.designWidth * 20) / 720;
        binding.backButton.setLayoutParams(backParams);
        // Only backButton is used; INVISIBLE hides the alternate button but keeps its space in the
        // layout.
        binding.backButtonAlt.setVisibility(View.INVISIBLE);
        setRipple(binding.backButton);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        AdManager.getInstance().insertLocalImage(this, binding.banner, true);
    }

    /**
     * Goes on once the login page has left both session cookies for the API's host.
     */
    private void checkSession() {
        // Cookies for the login URL come back as one "name=value; name=value" string, or null when
        // none are set.
        String cookies = CookieManager.getInstance().getCookie(AppConstants.LOGIN_URL);
        if (loggingIn || cookies == null || !cookies.contains("sessionid=") || !cookies.contains("ds_user_id=")) {
            return;
        }
        loggingIn = true;
        // Running on the thread-pool executor lets the task start even while other AsyncTasks
        // occupy the default serial executor.
        new LoginTask(cookies).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class LoginTask extends AsyncTask<Void, Void, UserData> {
        /**
         * The raw cookie string, captured on the main thread when the task was created.
         */
        String cookieHeader;

        LoginTask(String cookieHeader) {
            this.cookieHeader = cookieHeader;
        }

        @Override
        protected UserData doInBackground(Void... voids) {
            HttpUrl apiUrl = HttpUrl.get(AppConstants.API_URL);
            List<Cookie> cookies = new ArrayList<>();
            String userId = null;
            // Each "name=value" piece is parsed as a cookie for the API host. Pieces that okhttp
            // rejects are skipped, and the ds_user_id value becomes the account id.
            for (String pair : cookieHeader.split(";")) {
                Cookie cookie = Cookie.parse(apiUrl, pair.trim());
                if (cookie == null) continue;
                cookies.add(cookie);
                if (cookie.name().equals("ds_user_id")) userId = cookie.value();
            }
            try {
                ApiClient api = new ApiClient(previousUser != null ? previousUser.getEmail() : null, userId);
                // If no ds_user_id cookie was parsed, userId is null and parseLong throws; the
                // catch below turns that into a failed login.
                api.setUserId(Long.parseLong(userId));
                api.init();
                // Hands the web session's cookies to the client, so the current-user request that
                // follows is sent with them.
                api.getClient().cookieJar().saveFromResponse(apiUrl, cookies);
                InstagramCurrentUserResult result = api.execute(new CurrentUserRequest());
                // A missing result, a missing user or a client that does not report being logged
                // in all count as failure.
                if (result == null || result.getUser() == null || !api.isLoggedIn()) return null;
                UserData user = new UserData();
                // The returned username is stored with setEmail, and the numeric id goes into both
                // setUsername and setUserId.
                user.setEmail(result.getUser().getUsername());
                user.setUsername(userId);
                user.setUserId(userId);
                user.setApi(api);
                return user;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(UserData user) {
            // Cleared first so that, after a failure, the next finished page can start a new
            // attempt.
            loggingIn = false;
            if (user == null) {
                showToast(loadString(R.string.failed_login));
                return;
            }
            int result = 66;
            // The result is 77 when logging in again, UserData.equals reports a different account
            // and multiAccounts is off; DataHolder then keeps its current user. Any other success
            // stores the new user and returns 66.
            if (previousUser != null && !previousUser.equals(user) && !appSettings.multiAccounts) {
                result = 77;
            } else {
                DataHolder.setUserData(user);
            }
            setResult(RESULT_OK, new Intent().putExtra("RESULT", result));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        setupViews();
        Bundle extras = getIntent().getExtras();
        // Privacy mode shows the policy HTML from resources and returns before cookies are cleared
        // or any login handler is installed.
        if (extras != null && extras.getInt("id") == 44) {
            binding.titleView.setText(loadString(R.string.pref_privacypolicy_title));
            binding.webView.loadData(loadString(R.string.privacy_policy_text), "text/html", "utf-8");
            return;
        }
        previousUser = extras != null ? (UserData) extras.getParcelable("user_data") : null;
        binding.titleView.setText(loadString(R.string.login));
        // Clearing first means cookies from an earlier session cannot make checkSession complete
        // on the very first page load.
        CookieManager.getInstance().removeAllCookies(null);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // onPageFinished can fire several times during one login, so checkSession runs repeatedly
        // and relies on its guards.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                checkSession();
            }
        });
        binding.webView.loadUrl(AppConstants.LOGIN_URL);
    }
}
