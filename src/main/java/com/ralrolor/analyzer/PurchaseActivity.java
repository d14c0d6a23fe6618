/*
 * Shows the six in-app products in a list and lets the user buy them through the Play Billing
 * client it inherits. initLayout builds the inherited products list, attaches the adapter, shows a
 * progress bar in place of the list and calls startBilling. The overridden notifyDataSetChanged
 * refreshes the rows and swaps the progress bar for the list the first time it runs. A buy tap
 * launches the billing flow for that product's SkuDetails. If the item is already owned,
 * applyPurchase turns on the matching features in appSettings and saves them.
 */
package com.ralrolor.analyzer;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.ralrolor.analyzer.base.BillingActivity;
import com.ralrolor.analyzer.adapter.PurchaseAdapter;
import com.ralrolor.analyzer.binding.TopBarRecyclerBinding;

import app.ads.PrefsStore;

import flutter.android.model.ProductInfo;
import flutter.android.utils.Logger;

import java.util.ArrayList;

public class PurchaseActivity extends BillingActivity implements PurchaseAdapter.PurchaseListener {

     TopBarRecyclerBinding binding;
     PurchaseAdapter adapter;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          binding = DataBindingUtil.setContentView(this, R.layout.activity_comment);
          initLayout();
     }

     /**
      * Marks the product with this SKU as purchased and turns on the matching appSettings flags.
      * "purchase_ll" turns on all five flags. The flags are then saved and the list is refreshed.
      */
     private void applyPurchase(SkuDetails details) {
          for (int i = 0; i < products.size(); i++) {
               if (details.getSku().equals(products.get(i).getProductId())) {
                    ProductInfo item = products.get(i);
                    item.setPurchased(true);
                    item.onPurchaseUpdate("");
                    products.set(i, item);
               }
               // This chain sits inside the loop, so it runs once per product; setting the same
               // flags again changes nothing.
               if (details.getSku().equals("purchase_dtl")) {
                    appSettings.detailedAnalysis = true;
               } else if (details.getSku().equals("purchase_xprt")) {
                    appSettings.expertMode = true;
               } else if (details.getSku().equals("purchase_mltpl")) {
                    appSettings.multiAccounts = true;
               } else if (details.getSku().equals("purchase_rmv")) {
                    appSettings.removeAds = true;
               } else if (details.getSku().equals("purchase_nlmtd")) {
                    appSettings.unlimitedPurchased = true;
               } else if (details.getSku().equals("purchase_ll")) {
                    appSettings.detailedAnalysis = true;
                    appSettings.expertMode = true;
                    appSettings.multiAccounts = true;
                    appSettings.removeAds = true;
                    appSettings.unlimitedPurchased = true;
               }
          }
          PrefsStore.savePurchases(this);
          showToast("You have already purchased this item, Thank you.");
          notifyDataSetChanged();

     }

     /**
      * Rebuilds the inherited products list in display order. Each item gets its icon id through
      * setQuantity, its title through setPurchaseToken, its description through setProductName,
      * and its id through setProductId and onPurchaseError. The ids must match the SKUs checked in
      * applyPurchase.
      */
     private void buildPurchaseItems() {
          products = new ArrayList<>();

          //***********************************************
          //Multiple accounts purchase

          ProductInfo item = new ProductInfo();
          item.setQuantity(R.drawable.icon_multiple_account);
          item.setPurchaseToken(loadString(R.string.purchase_item_multiple_account));
          item.setProductName(loadString(R.string.purchase_desc_multiple_account));
          item.setProductId("purchase_mltpl");
          item.onPurchaseError("purchase_mltpl");
          products.add(item);

          //***********************************************
          //Detailed analysis purchase

          item = new ProductInfo();
          item.setQuantity(R.drawable.icon_detail);
          item.setPurchaseToken(loadString(R.string.purchase_item_detail_liker_commenter));
          item.setProductName(loadString(R.string.purchase_desc_detail_liker_commenter));
          item.setProductId("purchase_dtl");
          item.onPurchaseError("purchase_dtl");
          products.add(item);

          //***********************************************
          //Unlimited analysis purchase

          item = new ProductInfo();
          item.setQuantity(R.drawable.icon_unlimited);
          item.setPurchaseToken(loadString(R.string.purchase_item_unlimited_analyzer));
          item.setProductName(loadString(R.string.purchase_desc_unlimited_profile_analyzer));
          item.setProductId("purchase_nlmtd");
          item.onPurchaseError("purchase_nlmtd");
          products.add(item);

          //***********************************************
          //Export purchase

          item = new ProductInfo();
          item.setQuantity(R.drawable.icon_export);
          item.setPurchaseToken(loadString(R.string.purchase_item_export_list));
          item.setProductName(loadString(R.string.purchase_desc_export_list));
          item.setProductId("purchase_xprt");
          item.onPurchaseError("purchase_xprt");
          products.add(item);

          //***********************************************
          //Remove advertisement

          item = new ProductInfo();
          item.setQuantity(R.drawable.icon_remove_ad);
          item.setPurchaseToken(loadString(R.string.purchase_item_remove_ads));
          item.setProductName(loadString(R.string.purchase_desc_remove_ads));
          item.setProductId("purchase_rmv");
          item.onPurchaseError("purchase_rmv");
          products.add(item);

          //***********************************************
          //All purchases

          item = new ProductInfo();
          item.setQuantity(R.drawable.icon_all);
          item.setPurchaseToken(loadString(R.string.purchase_item_all));
          item.setProductName(loadString(R.string.purchase_desc_all));
          item.setProductId("purchase_ll");
          item.onPurchaseError("purchase_ll");
          products.add(item);

     }

     /**
      * Uses the same 720x1280 design-grid scaling as the home screen. The product list is built
      * before the adapter is given it.
      */
     private void initLayout() {
          binding.titleView.setText(loadString(R.string.purchase));

          LinearLayout.LayoutParams topParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.designHeight * 110 / 1280);
          topParams.bottomMargin = appSettings.designHeight * 10 / 1280;
          binding.topFrame.setLayoutParams(topParams);

          FrameLayout.LayoutParams frameParams = createFrameParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
          frameParams.topMargin = appSettings.designHeight * 20 / 1280;
          binding.topLinear.setLayoutParams(frameParams);
          appSettings.scaleTextSize(binding.titleView, 40);

          int buttonSize = appSettings.designHeight * 50 / 1280;
          LinearLayout.LayoutParams buttonParams = createLinearParams(buttonSize, buttonSize);
          buttonParams.leftMargin = appSettings.designWidth * 20 / 720;
          binding.backView.setLayoutParams(buttonParams);

          buttonParams = createLinearParams(buttonSize, buttonSize);
          buttonParams.rightMargin = appSettings.designWidth * 20 / 720;
          binding.menuView.setLayoutParams(buttonParams);

          setRipple(binding.backView);
          RecyclerView.LayoutManager layoutManager;
          layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
          binding.recyclerView.setLayoutManager(layoutManager);
          buildPurchaseItems();
          adapter = new PurchaseAdapter(this, products, this);
          binding.recyclerView.setAdapter(adapter);
          binding.backView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    onBackPressed();
               }
          });
          // The list stays hidden until the first notifyDataSetChanged call.
          binding.progressBar.setVisibility(View.VISIBLE);
          binding.recyclerView.setVisibility(View.GONE);

          startBilling();

     }


     @Override
     public void onBuyClick(int position) {
          if (!appSettings.isNetworkConnected(this)) {
               showToast("Please check your network connection!");
          } else {
               if (billingClient.isReady()) {
                    if (products.get(position).getDetails() != null) {
                         BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                         builder.setSkuDetails(products.get(position).getDetails());

                         // Launch the billing flow
                         BillingFlowParams billingFlowParams = builder.build();
                         BillingResult billingResult = billingClient.launchBillingFlow(this, billingFlowParams);
                         if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                              applyPurchase(products.get(position).getDetails());
                         }
                    }

               }
          }
     }

     @Override
     public void notifyDataSetChanged() {
          Logger.log("PurchaseActivity", "notifyDataSetChanged");
          if (adapter != null) adapter.notifyDataSetChanged();
          // Checking for GONE makes the swap from progress bar to list happen only once.
          if (binding.recyclerView.getVisibility() == View.GONE) {
               binding.progressBar.setVisibility(View.GONE);
               binding.recyclerView.setVisibility(View.VISIBLE);
          }

     }
     
}
