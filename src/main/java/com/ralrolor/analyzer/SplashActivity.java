/*
 * Runs the launch screen. onCreate stores the display size and typeface in appSettings, starts the
 * ad SDKs and compares the app's signing certificate with a stored string, stopping early on a
 * mismatch. With a network, checkLogin ensures an anonymous Firebase user, and ConfigFetchTask
 * then reports back through onConfigLoaded or onConfigFailed. MainActivity starts only once both
 * configDone and the 2-second timer's delayElapsed are true, and whichever of startMainIfReady and
 * the timer comes second does the launch. Update, new-app, server-error and no-internet dialogs
 * can halt that path instead.
 */
package com.ralrolor.analyzer;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ralrolor.analyzer.base.StartActivity;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.ads.AdManager;
import app.tasks.ConfigFetchTask;
import flutter.android.utils.Logger;

public class SplashActivity extends StartActivity implements ConfigFetchTask.ConfigListener {

    FirebaseAuth firebaseAuth;

    /**
     * These are the two gates for leaving the splash: config handling is done, and the 2-second
     * delay has passed. Each side sets its own flag and then checks the other.
     */
    boolean configDone = false;
    boolean delayElapsed = false;
    /**
     * Starts true and is cleared only when the certificate comparison in onCreate fails.
     */
    boolean signatureValid = true;

    /**
     * An existing anonymous user goes straight to the config fetch. A non-anonymous user, no user,
     * or any exception goes through signInAnonymously first, which relies on the firebaseAuth set
     * here.
     */
    private void checkLogin() {
        Logger.log("SPlashActivity", "auth");
        this.firebaseAuth = FirebaseAuth.getInstance();
        try {
            if (this.firebaseAuth.getCurrentUser() != null) {
                if (this.firebaseAuth.getCurrentUser().isAnonymous()) {
                    new ConfigFetchTask(this, this).fetchRemoteConfig(FirebaseStorage.getInstance().getReference());
                    return;
                } else {
                    signInAnonymously();
                    return;
                }
            }
            signInAnonymously();
        } catch (Exception e) {
            e.printStackTrace();
            signInAnonymously();
        }
    }

    /**
     * Converts the screen width to density-independent units for the adaptive banner; for example,
     * 1080 pixels at density 2.625 give 411 after truncation.
     */
    private AdSize buildAdSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
    }

    /**
     * packageName is the app to open in the store; onConfigLoaded passes its changeLog argument
     * here. The dialog is not cancelable, so it stays until a button is pressed.
     */
    private void showNewAppDialog(int force, String packageName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("New App!");
        builder.setMessage("There is new upgraded app available, Please install that app and enjoy amazing effects!");
        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    // The store app is tried first; if no activity handles that intent, the same
                    // id opens in a browser, and the splash finishes either way.
                    SplashActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    SplashActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
                SplashActivity.this.finish();
            }
        });
        // Only when force is 0 is there a "Later" option; otherwise the only way out of the dialog
        // is to install.
        if (force == 0) {
            builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    SplashActivity.this.startMainIfReady();
                }
            });
        }
        // Typefaces are applied after show() because the dialog's views exist only once it is
        // shown.
        AlertDialog dialog = builder.create();
        dialog.show();
        ((TextView) dialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"))).setTypeface(this.appSettings.typeface);
        ((TextView) dialog.findViewById(android.R.id.message)).setTypeface(this.appSettings.typeface);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(this.appSettings.typeface);
    }

    /**
     * Reached when sign-in or the config fetch fails, or when the timer finds no network; OK
     * finishes the splash, and the dialog offers no other way out.
     */
    private void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("No Internet Connection");
        builder.setMessage("Please check your internet connection and try again");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SplashActivity.this.finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        ((TextView) dialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"))).setTypeface(this.appSettings.typeface);
        ((TextView) dialog.findViewById(android.R.id.message)).setTypeface(this.appSettings.typeface);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(this.appSettings.typeface);
    }

    /**
     * Shown for status 503 when an update is required; its only button finishes the splash.
     */
    private void showServerErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Server Error!!");
        builder.setMessage("There was a problem in our server, Please try again after some time!");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SplashActivity.this.finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        ((TextView) dialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"))).setTypeface(this.appSettings.typeface);
        ((TextView) dialog.findViewById(android.R.id.message)).setTypeface(this.appSettings.typeface);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(this.appSettings.typeface);
    }

    /**
     * Works like showNewAppDialog but for this app's own package; force 0 adds "Later", which
     * continues to MainActivity through startMainIfReady.
     */
    private void showUpdateDialog(int force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Update");
        builder.setMessage("There is new version of this application available, Please update now.");
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    SplashActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + SplashActivity.this.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    SplashActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + SplashActivity.this.getPackageName())));
                }
                SplashActivity.this.finish();
            }
        });
        if (force == 0) {
            builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    SplashActivity.this.startMainIfReady();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        ((TextView) dialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"))).setTypeface(this.appSettings.typeface);
        ((TextView) dialog.findViewById(android.R.id.message)).setTypeface(this.appSettings.typeface);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(this.appSettings.typeface);
    }

    /**
     * A successful sign-in starts the config fetch with the storage root reference, and a failed
     * one shows the no-internet dialog. The listener is tied to this activity, so it is removed if
     * the activity stops first.
     */
    private void signInAnonymously() {
        this.firebaseAuth.signInAnonymously().addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    new ConfigFetchTask(SplashActivity.this, SplashActivity.this).fetchRemoteConfig(FirebaseStorage.getInstance().getReference());
                } else {
                    SplashActivity.this.showNoInternetDialog();
                }
            }
        });
    }

    /**
     * Called when no update is needed or the user picks "Later". If config arrives at 800 ms, this
     * sets configDone and waits, and the timer launches at 2000 ms; if config arrives at 3000 ms,
     * delayElapsed is already true and the launch happens here.
     */
    private void startMainIfReady() {
        this.configDone = true;
        if (this.delayElapsed) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onConfigFailed() {
        // A config failure is shown as a connection problem.
        showNoInternetDialog();
    }

    @Override
    public void onConfigLoaded(boolean updateRequired, int status, String changeLog, int force) {
        // Exceptions from building or showing a dialog are only logged; the splash then stays
        // without launching.
        try {
            if (updateRequired) {
                // When an update is required, status 501 offers the new app, 503 reports a server
                // error, and any other status asks for an update.
                if (status == 501) {
                    showNewAppDialog(force, changeLog);
                } else if (status == 503) {
                    showServerErrorDialog();
                } else {
                    showUpdateDialog(force);
                }
            } else {
                startMainIfReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_splash);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The default display's pixel size becomes the design size that the other screens scale
        // from.
        this.appSettings.designHeight = displayMetrics.heightPixels;
        this.appSettings.designWidth = displayMetrics.widthPixels;
        this.appSettings.typeface = Typeface.createFromAsset(getAssets(), "font/Montserrat-Regular.otf");
        // Ad SDK setup failures are logged and startup continues; StartApp's automatic
        // interstitials and splash are turned off.
        AdManager.getInstance().preloadAllAds(this);
        try {
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
            StartAppAd.disableAutoInterstitial();
            StartAppAd.disableSplash();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The first signing certificate, as a char string, must equal the release_key
            // resource; otherwise signatureValid is cleared.
            if (!getPackageManager().getPackageInfo(getPackageName(), 64).signatures[0].toCharsString().equals(loadString(R.string.release_key))) {
                this.signatureValid = false;
            }
        } catch (PackageManager.NameNotFoundException unused) {
            // If the package itself can't be found, the process is killed outright.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // On a mismatch only a toast is shown, and onCreate returns before sign-in and the timer,
        // so the splash never moves on.
        if (!this.signatureValid) {
            showToast("This app is sign with other key!!");
            return;
        }
        // Without a network, sign-in is skipped and the timer below shows the no-internet dialog
        // instead.
        if (this.appSettings.isNetworkConnected(this)) {
            checkLogin();
        }
        this.appSettings.bannerAdSize = buildAdSize();
        // The Handler is created on the main thread, so the runnable runs there after 2000 ms. It
        // sets delayElapsed, then either shows the no-internet dialog if the connection has
        // dropped, launches MainActivity if configDone is already true, or leaves the launch to
        // startMainIfReady.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SplashActivity.this.delayElapsed = true;
                        if (!SplashActivity.this.appSettings.isNetworkConnected(SplashActivity.this)) {
                            SplashActivity.this.showNoInternetDialog();
                        } else if (SplashActivity.this.configDone) {
                            SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            SplashActivity.this.finish();
                        }
                    }
                });
            }
        }, 2000L);
    }

    /**
     * Back is ignored, so the splash can't be left before the flow above finishes.
     */
    @Override
    public void onBackPressed() {
    }
}
