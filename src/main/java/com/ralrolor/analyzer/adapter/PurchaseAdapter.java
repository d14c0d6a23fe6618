/*
 * Lists purchasable products, each with an icon, two text lines and either a buy button or an
 * owned label. The constructor fixes the product list and a PurchaseListener. Each
 * PurchaseViewHolder sizes its views once in its constructor from appSettings, and bind fills them
 * from the ProductInfo at that position. Taps on the buy button reach the listener as an adapter
 * position, and the host resolves the product from the same list.
 */
package com.ralrolor.analyzer.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseRecyclerAdapter;
import com.ralrolor.analyzer.binding.BasePurchaseItemBinding;

import flutter.android.model.ProductInfo;

import java.util.ArrayList;

public class PurchaseAdapter extends BaseRecyclerAdapter {
    ArrayList<ProductInfo> purchaseList;
    Context context;
    PurchaseListener listener;
    public PurchaseAdapter(Context context, ArrayList<ProductInfo> purchaseList, PurchaseListener listener) {
        this.context = context;
        this.purchaseList = purchaseList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One row per product with no header or footer, so adapter positions equal list indexes.
        return purchaseList.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PurchaseViewHolder) {
            ((PurchaseViewHolder) holder).bind(position);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BasePurchaseItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.purchase_adapter, parent, false);
        return new PurchaseViewHolder(binding);
    }
    public class PurchaseViewHolder extends RecyclerView.ViewHolder {
        BasePurchaseItemBinding binding;
        public PurchaseViewHolder(BasePurchaseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Sizes scale from a 720 by 1280 design: with designHeight 1920 the icon is
            // 136*1920/1280 = 204 square.
            int iconSize = 136 * appSettings.designHeight / 1280;
            LinearLayout.LayoutParams iconParams = createLinearParams(iconSize, iconSize);
            iconParams.rightMargin = 15 * appSettings.designWidth / 720;
            this.binding.productIcon.setLayoutParams(iconParams);
    
            // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT.
            LinearLayout.LayoutParams ownedParams = createLinearParams(-1, -2);
            ownedParams.topMargin = 10 * appSettings.designHeight / 1280;
            this.binding.ownedLabel.setLayoutParams(ownedParams);
            appSettings.scaleTextSize(this.binding.tokenText, 33);
            appSettings.scaleTextSize(this.binding.nameText, 25);
            appSettings.scaleTextSize(this.binding.buyButton, 30);
            appSettings.scaleTextSize(this.binding.ownedLabel, 30);
            this.binding.container.setPadding(10 * appSettings.designWidth / 720, 0, 10 * appSettings.designWidth / 720, 30 * appSettings.designWidth / 720);
            int buyButtonWidth = 286 * appSettings.designWidth / 720;
            // The button keeps its 286:84 design shape and is pinned bottom-centre. designWidth
            // 1080 gives a width of 286*1080/720 = 429 and a height of 84*429/286 = 126.
            FrameLayout.LayoutParams buyButtonParams = createFrameParams(buyButtonWidth, 84 * buyButtonWidth / 286, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            buyButtonParams.bottomMargin = 20 * appSettings.designHeight / 1280;
            this.binding.buyButton.setLayoutParams(buyButtonParams);
            FrameLayout.LayoutParams contentParams = createFrameParams(-1, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            contentParams.topMargin = 20 * appSettings.designHeight / 1280;
            // Pinned to the top, with a bottom margin of 60*designHeight/1280, which is 90 at
            // designHeight 1920.
            contentParams.bottomMargin = 60 * appSettings.designHeight / 1280;
            contentParams.leftMargin = contentParams.rightMargin = 10 * appSettings.designWidth / 720;
            this.binding.contentFrame.setLayoutParams(contentParams);
        }
        public void bind(int position) {
            // The product's getQuantity value is used directly as the drawable resource id for the
            // icon.
            binding.productIcon.setImageResource(purchaseList.get(position).getQuantity());
            binding.tokenText.setText(purchaseList.get(position).getPurchaseToken());
            binding.nameText.setText(purchaseList.get(position).getProductName());
            // Each branch sets both views' visibility, so a recycled row never keeps another
            // product's state. Purchased products hide the button and show the owned label.
            if (purchaseList.get(position).isPurchased()) {
                binding.buyButton.setVisibility(View.GONE);
                binding.ownedLabel.setVisibility(View.VISIBLE);
            }
            else {
                binding.buyButton.setVisibility(View.VISIBLE);
                binding.ownedLabel.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind and captures this bind's position.
            binding.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onBuyClick(position);
                }
            });
        }
    }
    public interface PurchaseListener {
        public void onBuyClick(int position);
    }
}
