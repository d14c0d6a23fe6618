/*
 * Picks, loads and places ads on the app's screens. It mixes native, banner, interstitial and
 * full-screen units from several ad SDKs with image ads listed in the shared AppSettings. Load
 * methods keep the newest native and interstitial objects in fields. The show and insert methods
 * read those fields, try another network when one has nothing ready, and end at a local image.
 * Random draws choose which source is tried first. Each full-screen show path starts a 100-second
 * cooldown that maybeShowAd checks, and most public methods return at once when config.removeAds
 * is set.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.AdsActivity;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.binding.CardFrameBinding;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import flutter.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One shared instance, reached through getInstance, holds the loaded SDK objects, the refresh
 * timers and the cooldown flag. Every screen calling it therefore sees the same ready ads and the
 * same cooldown.
 */
public class AdManager {
    /**
     * These three flags force one source in the insert*Ad methods and loadBanner. The checks run
     * in the order Google, Facebook, local image, so if more than one is true the first wins.
     * While all are false, which is how they start, a random draw decides instead.
     */
    boolean preferGoogleNative = false;
    boolean preferFacebookNative = false;
    boolean preferLocalImage = false;
    /**
     * startAdCooldown clears this flag and its timer sets it back after 100 seconds. maybeShowAd
     * reads it, so no automatic ad is shown during that window.
     */
    boolean canShowAd = true;

    /**
     * Holds the running cooldown so that a new startAdCooldown can cancel it first. Without the
     * cancel, an older timer could re-enable ads before the newer 100 seconds end.
     */
    CountDownTimer cooldownTimer = null;

    /**
     * Shared settings object. It supplies ad unit ids, the removeAds switch, design sizes,
     * typeface and local ad lists, and it receives the loaded flags and rotation indices this
     * class writes.
     */
    AppSettings config = AppSettings.getInstance();

    /**
     * Newest Facebook native request. loadFacebookNative replaces it each time, and
     * showFacebookNative and inflateFacebookNative render it only once isAdLoaded reports true.
     */
    NativeAd nativeAd;
    /**
     * Newest AdMob native ad delivered by loadUnifiedNative. It stays null until the first
     * delivery, and populateAdmobNative falls back to an image while it is null.
     */
    UnifiedNativeAd unifiedAd;

    /**
     * Replaced on every loadAdmobInterstitial call, and showAdmobInterstitial shows it only when
     * isLoaded is true.
     */
    com.google.android.gms.ads.InterstitialAd adMobInterstitial = null;
    /**
     * Replaced on every loadFacebookInterstitial call. showInterstitial requires it to be loaded
     * and not invalidated before showing it.
     */
    InterstitialAd interstitialAd = null;

    // Shared listener for every Facebook native ad request
    NativeAdListener nativeAdListener = new NativeAdListener() {
        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Logger.log("LoadAds", "FB Native onError: " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Logger.log("LoadAds", "FB Native onAdLoaded");
            // Nothing in this class clears facebookNativeLoaded, so it stays true once any
            // Facebook native ad has loaded. The insert*Ad methods read it to decide whether the
            // Facebook native path is worth trying.
            config.facebookNativeLoaded = true;
            // Acts on the field, which holds the most recent request. The ad argument is not used,
            // so a late callback from an older request still downloads media for the current one.
            nativeAd.downloadMedia();
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    };

    public static AdManager instance;

    /**
     * Created lazily on the first call. Later calls return the same object, so state held in
     * fields persists across screens.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Context.getDir gives a private app directory for this name and creates it when needed. The
     * absolute path returned here is the prefix that loadLocalImageAd and loadSlideImage join with
     * an ad's getVersion() string to look for a cached image file.
     */
    private String getImageCacheDir(Context context) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("iData", Context.MODE_PRIVATE);

        if (!directory.exists()) {
            directory.mkdirs();
        }

        return directory.getAbsolutePath();
    }

    /**
     * Only sets a 5-pixel content padding on all four sides of the card. No radius or other
     * styling is applied here.
     */
    private void roundCorners(CardView adCard) {
        adCard.setContentPadding(5, 5, 5, 5);
    }

    /**
     * Shows an AdMob banner in the layout, or hands off when the unit id is "0" or the load fails.
     * With loadAlternate true the hand-off goes to loadFacebookBanner with loadAlternate false, so
     * the two networks can bounce at most once. Otherwise a banner-shaped local image is shown.
     */
    public void loadAdmobBanner(final Context context, final FrameLayout layout, boolean loadAlternate) {
        if (config.removeAds)
            return;

        final String bannerAdUnitId = config.bannerAdUnitId;
        // Example: loadBanner(..., true) lands here with id "0". loadFacebookBanner(..., false)
        // runs, and if that also fails, insertLocalImage shows a local banner instead of calling
        // back here.
        if (bannerAdUnitId.equals("0")) {
            if (loadAlternate)
                loadFacebookBanner(context, layout, false);
            else
                insertLocalImage(context, layout, true);
            return;
        }

        // Clears any earlier banner or image, so repeated calls on the same layout never stack
        // views.
        layout.removeAllViews();

        AdView bannerView = new AdView(context);
        bannerView.setAdUnitId(bannerAdUnitId);
        // The adaptive banner size is used only while ads are enabled.
        if (config.adsEnabled && config.bannerAdSize != null)
            bannerView.setAdSize(config.bannerAdSize);
        else
            bannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        // Wrap-content, bottom-centred, so the banner keeps its own ad size inside a larger frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
        layout.addView(bannerView, params);
        AdRequest request = new AdRequest.Builder().build();
        bannerView.loadAd(request);

        bannerView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Runs only after a failed load. The same loadAlternate rule applies as for a
                // disabled id, so one request ends in at most two network attempts before the
                // local image.
                if (loadAlternate)
                    loadFacebookBanner(context, layout, false);
                else
                    insertLocalImage(context, layout, true);
            }
        });
    }

    /**
     * Half of all calls return false at once without looking at the popup list. Otherwise it opens
     * AdsActivity only when the current popup entry's file exists. A false result lets callers
     * move on to the next source.
     */
    public boolean showLocalAd(Activity activity) {
        Random rand = new Random();
        if (rand.nextInt(2) == 0) {
            return false;
        }

        boolean found = false;
        // The path in getVersion() is used as given, not joined with the cache dir. A
        // popupAdIndex outside the list throws, is caught, and gives false.
        if (config.popupAds != null && config.popupAds.size() > 0) {
            try {
                if (new File(config.popupAds.get(config.popupAdIndex).getVersion()).exists()) {
                    // The current popupAdIndex is not advanced here. Opening the activity counts
                    // as a shown ad, so the cooldown starts.
                    activity.startActivity(new Intent(activity, AdsActivity.class));
                    found = true;
                    startAdCooldown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return found;
    }

    /**
     * Fills the layout with a dialog-sized native ad. Order of choice: forced Google, forced
     * Facebook, forced local image. Otherwise a coin flip picks which network to try first.
     * Only a network whose native ad has loaded is tried (admobNativeLoaded,
     * facebookNativeLoaded). If neither has, a slide image is shown.
     */
    public void insertDialogAd(final Context context, final FrameLayout layout) {
        if (config.removeAds)
            return;

        layout.removeAllViews();
        // The card layout is inflated with no parent and then added. Its card holds the padding
        // and size, and its frame is the container each populate method fills.
        final CardFrameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_ad, null, false);
        layout.addView(binding.getRoot());
        // The forced Google path keeps the card's inflated layout params. Every other native
        // branch here sets an explicit width and margins.
        if (preferGoogleNative) {
            roundCorners(binding.card);
            populateAdmobNative(context, binding.frame, R.layout.ag_dialog, true);
        } else if (preferFacebookNative) {
            // Sizes scale from a 720×1280 design. With designWidth 1080 and designHeight 1920, the
            // card is 1080*700/720 = 1050 wide, the side margins are 1080*10/720 = 15, and the top
            // and bottom margins are 1920*10/1280 = 15.
            int cardWidth = config.designWidth * 700 / 720;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = params.rightMargin = config.designWidth * 10 / 720;
            params.topMargin = params.bottomMargin = config.designHeight * 10 / 1280;
            binding.card.setLayoutParams(params);
            roundCorners(binding.card);
            showFacebookNative(context, binding.frame, R.layout.af_dialog, true);
        } else if (preferLocalImage) {
            insertImageOnLayout(context, binding.frame);
        } else {
            // The coin flip only sets which network is checked first. If that one has not loaded,
            // the other is tried, so a single loaded network is used whichever side comes up.
            Random rand = new Random();
            if (rand.nextBoolean()) {
                if (config.admobNativeLoaded) {
                    int cardWidth = config.designWidth * 700 / 720;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = params.rightMargin = config.designWidth * 10 / 720;
                    params.topMargin = params.bottomMargin = config.designHeight * 10 / 1280;
                    binding.card.setLayoutParams(params);
                    roundCorners(binding.card);
                    populateAdmobNative(context, binding.frame, R.layout.ag_dialog, true);
                } else if (config.facebookNativeLoaded) {
                    int cardWidth = config.designWidth * 700 / 720;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = params.rightMargin = config.designWidth * 10 / 720;
                    params.topMargin = params.bottomMargin = config.designHeight * 10 / 1280;
                    binding.card.setLayoutParams(params);
                    roundCorners(binding.card);
                    showFacebookNative(context, binding.frame, R.layout.af_dialog, true);
                } else {
                    insertImageOnLayout(context, binding.frame);
                }
            } else {
                if (config.facebookNativeLoaded) {
                    int cardWidth = config.designWidth * 700 / 720;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = params.rightMargin = config.designWidth * 10 / 720;
                    params.topMargin = params.bottomMargin = config.designHeight * 10 / 1280;
                    binding.card.setLayoutParams(params);
                    roundCorners(binding.card);
                    showFacebookNative(context, binding.frame, R.layout.af_dialog, true);
                } else if (config.admobNativeLoaded) {
                    int cardWidth = config.designWidth * 700 / 720;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = params.rightMargin = config.designWidth * 10 / 720;
                    params.topMargin = params.bottomMargin = config.designHeight * 10 / 1280;
                    binding.card.setLayoutParams(params);
                    roundCorners(binding.card);
                    populateAdmobNative(context, binding.frame, R.layout.ag_dialog, true);
                } else {
                    insertImageOnLayout(context, binding.frame);
                }
            }
        }
    }

    /**
     * Same choice order as insertDialogAd, but with the full-size layouts. The card keeps its
     * inflated size, and only the content padding is set.
     */
    public void insertFullAd(final Context context, final FrameLayout layout) {
        if (config.removeAds)
            return;

        layout.removeAllViews();
        final CardFrameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_ad, null, false);
        layout.addView(binding.getRoot());

        if (preferGoogleNative) {
            roundCorners(binding.card);
            populateAdmobNative(context, binding.frame, R.layout.ag_full, true);
        } else if (preferFacebookNative) {
            roundCorners(binding.card);
            showFacebookNative(context, binding.frame, R.layout.af_full, true);
        } else if (preferLocalImage) {
            // The fallback here is the tall slide image from insertImageOnLayout, not the
            // banner-shaped local image.
            insertImageOnLayout(context, binding.frame);
        } else {
            Random rand = new Random();
            if (rand.nextBoolean()) {
                if (config.admobNativeLoaded) {
                    roundCorners(binding.card);
                    populateAdmobNative(context, binding.frame, R.layout.ag_full, true);
                } else if (config.facebookNativeLoaded) {
                    roundCorners(binding.card);
                    showFacebookNative(context, binding.frame, R.layout.af_full, true);
                } else {
                    insertImageOnLayout(context, binding.frame);
                }
            } else {
                if (config.facebookNativeLoaded) {
                    roundCorners(binding.card);
                    showFacebookNative(context, binding.frame, R.layout.af_full, true);
                } else if (config.admobNativeLoaded) {
                    roundCorners(binding.card);
                    populateAdmobNative(context, binding.frame, R.layout.ag_full, true);
                } else {
                    insertImageOnLayout(context, binding.frame);
                }
            }
        }
    }

    /**
     * Fills the layout with a short strip-shaped native ad. With designHeight 1920 the card is
     * 1920*120/1280 = 180 high and matches the parent width. Side margins are designWidth*20/720,
     * which is 30 for a width of 1080.
     */
    public void insertUserAd(final Context context, final FrameLayout layout) {
        if (config.removeAds)
            return;

        layout.removeAllViews();
        final CardFrameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_ad, null, false);
        layout.addView(binding.getRoot());

        if (preferGoogleNative) {
            int cardHeight = config.designHeight * 120 / 1280;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight);
            params.leftMargin = params.rightMargin = config.designWidth * 20 / 720;
            params.topMargin = params.bottomMargin = config.designHeight * 10 / 1280;
            binding.card.setLayoutParams(params);
            roundCorners(binding.card);
            populateAdmobNative(context, binding.frame, R.layout.ag_user, true);
        } else if (preferFacebookNative) {
            int cardHeight = config.designHeight * 120 / 1280;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight);
            params.leftMargin = params.rightMargin = config.designWidth * 20 / 720;
            params.topMargin = params.bottomMargin = config.designHeight * 10 / 1280;
            binding.card.setLayoutParams(params);
            roundCorners(binding.card);
            showFacebookNative(context, binding.frame, R.layout.af_user, true);
        } else if (preferLocalImage) {
            // This short strip falls back to insertLocalImage with isBanner false, a banner-ratio
            // image, rather than the tall slide image used by the other insert methods.
            insertLocalImage(context, binding.frame, false);
        } else {
            Random rand = new Random();
            if (rand.nextBoolean()) {
                if (config.admobNativeLoaded) {
                    int cardHeight = config.designHeight * 120 / 1280;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight);
                    params.leftMargin = params.rightMargin = config.designWidth * 20 / 720;
                    params.topMargin = params.bottomMargin = config.designHeight * 10 / 1280;
                    binding.card.setLayoutParams(params);
                    roundCorners(binding.card);
                    populateAdmobNative(context, binding.frame, R.layout.ag_user, true);
                } else if (config.facebookNativeLoaded) {
                    int cardHeight = config.designHeight * 120 / 1280;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight);
                    params.leftMargin = params.rightMargin = config.designWidth * 20 / 720;
                    params.topMargin = params.bottomMargin = config.designHeight * 10 / 1280;
                    binding.card.setLayoutParams(params);
                    roundCorners(binding.card);
                    showFacebookNative(context, binding.frame, R.layout.af_user, true);
                } else {
                    insertLocalImage(context, binding.frame, false);
                }
            } else {
                if (config.facebookNativeLoaded) {
                    int cardHeight = config.designHeight * 120 / 1280;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight);
                    params.leftMargin = params.rightMargin = config.designWidth * 20 / 720;
                    params.topMargin = params.bottomMargin = config.designHeight * 10 / 1280;
                    binding.card.setLayoutParams(params);
                    roundCorners(binding.card);
                    showFacebookNative(context, binding.frame, R.layout.af_user, true);
                } else if (config.admobNativeLoaded) {
                    int cardHeight = config.designHeight * 120 / 1280;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight);
                    params.leftMargin = params.rightMargin = config.designWidth * 20 / 720;
                    params.topMargin = params.bottomMargin = config.designHeight * 10 / 1280;
                    binding.card.setLayoutParams(params);
                    roundCorners(binding.card);
                    populateAdmobNative(context, binding.frame, R.layout.ag_user, true);
                } else {
                    insertLocalImage(context, binding.frame, false);
                }
            }
        }
    }

    /**
     * Half the time it tries the Unity Ads "video" placement if it is ready, otherwise StartApp.
     * The other half goes straight to StartApp. So StartApp is chosen on at least half of calls.
     * The cooldown starts right after the show call in each branch, and any exception is only
     * printed.
     */
    public void showFullscreenAd(Activity activity) {
        if (config.removeAds)
            return;

        try {
            Random rand = new Random();
            if (rand.nextInt(2) == 0) {
                if (UnityAds.isReady("video")) {
                    UnityAds.show(activity, "video");
                    startAdCooldown();
                } else {
                    StartAppAd.showAd(activity);
                    startAdCooldown();
                }
            } else {
                StartAppAd.showAd(activity);
                startAdCooldown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders unifiedAd into the given layout with the asset ids shared by the ag_* layouts. The
     * layout id also picks the per-layout sizing. While unifiedAd is null it shows a fallback
     * image instead. Any exception is printed and leaves the layout as far as it got.
     */
    public void populateAdmobNative(Context context, FrameLayout layout, int layoutId, boolean useInterleaved) {
        if (config.removeAds)
            return;

        try {
            layout.removeAllViews();
            // The layout was cleared just above, so a missing ad never leaves an older ad in
            // place; the else branch fills it with an image.
            if (unifiedAd != null) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(layoutId, null);
                ImageView adIcon = adView.findViewById(R.id.ad_icon);
                TextView adHeadline = adView.findViewById(R.id.ad_headline);
                TextView adBody = adView.findViewById(R.id.ad_body);
                // The star view is read as the AppCompat rating bar class, so the inflated layout
                // must use that type or the cast throws and the outer catch ends rendering.
                RatingBar adStars = (AppCompatRatingBar) adView.findViewById(R.id.ad_stars);
                TextView adPrice = adView.findViewById(R.id.ad_price);
                TextView adAdvertiser = adView.findViewById(R.id.ad_advertiser);
                TextView adStore = adView.findViewById(R.id.ad_store);
                Button adCallToAction = adView.findViewById(R.id.ad_call_to_action);
                MediaView mediaView = adView.findViewById(R.id.ad_media);

                // The same configured typeface goes on every text asset so the ad matches the
                // app's text. The rating bar, icon and media view take no typeface.
                adHeadline.setTypeface(config.typeface);
                adBody.setTypeface(config.typeface);
                adPrice.setTypeface(config.typeface);
                adCallToAction.setTypeface(config.typeface);
                adAdvertiser.setTypeface(config.typeface);
                adStore.setTypeface(config.typeface);

                // The ad view is attached before the asset views are registered and filled. The
                // later global-layout listener relies on the media view being in the tree to get a
                // measured width.
                layout.addView(adView);
                adView.setMediaView(mediaView);
                adView.setHeadlineView(adHeadline);
                adView.setBodyView(adBody);
                adView.setCallToActionView(adCallToAction);
                adView.setIconView(adIcon);
                adView.setPriceView(adPrice);
                adView.setStarRatingView(adStars);
                adView.setAdvertiserView(adAdvertiser);
                adView.setStoreView(adStore);

                // The media view gets the ad's media content in every layout, even ag_user, which
                // may hide it further down.
                mediaView.setMediaContent(unifiedAd.getMediaContent());

                // Only the dialog layout resizes the media view, once, after layout. Its height
                // follows the media aspect ratio. Example: a measured width of 600 and a ratio of
                // 1.5 give 600/1.5 = 400 pixels high.
                if (layoutId == R.layout.ag_dialog) {
                    try {
                        mediaView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // remove the listener to ensure it is only called once
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                    mediaView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                } else {
                                    mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }

                                // size the media view to the media's aspect ratio
                                int width = mediaView.getMeasuredWidth();
                                int height = (int) (width / unifiedAd.getMediaContent().getAspectRatio());
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                                mediaView.setLayoutParams(params);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (layoutId == R.layout.ag_user) {
                    // The media frame is a square of designHeight*100/1280, which is 150 for a
                    // height of 1920. Its left and right margins are designWidth*20/720 and
                    // designWidth*25/720, which are 30 and 37 for a width of 1080 because integer
                    // division drops the half.
                    FrameLayout mediaFrame = adView.findViewById(R.id.media_frame);
                    int imageSize = config.designHeight * 100 / 1280;
                    LinearLayout.LayoutParams mediaParams = new LinearLayout.LayoutParams(imageSize, imageSize);
                    mediaParams.leftMargin = config.designWidth * 20 / 720;
                    mediaParams.rightMargin = config.designWidth * 25 / 720;
                    mediaFrame.setLayoutParams(mediaParams);

                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    buttonParams.rightMargin = buttonParams.leftMargin = config.designWidth * 10 / 720;
                    adCallToAction.setLayoutParams(buttonParams);
                }

                adHeadline.setText(unifiedAd.getHeadline());
                adBody.setText(unifiedAd.getBody());
                adCallToAction.setText(unifiedAd.getCallToAction());

                // In the strip layout exactly one of icon and media view is visible: the icon when
                // the ad has one, the media view otherwise. Other layouts always keep the media
                // view and only hide a missing icon.
                if (layoutId == R.layout.ag_user) {
                    try {
                        if (unifiedAd.getIcon() == null || unifiedAd.getIcon().getDrawable() == null) {
                            adIcon.setVisibility(View.GONE);
                            mediaView.setVisibility(View.VISIBLE);
                        } else {
                            adIcon.setImageDrawable(unifiedAd.getIcon().getDrawable());
                            adIcon.setVisibility(View.VISIBLE);
                            mediaView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (unifiedAd.getIcon() == null || unifiedAd.getIcon().getDrawable() == null) {
                            adIcon.setVisibility(View.GONE);
                        } else {
                            adIcon.setImageDrawable(unifiedAd.getIcon().getDrawable());
                            adIcon.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Price, stars, advertiser and store are optional. Each one that is null is set to
                // GONE so the layout closes the gap, and each present one is filled and made
                // visible.
                if (unifiedAd.getPrice() == null) {
                    adPrice.setVisibility(View.GONE);
                } else {
                    adPrice.setVisibility(View.VISIBLE);
                    adPrice.setText(unifiedAd.getPrice());
                }

                if (unifiedAd.getStarRating() == null) {
                    adStars.setVisibility(View.GONE);
                } else {
                    adStars.setRating(unifiedAd.getStarRating().floatValue());
                    adStars.setVisibility(View.VISIBLE);
                }

                if (unifiedAd.getAdvertiser() == null) {
                    adAdvertiser.setVisibility(View.GONE);
                } else {
                    adAdvertiser.setText(unifiedAd.getAdvertiser() + "");
                    adAdvertiser.setVisibility(View.VISIBLE);
                }

                if (unifiedAd.getStore() == null) {
                    adStore.setVisibility(View.GONE);
                } else {
                    adStore.setText(unifiedAd.getStore() + "");
                    adStore.setVisibility(View.VISIBLE);
                }

                // The native ad is bound only after every asset view has been registered and
                // filled.
                adView.setNativeAd(unifiedAd);

                try {
                    VideoController vc = unifiedAd.getVideoController();
                    if (vc.hasVideoContent()) {
                        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                            @Override
                            public void onVideoEnd() {
                                super.onVideoEnd();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without a loaded AdMob native, the strip layout gets the banner-ratio local
                // image and every other layout gets the slide image.
                if (layoutId == R.layout.ag_user) {
                    insertLocalImage(context, layout, false);
                } else {
                    insertImageOnLayout(context, layout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any running cooldown, blocks automatic ads, and starts a fresh 100-second window.
     * Every show path calls this, so back-to-back shows restart the window rather than adding to
     * it.
     */
    public void startAdCooldown() {
        try {
            if (cooldownTimer != null) {
                cooldownTimer.cancel();
                cooldownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        canShowAd = false;
        // 100000 ms is 100 seconds. The one-second tick does nothing, and only onFinish matters.
        cooldownTimer = new CountDownTimer(100000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                canShowAd = true;
            }
        };

        cooldownTimer.start();
    }

    Timer unifiedTimer;
    /**
     * Restarts the AdMob native refresh. Cancelling the old Timer first keeps a single schedule
     * alive however often this runs.
     */
    public void scheduleUnifiedRefresh(final Context context) {
        if (config.removeAds)
            return;

        try {
            if (unifiedTimer != null) {
                unifiedTimer.cancel();
                unifiedTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        unifiedTimer = new Timer();
        // TimerTask runs on the Timer's own background thread. The first reload comes after 1
        // second and later ones every 50 seconds, each replacing unifiedAd when an ad arrives.
        unifiedTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                loadUnifiedNative(context);
            }
        } ,1000, 50000);
    }

    Timer nativeTimer;
    /**
     * Same pattern for Facebook natives. It has no removeAds check of its own; the removeAds check
     * inside loadFacebookNative stops each run instead.
     */
    public void scheduleNativeRefresh(final Context context) {
        try {
            if (nativeTimer != null) {
                nativeTimer.cancel();
                nativeTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        nativeTimer = new Timer();
        nativeTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                loadFacebookNative(context);
            }
        } ,1000, 50000);
    }

    /**
     * Shows the Facebook interstitial when it is loaded and still valid, and returns whether it
     * did. Whatever the result, a fresh load is queued 6 seconds later, which replaces
     * interstitialAd.
     */
    public boolean showInterstitial(final Activity activity) {
        if (config.removeAds)
            return false;

        boolean success = false;
        try {
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                interstitialAd.show();
                success = true;
                startAdCooldown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after a show and after a miss alike, so a used or missing interstitial is always
        // followed by a new request.
        scheduleInterstitialReload(activity);
        return success;
    }

    /**
     * Tries the Facebook interstitial first. If that misses, two draws in three follow the chain
     * AdMob interstitial, then local popup, then full-screen SDK ad. The remaining third goes
     * straight to the full-screen ad.
     */
    public void showRandomAd(Activity activity) {
        if (config.removeAds)
            return;

        try {
            if (!showInterstitial(activity)) {
                Random rand = new Random();
                if (rand.nextInt(3) >= 1) {
                    if (!showAdmobInterstitial(activity)) {
                        if (!showLocalAd(activity)) {
                            showFullscreenAd(activity);
                        }
                    }
                } else {
                    showFullscreenAd(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the AdMob interstitial when loaded. Otherwise, or if showing throws, it starts a new
     * load and returns false, so this call shows nothing but a later one may.
     */
    public boolean showAdmobInterstitial(Activity activity) {
        if (config.removeAds)
            return false;

        boolean success = false;
        try {
            if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
                success = true;
                startAdCooldown();
            } else {
                // Because loadAdmobInterstitial replaces the field, a load still in progress is
                // discarded by this call.
                loadAdmobInterstitial(activity);
            }
        } catch (Exception e) {
            loadAdmobInterstitial(activity);
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Same as showRandomAd but without the Facebook interstitial attempt at the front.
     */
    public void showPopupAd(Activity activity) {
        if (config.removeAds)
            return;

        try {
            Random rand = new Random();
            if (rand.nextInt(3) >= 1) {
                if (!showAdmobInterstitial(activity)) {
                    if (!showLocalAd(activity)) {
                        showFullscreenAd(activity);
                    }
                }
            } else {
                showFullscreenAd(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The preference flags are checked in order first. Without one, a coin flip picks the first
     * banner network, and loadAlternate passes through to set whether the other network is tried
     * on failure.
     */
    public void loadBanner(Context context, FrameLayout layout, boolean loadAlternate) {
        if (config.removeAds)
            return;

        if (preferGoogleNative)
            loadAdmobBanner(context, layout, loadAlternate);
        else if (preferFacebookNative)
            loadFacebookBanner(context, layout, loadAlternate);
        else if (preferLocalImage)
            insertLocalImage(context, layout, true);
        else {
            Random rand = new Random();
            if (rand.nextBoolean()) {
                loadAdmobBanner(context, layout, loadAlternate);
            } else {
                loadFacebookBanner(context, layout, loadAlternate);
            }
        }
    }

    /**
     * Advances the rotation, then shows the current imageAds entry in the given view and opens its
     * store page on tap. An empty list sets nothing on the view.
     */
    public void loadLocalImageAd(final Context context, ImageView cover, boolean isBanner) {
        if (config.removeAds)
            return;

        // The index advances before the size check. With an empty list, ++index >= 0 is true, so
        // the index resets to 0 and the block below is skipped.
        nextImageIndex();

        if (config.imageAds.size() > 0) {
            if (isBanner) {
                int coverWidth = config.designWidth;
                // The height is always 120/720 of the width. A banner spans designWidth, so 1080
                // gives 1080×180. The non-banner case bases the height on designWidth*680/720, so
                // 1080 gives 1020*120/720 = 170, and the width matches the parent.
                int coverHeight = coverWidth * 120 / 720;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(coverWidth, coverHeight, Gravity.CENTER);
                cover.setLayoutParams(params);
            } else {
                int coverWidth = config.designWidth * 680 / 720;
                int coverHeight = coverWidth * 120 / 720;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, coverHeight, Gravity.CENTER);
                cover.setLayoutParams(params);
            }

            // Captured once so the tap handler opens the entry that was displayed, even after
            // later calls move imageAdIndex.
            final int index = config.imageAdIndex;

            // A file named by getVersion() inside the cache dir is preferred. Without it, the same
            // string goes to Glide directly as the load source.
            if (new File(getImageCacheDir(context) + File.separator + config.imageAds.get(index).getVersion()).exists()) {
                Glide.with(context)
                        .load(new File(getImageCacheDir(context) + File.separator + config.imageAds.get(index).getVersion()))
                        .into(cover);
            } else {
                Glide.with(context)
                        .load(config.imageAds.get(index).getVersion())
                        .into(cover);
            }

            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The market: scheme is tried first. When no app handles it,
                        // ActivityNotFoundException leads to the same package id on the web store
                        // page.
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + config.imageAds.get(index).getLabel()));
                        context.startActivity(viewIntent);
                    } catch (ActivityNotFoundException e) {
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + config.imageAds.get(index).getLabel()));
                        context.startActivity(viewIntent);
                    }
                }
            });
        }
    }

    /**
     * Wraps to 0 past the end. Example: with 3 entries and index 2, ++ gives 3 >= 3, so the index
     * becomes 0.
     */
    public void nextPopupIndex() {
        if (++config.popupAdIndex >= config.popupAds.size()) {
            config.popupAdIndex = 0;
        }
    }

    public void nextSlideIndex() {
        if (++config.slideAdIndex >= config.slideAds.size()) {
            config.slideAdIndex = 0;
        }
    }

    public void nextImageIndex() {
        if (++config.imageAdIndex >= config.imageAds.size()) {
            config.imageAdIndex = 0;
        }
    }

    /**
     * Starts every load at once. The AdMob native is requested now, and its refresh schedule also
     * fires 1 second later and then every 50 seconds. Facebook native, AdMob interstitial and
     * Facebook interstitial each get one request.
     */
    public void preloadAllAds(final Context context) {
        loadUnifiedNative(context);
        scheduleUnifiedRefresh(context);
        loadFacebookNative(context);
        loadAdmobInterstitial(context);
        loadFacebookInterstitial(context);
    }

    /**
     * Replaces the layout content with a new ImageView and lets loadLocalImageAd size and fill it.
     * isBanner selects the full-width or the slightly narrower size.
     */
    public void insertLocalImage(final Context context, FrameLayout layout, boolean isBanner) {
        if (config.removeAds)
            return;

        try {
            layout.removeAllViews();
            ImageView cover = new ImageView(context);
            layout.addView(cover);
            loadLocalImageAd(context, cover, isBanner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defers building the slide image until the layout has been measured, so its height can follow
     * the real width. The listener removes itself, so each call adds one image.
     */
    public void insertImageOnLayout(final Context context, final FrameLayout layout) {
        if (config.removeAds)
            return;

        try {
            // Lets the image draw into the layout's padding area instead of being clipped there.
            layout.setClipToPadding(false);
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // remove the listener to ensure it is only called once
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    int width = layout.getMeasuredWidth();
                    Logger.log("LoadAds", "insertNative: " + width);
                    ImageView cover = new ImageView(context);
                    // Before the first real measure the width can be 0. Then the design width of
                    // designWidth*680/720 is used, which is 1020 for a width of 1080.
                    if (width <= 0) {
                        width = config.designWidth * 680 / 720;
                    }
                    // The slide is 500/720 of the width. Example: 1000 pixels wide gives
                    // 500000/720 = 694 pixels high after integer division.
                    int coverHeight = width * 500 / 720;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, coverHeight, Gravity.CENTER);
                    cover.setLayoutParams(params);
                    layout.addView(cover);

                    loadSlideImage(cover, context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing during the cooldown. Otherwise only half of the calls show anything. For popup
     * requests that is showPopupAd. For other requests, two in three go to showRandomAd and the
     * rest to showPopupAd.
     */
    public void maybeShowAd(Activity activity, boolean isPopup) {
        if (config.removeAds)
            return;

        if (canShowAd) {
            Random rand = new Random();
            int result = rand.nextInt(2);
            if (result == 1) {
                if (isPopup) {
                    showPopupAd(activity);
                } else {
                    result = rand.nextInt(3);
                    if (result <= 1) {
                        showRandomAd(activity);
                    } else {
                        showPopupAd(activity);
                    }
                }
            }
        }
    }

    /**
     * Advances the slide rotation and loads the current slideAds entry into the view, from the
     * cache dir when the file exists and otherwise straight from getVersion(). A tap opens its
     * store page.
     */
    public void loadSlideImage(ImageView cover, Context context) {
        if (config.removeAds)
            return;

        // The index is advanced first, like loadLocalImageAd, so consecutive slides rotate through
        // slideAds.
        nextSlideIndex();
        try {
            // Held in a local so the tap handler keeps the entry that was shown even after
            // slideAdIndex moves.
            int index = config.slideAdIndex;

            if (new File(getImageCacheDir(context) + File.separator + config.slideAds.get(index).getVersion()).exists()) {
                Glide.with(context)
                        .load(new File(getImageCacheDir(context) + File.separator + config.slideAds.get(index).getVersion()))
                        .into(cover);
            } else {
                Glide.with(context)
                        .load(config.slideAds.get(index).getVersion())
                        .into(cover);
            }

            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + config.slideAds.get(index).getLabel()));
                        // NEW_TASK lets the store intent start from a non-Activity context, which
                        // this method accepts. Both attempts catch any exception, so a failed tap
                        // only prints a trace.
                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(viewIntent);
                    } catch (Exception e) {
                        try {
                            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + config.slideAds.get(index).getLabel()));
                            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(viewIntent);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A unit id of "0" disables it. Each call builds a new interstitial object and starts its
     * load, discarding any previous object.
     */
    public void loadAdmobInterstitial(final Context context) {
        if (config.removeAds)
            return;

        try {
            final String interstitialAdUnitId = config.interstitialAdUnitId;
            if (interstitialAdUnitId.equals("0")) {
                return;
            }
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
            adMobInterstitial.setAdUnitId(interstitialAdUnitId);
            adMobInterstitial.loadAd(new AdRequest.Builder().build());
            // Closing a shown interstitial starts the next load right away, so one is usually
            // ready for the next showAdmobInterstitial.
            adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadAdmobInterstitial(context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A placement id of "0" disables it. Each call replaces nativeAd with a new request that
     * reports to the shared nativeAdListener.
     */
    public void loadFacebookNative(Context context) {
        if (config.removeAds)
            return;

        try {
            final String placementId = config.nativeAdPlacementId;

            if (placementId.equals("0")) {
                return;
            }

            // A fresh object every time. The listener's onAdLoaded downloads media through this
            // field, so it always targets the newest request.
            nativeAd = new NativeAd(context, placementId);

            // Request an ad
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires loadFacebookInterstitial after 6 seconds, with one-second ticks that do nothing. Each
     * showInterstitial call starts its own timer and does not cancel earlier ones.
     */
    private void scheduleInterstitialReload(final Activity activity) {
        CountDownTimer timer = new CountDownTimer(6000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                loadFacebookInterstitial(activity);
            }
        };

        timer.start();
    }

    /**
     * Uses interstitialPlacementId, and "0" turns it off. The previous
     * instance is dropped and replaced by a fresh request.
     */
    public void loadFacebookInterstitial(Context context) {
        if (config.removeAds)
            return;

        try {
            final String placementId = config.interstitialPlacementId;
            if (placementId.equals("0")) {
                return;
            }
            // The listener only prints errors. Readiness is read later by polling isAdLoaded and
            // isAdInvalidated in showInterstitial.
            interstitialAd = new InterstitialAd(context, placementId);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    System.out.println("WWWW onError: " + adError.getErrorMessage());
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            // Load a new interstitial.
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the current popup entry, loading its getVersion() string as a plain file path, and
     * sets its store link on the view. Any exception is printed and leaves the view unset.
     */
    public void loadAppBanner(ImageView cover, final Activity activity) {
        try {
            final int index = config.popupAdIndex;
            Glide.with(activity)
                    .load(new File(config.popupAds.get(index).getVersion()))
                    .into(cover);

            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + config.popupAds.get(index).getLabel()));
                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(viewIntent);
                    } catch (Exception e) {
                        try {
                            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + config.popupAds.get(index).getLabel()));
                            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(viewIntent);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Finishes the host activity after the store attempt, whether or not either
                    // intent started.
                    activity.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses nativeAdUnitId, and "0" disables it. Up to 3 ads are requested.
     * Each delivery overwrites unifiedAd, so the last one to arrive is the one rendered.
     */
    public void loadUnifiedNative(final Context context) {
        if (config.removeAds)
            return;

        final String unitId = config.nativeAdUnitId;
        if (unitId.equals("0")) {
            return;
        }

        // Each call builds a new AdLoader. Deliveries set unifiedAd and the loaded flag through
        // the listener below.
        AdLoader.Builder builder = new AdLoader.Builder(context, unitId);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                unifiedAd = unifiedNativeAd;
                // Nothing in this class clears admobNativeLoaded, so it stays true once an AdMob
                // native has loaded. The insert*Ad methods use it to decide when to try the AdMob
                // path.
                config.admobNativeLoaded = true;
                Logger.log("LoadAds", "loadUnifiedNative LOADED");
            }
        };

        builder.forUnifiedNativeAd(loadedListener);
        VideoOptions adOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();
        nativeOptionsBuilder.setVideoOptions(adOptions);
        NativeAdOptions nativeAdOptions = nativeOptionsBuilder.build();
        builder.withNativeAdOptions(nativeAdOptions);

        // This listener overrides nothing, so a failed load leaves unifiedAd and admobNativeLoaded
        // as they were.
        com.google.android.gms.ads.AdListener failOnLoad = new com.google.android.gms.ads.AdListener() {};
        builder.withAdListener(failOnLoad);

        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        // Up to 3 ads may arrive. Each one overwrites unifiedAd, so the others are dropped.
        adLoader.loadAds(adRequest, 3);
    }

    /**
     * bannerPlacementId is the Facebook banner placement, 50 dp high. The fallback mirrors
     * loadAdmobBanner, and loadAlternate false stops a second hand-off.
     */
    public void loadFacebookBanner(final Context context, final FrameLayout layout, final boolean loadAlternate) {
        if (config.removeAds)
            return;

        final String placementId = config.bannerPlacementId;
        if (placementId.equals("0")) {
            if (loadAlternate)
                loadAdmobBanner(context, layout, false);
            else
                insertLocalImage(context, layout, true);
            return;
        }

        layout.removeAllViews();
        // Fixed 50 dp banner height, added bottom-centred at wrap-content size.
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
        layout.addView(adView, params);

        // Create an ad listener to listen for ad loading events
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // Failure follows the same rule as a "0" placement: with loadAlternate, one AdMob
                // try with alternates off, otherwise the local banner image.
                if (loadAlternate)
                    loadAdmobBanner(context, layout, false);
                else
                    insertLocalImage(context, layout, true);
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Renders nativeAd into the layout only when it has loaded. Whatever the outcome, it then
     * restarts the Facebook refresh schedule, so each render sets the next refresh 1 second away
     * and then every 50 seconds.
     */
    public void inflateFacebookNative(Context context, FrameLayout layout, int layoutId) {
        if (config.removeAds)
            return;

        try {
            if (nativeAd != null && nativeAd.isAdLoaded()) {
                layout.removeAllViews();
                View adView = LayoutInflater.from(context).inflate(layoutId, null);
                layout.addView(adView);
                // Create native UI using the ad metadata.
                NativeAdLayout adLayout = adView.findViewById(R.id.nativeAdLayout);
                // The ad choices view is built against the layout's NativeAdLayout and placed in
                // the ad_container slot.
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adLayout);
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_container);
                adChoicesContainer.addView(adOptionsView);

                com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.ad_headline);
                com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.ad_store);
                TextView nativeAdBody = adView.findViewById(R.id.ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.ad_advertiser);
                Button nativeAdCallToAction = adView.findViewById(R.id.ad_call_to_action);

                nativeAdTitle.setTypeface(config.typeface);
                nativeAdSocialContext.setTypeface(config.typeface);
                nativeAdBody.setTypeface(config.typeface);
                sponsoredLabel.setTypeface(config.typeface);
                nativeAdCallToAction.setTypeface(config.typeface);

                if (layoutId == R.layout.af_user) {
                    FrameLayout mediaFrame = adView.findViewById(R.id.media_frame);
                    int imageSize = config.designHeight * 100 / 1280;
                    LinearLayout.LayoutParams mediaParams = new LinearLayout.LayoutParams(imageSize, imageSize);
                    mediaParams.leftMargin = config.designWidth * 20 / 720;
                    mediaParams.rightMargin = config.designWidth * 25 / 720;
                    mediaFrame.setLayoutParams(mediaParams);

                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    buttonParams.rightMargin = buttonParams.leftMargin = config.designWidth * 10 / 720;
                    nativeAdCallToAction.setLayoutParams(buttonParams);
                }

                // The headline view shows the advertiser name, and the store-id view shows the
                // social context text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when an ad has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // Only icon, title and call-to-action respond to taps. Body, social-context and
                // sponsored text are not registered as clickable.
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the ad view, media and icon, along with the list of clickable views
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        scheduleNativeRefresh(context);
    }

    /**
     * Renders a loaded Facebook native now. Otherwise it requests one and shows an image in its
     * place; the new ad is only used by a later call.
     */
    public void showFacebookNative(final Context context, FrameLayout layout, int layoutId, boolean useInterleaved) {
        if (config.removeAds)
            return;

        try {
            if (nativeAd != null && nativeAd.isAdLoaded()) {
                inflateFacebookNative(context, layout, layoutId);
            } else {
                // The strip layout gets the banner-ratio local image and every other layout gets
                // the slide image, the same split populateAdmobNative uses.
                loadFacebookNative(context);
                if (layoutId == R.layout.af_user)
                    insertLocalImage(context, layout, false);
                else
                    insertImageOnLayout(context, layout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
