/*
 * Builds a card that tells the user a purchase is needed and opens PurchaseActivity from its
 * button. Text and view sizes use the same 720x1280 reference, scaled by designWidth and
 * designHeight.
 */
package flutter.android.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ralrolor.analyzer.PurchaseActivity;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.binding.BasePurchaseButtonBinding;

import app.ads.AppSettings;

public class PurchaseView extends LinearLayout {
    AppSettings appConfig = AppSettings.getInstance();
    BasePurchaseButtonBinding binding;
    Context context;

    public PurchaseView(Context context) {
        super(context);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.purchase_view, this, true);
        appConfig.scaleTextSize(binding.purchaseText, 37);
        appConfig.scaleTextSize(binding.purchaseBtn, 33);

        // Same 90:216 button shape as the follower header: a designWidth of 720 gives 216 by 90.
        int buttonWidth = (appConfig.designWidth * 216) / 720;
        int buttonHeight = (buttonWidth * 90) / 216;
        LinearLayout.LayoutParams params = createLinearParams(buttonWidth, buttonHeight);
        params.topMargin = ((appConfig.designHeight * 15) / 1280);
        binding.purchaseBtn.setLayoutParams(params);

        // The card spans 700/720 of the width and 300/1280 of the height, for example 1050 by 450
        // at 1080x1920.
        params = createLinearParams((appConfig.designWidth * 700) / 720, (appConfig.designHeight * 300) / 1280);
        params.leftMargin = params.rightMargin = ((appConfig.designWidth * 10) / 720);
        params.topMargin = params.bottomMargin = ((appConfig.designHeight * 10) / 1280);
        binding.mainCard.setLayoutParams(params);
        // Replaces the ($purchase_item) token in the message with the item name wrapped in double
        // quotes.
        binding.purchaseText.setText((new StringBuilder()).append(
                context.getResources().getString(R.string.need_to_purchase_detail_liker_commenter))
                .append("").toString().replace(
                        "($purchase_item)",
                        '"' + context.getResources().getString(R.string.purchase_item_detail_liker_commenter) + '"'));

        binding.purchaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, PurchaseActivity.class));
            }
        });
    }

    public LinearLayout.LayoutParams createLinearParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }
}
