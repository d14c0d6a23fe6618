/*
 * Activity base that adds Google Play in-app billing to the fullscreen, ad-aware behaviour of the
 * other activity bases. A subclass fills products and then calls startBilling, which connects a
 * BillingClient; once setup reports OK, SKU details are attached to each ProductInfo and the
 * purchase history marks owned products and turns on the matching AppSettings feature flags. New
 * purchases arrive through onPurchasesUpdated, which does the same flagging, acknowledges them and
 * saves state with PrefsStore. Both purchase paths end in notifyDataSetChanged, a hook a subclass
 * can override to refresh its UI.
 */
package com.ralrolor.analyzer.base;

import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ralrolor.analyzer.R;

import app.ads.AdManager;
import app.ads.AppSettings;
import app.ads.PrefsStore;

import flutter.android.model.ProductInfo;
import flutter.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class BillingActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Null until startBilling builds it; the detail and history queries and every acknowledgement
     * go through this client.
     */
    public BillingClient billingClient;
    /**
     * Becomes true only after an OK SKU details response, and stays false while the query is
     * pending or if it fails.
     */
    public boolean skuDetailsLoaded;

    /**
     * Must be filled by the subclass before startBilling, because the setup and purchase callbacks
     * iterate it; entries are matched to Play SKUs by getProductId().
     */
    public ArrayList<ProductInfo> products;
    public AppSettings appSettings = AppSettings.getInstance();

    public FrameLayout.LayoutParams createFrameParams(int w, int h, int g) {
        return new FrameLayout.LayoutParams(w, h, g);
    }

    public LinearLayout.LayoutParams createLinearParams(int w, int h) {
        return new LinearLayout.LayoutParams(w, h);
    }

    public String loadString(int vId) {
        return this.getResources().getString(vId);
    }

    /**
     * The listener and pending-purchase support are set before build(), and the queries are
     * started only from the setup callback, because the client is usable only once setup reports
     * OK.
     */
    public void startBilling() {
        Logger.log("BillingActivity", "inApp");

        BillingClient.Builder builder = BillingClient.newBuilder(this);
        // Pending purchases therefore reach onPurchasesUpdated with a state other than PURCHASED
        // and are skipped there.
        builder.enablePendingPurchases();
        builder.setListener(this);

        billingClient = builder.build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Logger.log("BillingActivity", "onBillingSetupFinished");

                int responseCode = billingResult.getResponseCode();
                // Any other code leaves products without details and skuDetailsLoaded false; no
                // retry is made here.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only a toast is shown; the connection is not restarted here.
                showToast(loadString(R.string.connection_play_store_lost));
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // Only an OK result with a non-null list is handled; cancellations and errors reach the
        // else branch.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Pending purchases grant nothing and are not acknowledged until a later update
                // reports them as PURCHASED.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }

                for (int i = 0; i < products.size(); i++) {
                    // Every product whose id equals the SKU is marked purchased and given the
                    // purchase token.
                    if (purchase.getSku().equals(products.get(i).getProductId())) {
                        ProductInfo product = products.get(i);
                        product.setPurchased(true);
                        product.onPurchaseUpdate(purchase.getPurchaseToken());
                        products.set(i, product);
                    }

                    // This SKU check sits inside the product loop, so it runs once per product and
                    // sets no flag when products is empty. Example: a purchase with SKU
                    // "purchase_xprt" and three products sets expertMode three times and touches
                    // no other flag.
                    if (purchase.getSku().equals("purchase_dtl")) {
                        appSettings.detailedAnalysis = true;
                    } else if (purchase.getSku().equals("purchase_xprt")) {
                        appSettings.expertMode = true;
                    } else if (purchase.getSku().equals("purchase_mltpl")) {
                        appSettings.multiAccounts = true;
                    } else if (purchase.getSku().equals("purchase_rmv")) {
                        appSettings.removeAds = true;
                    } else if (purchase.getSku().equals("purchase_nlmtd")) {
                        appSettings.unlimitedPurchased = true;
                    } else if (purchase.getSku().equals("purchase_ll")) {
                        // Unlocks every feature at once.
                        appSettings.detailedAnalysis = true;
                        appSettings.expertMode = true;
                        appSettings.multiAccounts = true;
                        appSettings.removeAds = true;
                        appSettings.unlimitedPurchased = true;
                    }
                }

                // Acknowledgement is sent only when the purchase is not yet acknowledged, so a
                // purchase reported again is not sent twice; Play Billing refunds purchases left
                // unacknowledged for three days.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams.Builder acknowledgePurcha = AcknowledgePurchaseParams.newBuilder();
                    acknowledgePurcha.setPurchaseToken(purchase.getPurchaseToken());
                    AcknowledgePurchaseParams acknowledgePurchaseParams = acknowledgePurcha.build();

                    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                        }
                    };

                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                }
            }

            // Persists the flags set above and thanks the user once per handled callback, then
            // calls the refresh hook.
            PrefsStore.savePurchases(this);
            showToast("Thank you.");

            notifyDataSetChanged();

        } else {
            billingResult.getResponseCode();
        }
    }

    /**
     * Only logs here; a subclass can override it to redraw products after either purchase path
     * updates them.
     */
    public void notifyDataSetChanged() {
        Logger.log("BillingActivity", "notifyDataSetChanged");
    }

    private void querySkuDetails() {
        Logger.log("BillingActivity", "setLocal");

        // SKU ids are collected in products order. Example: ids "purchase_dtl" and "purchase_rmv"
        // with a response holding only "purchase_rmv" leave the first product without details but
        // still set skuDetailsLoaded.
        ArrayList<String> skuList = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            skuList.add(products.get(i).getProductId());
        }

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        // "inapp" selects one-time products, the same type the history query reads.
        params.setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                Logger.log("BillingActivity", "onSkuDetailsResponse");

                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        for (int i = 0; i < products.size(); i++) {
                            // Each returned SkuDetails is stored on every product with the same
                            // id, so duplicate ids all receive it.
                            if (skuDetails.getSku().equals(products.get(i).getProductId())) {
                                ProductInfo product = products.get(i);
                                product.setDetails(skuDetails);
                                products.set(i, product);
                            }
                        }
                    }
                    skuDetailsLoaded = true;
                }
            }
        });
    }

    private void queryPurchases() {
        // The history holds the most recent purchase of each SKU, even one since consumed or
        // cancelled, so any SKU found there is treated as owned.
        billingClient.queryPurchaseHistoryAsync("inapp", new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                    // Same matching and flag logic as onPurchasesUpdated, but history records
                    // carry no purchase state to filter on, are not acknowledged and trigger no
                    // toast.
                    for (PurchaseHistoryRecord purchase : list) {
                        for (int i = 0; i < products.size(); i++) {
                            if (purchase.getSku().equals(products.get(i).getProductId())) {
                                ProductInfo product = products.get(i);
                                product.setPurchased(true);
                                product.onPurchaseUpdate(purchase.getPurchaseToken());
                                products.set(i, product);
                            }

                            if (purchase.getSku().equals("purchase_dtl")) {
                                appSettings.detailedAnalysis = true;
                            } else if (purchase.getSku().equals("purchase_xprt")) {
                                appSettings.expertMode = true;
                            } else if (purchase.getSku().equals("purchase_mltpl")) {
                                appSettings.multiAccounts = true;
                            } else if (purchase.getSku().equals("purchase_rmv")) {
                                appSettings.removeAds = true;
                            } else if (purchase.getSku().equals("purchase_nlmtd")) {
                                appSettings.unlimitedPurchased = true;
                            } else if (purchase.getSku().equals("purchase_ll")) {
                                // Unlocks every feature at once.
                                appSettings.detailedAnalysis = true;
                                appSettings.expertMode = true;
                                appSettings.multiAccounts = true;
                                appSettings.removeAds = true;
                                appSettings.unlimitedPurchased = true;
                            }
                        }
                    }

                    // Saved only on an OK response; the outer reference is needed because this
                    // runs inside an anonymous listener.
                    PrefsStore.savePurchases(BillingActivity.this);
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void showToast(String message) {
        try {
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            // If the toast view is null or not a LinearLayout with a TextView first, the catch
            // shows a plain toast with the same message.
            LinearLayout layout = (LinearLayout) toast.getView();
            TextView childText = (TextView) layout.getChildAt(0);
            childText.setTypeface(appSettings.typeface);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The superclass runs first, so the activity has begun finishing before AdManager is
        // asked, with true, whether to show an ad.
        AdManager.getInstance().maybeShowAd(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set right after super.onCreate, so the flags apply before any subclass content is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AdManager.getInstance().maybeShowAd(this, false);
    }

    public void setRipple(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int[] attribute = new int[]{
                    R.attr.selectableItemBackgroundBorderless
            };
            TypedArray typedArray = obtainStyledAttributes(attribute);
            // Below Lollipop nothing here runs; an unresolved attribute yields 0, which clears the
            // background, and the TypedArray is recycled at once because it is pooled.
            int background = typedArray.getResourceId(0, 0);
            typedArray.recycle();
            v.setClickable(true);
            v.setFocusable(true);
            v.setBackgroundResource(background);
        }
    }
}
