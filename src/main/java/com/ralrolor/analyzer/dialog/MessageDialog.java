package com.ralrolor.analyzer.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseDialog;
import com.ralrolor.analyzer.binding.BaseConfirmDialogBinding;

/**
 * Shared yes/no/message dialog. Each showX stores mode and sets the visibility of the title,
 * checkbox and negative button, so a reused instance never keeps the previous variant's layout.
 */
public class MessageDialog extends BaseDialog {

	Context context;
	BaseConfirmDialogBinding binding;
	int mode;
	ActionListener listener;

	/**
	 * The context is kept for string lookups and for inflating the layout in onCreate.
	 */
	public MessageDialog(Context context, ActionListener listener)
	{
		super(context, R.style.DialogTheme);
		this.context = context;
		this.listener = listener;
	}

	/**
	 * binding is assigned only in onCreate, so every showX must be called after the dialog has
	 * been created (shown at least once); earlier calls throw NullPointerException.
	 */
	public void showDelete(int mode)
	{
		// The click handlers read mode when a button is pressed, so the last showX call decides
		// which mode reaches the listener.
		this.mode = mode;
		this.binding.titleText.setText(context.getResources().getString(R.string.delete));
		this.binding.messageText.setText(context.getResources().getString(R.string.delete_text));
		this.binding.positiveButton.setText(context.getResources().getString(R.string.yes));
		this.binding.negativeButton.setText(context.getResources().getString(R.string.no));
		this.binding.negativeButton.setVisibility(View.VISIBLE);
		this.binding.checkBox.setVisibility(View.GONE);
		this.binding.titleText.setVisibility(View.VISIBLE);
	}

	/**
	 * This is the only variant that shows the checkbox. Its state is read only for mode 1006.
	 */
	public void showCustom(int mode, String title, String message)
	{
		this.mode = mode;
		this.binding.titleText.setText(title);
		this.binding.messageText.setText(message);
		this.binding.positiveButton.setText(context.getResources().getString(R.string.yes));
		this.binding.negativeButton.setText(context.getResources().getString(R.string.cancel));
		this.binding.negativeButton.setVisibility(View.VISIBLE);
		this.binding.checkBox.setVisibility(View.VISIBLE);
		this.binding.titleText.setVisibility(View.VISIBLE);
	}

	/**
	 * Single-button variants hide the negative button, so only the positive button reports back.
	 * Back or an outside touch closes the dialog without calling the listener.
	 */
	public void showLogin(String message, int mode)
	{
		this.mode = mode;
		this.binding.messageText.setText(message);
		this.binding.positiveButton.setText(context.getResources().getString(R.string.login));
		this.binding.negativeButton.setVisibility(View.GONE);
		this.binding.checkBox.setVisibility(View.GONE);
		this.binding.titleText.setVisibility(View.GONE);
	}

	public void showRetry(String message, int mode)
	{
		this.mode = mode;
		this.binding.messageText.setText(message);
		this.binding.positiveButton.setText(context.getResources().getString(R.string.retry));
		this.binding.negativeButton.setVisibility(View.GONE);
		this.binding.checkBox.setVisibility(View.GONE);
		this.binding.titleText.setVisibility(View.GONE);
	}

	public void showMessage(String message, int mode)
	{
		this.mode = mode;
		this.binding.messageText.setText(message);
		this.binding.positiveButton.setText(context.getResources().getString(R.string.ok));
		this.binding.negativeButton.setVisibility(View.GONE);
		this.binding.checkBox.setVisibility(View.GONE);
		this.binding.titleText.setVisibility(View.GONE);
	}

	public void showOpenProfileInInstagram(int mode)
	{
		this.mode = mode;
		this.binding.messageText.setText(context.getResources().getString(R.string.open_profile_in_instagram));
		this.binding.positiveButton.setText(context.getResources().getString(R.string.yes));
		this.binding.negativeButton.setVisibility(View.VISIBLE);
		this.binding.checkBox.setVisibility(View.GONE);
		this.binding.titleText.setVisibility(View.GONE);
	}

	public void showOkMessage(String message, int mode)
	{
		this.mode = mode;
		this.binding.messageText.setText(message);
		this.binding.positiveButton.setText(context.getResources().getString(R.string.ok));
		this.binding.negativeButton.setVisibility(View.GONE);
		this.binding.checkBox.setVisibility(View.GONE);
		this.binding.titleText.setVisibility(View.GONE);
	}

	public void showLogout(int mode, String message)
	{
		this.mode = mode;
		this.binding.titleText.setText(getStringResource(context, R.string.logout));
		this.binding.messageText.setText(message);
		this.binding.positiveButton.setText(context.getResources().getString(R.string.yes));
		this.binding.negativeButton.setText(context.getResources().getString(R.string.no));
		this.binding.negativeButton.setVisibility(View.VISIBLE);
		this.binding.checkBox.setVisibility(View.GONE);
		this.binding.titleText.setVisibility(View.VISIBLE);
	}

	/**
	 * The negative "always skip" button does not cancel. For mode 1011 it stores
	 * key_skip_loading_posts and still calls onAction, so both buttons continue the action.
	 */
	public void showSkipPosts(int mode)
	{
		this.mode = mode;
		this.binding.titleText.setText(getStringResource(context, R.string.skip_posts));
		this.binding.messageText.setText(getStringResource(context, R.string.skip_posts_dialog));
		this.binding.positiveButton.setText(context.getResources().getString(R.string.yes));
		this.binding.negativeButton.setText(context.getResources().getString(R.string.always_skip));
		this.binding.negativeButton.setVisibility(View.VISIBLE);
		this.binding.checkBox.setVisibility(View.GONE);
		this.binding.titleText.setVisibility(View.VISIBLE);
	}

	public void showPurchaseLikerCommenter(int mode)
	{
		this.mode = mode;
		String msg = context.getResources().getString(R.string.need_to_purchase_detail_liker_commenter);
		String inApp = "\"" + context.getResources().getString(R.string.purchase_item_detail_liker_commenter) + "\"";
		// Replaces every "($purchase_item)" in the message with the quoted item name. For example,
		// "Buy ($purchase_item)" with item Export becomes "Buy \"Export\"". Without the
		// placeholder the message is shown unchanged.
		msg = msg.replace("($purchase_item)", inApp);
		this.binding.messageText.setText(msg);
		this.binding.positiveButton.setText(context.getResources().getString(R.string.purchase));
		this.binding.negativeButton.setVisibility(View.GONE);
		this.binding.checkBox.setVisibility(View.GONE);
		this.binding.titleText.setVisibility(View.GONE);
	}

	public void showPurchaseExportList(int mode)
	{
		this.mode = mode;
		String msg = context.getResources().getString(R.string.need_to_purchase_export_list);
		String inApp = "\"" + context.getResources().getString(R.string.purchase_item_export_list) + "\"";
		msg = msg.replace("($purchase_item)", inApp);
		this.binding.messageText.setText(msg);
		this.binding.positiveButton.setText(context.getResources().getString(R.string.purchase));
		this.binding.negativeButton.setVisibility(View.GONE);
		this.binding.checkBox.setVisibility(View.GONE);
		this.binding.titleText.setVisibility(View.GONE);
	}

	public void showPurchaseMultipleAccount(int mode)
	{
		this.mode = mode;
		String msg = context.getResources().getString(R.string.need_to_purchase_multiple_account);
		String inApp = "\"" + context.getResources().getString(R.string.purchase_item_multiple_account) + "\"";
		msg = msg.replace("($purchase_item)", inApp);
		this.binding.messageText.setText(msg);
		this.binding.positiveButton.setText(context.getResources().getString(R.string.purchase));
		this.binding.negativeButton.setVisibility(View.GONE);
		this.binding.checkBox.setVisibility(View.GONE);
		this.binding.titleText.setVisibility(View.GONE);
	}

	public void showTooManyLikes(int mode)
	{
		this.mode = mode;
		this.binding.titleText.setText(context.getResources().getString(R.string.too_many_likes));
		this.binding.messageText.setText(context.getResources().getString(R.string.too_many_likes_text));
		this.binding.positiveButton.setText(context.getResources().getString(R.string.yes));
		this.binding.negativeButton.setText(context.getResources().getString(R.string.no));
		this.binding.negativeButton.setVisibility(View.VISIBLE);
		this.binding.checkBox.setVisibility(View.GONE);
		this.binding.titleText.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// This must run before setContentView. Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.dialog_message,null, false);
		setContentView(binding.getRoot());
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		ScreenUtils.scaleTextSize(binding.titleText, 40);
		ScreenUtils.scaleTextSize(binding.messageText, 36);
		ScreenUtils.scaleTextSize(binding.checkBox, 30);
		ScreenUtils.scaleTextSize(binding.positiveButton, 35);
		ScreenUtils.scaleTextSize(binding.negativeButton, 35);

		// The dialog width is 660/720 of the screen width. Multiplying before dividing keeps
		// precision: 1080 px gives 1080*660/720 = 990.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.screenWidth * 660 / 720, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		this.binding.mainLayout.setLayoutParams(params);
		// Vertical sizes scale against a 1280 px reference height. On a 1920 px screen, 30/1280
		// gives 45 px of padding.
		this.binding.mainLayout.setPadding(ScreenUtils.screenHeight*30/1280,ScreenUtils.screenHeight*30/1280,ScreenUtils.screenHeight*30/1280,ScreenUtils.screenHeight*30/1280);

		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams.bottomMargin = ScreenUtils.screenHeight*30/1280;
		this.binding.messageText.setLayoutParams(textParams);

		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.bottomMargin = ScreenUtils.screenHeight*30/1280;
		this.binding.titleText.setLayoutParams(titleParams);

		// The button row is 90/1280 of the screen height, which is 135 px on a 1920 px screen.
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.screenHeight * 90 / 1280);
		buttonLayoutParams.topMargin = ScreenUtils.screenHeight * 10 / 1280;
		buttonLayoutParams.bottomMargin = ScreenUtils.screenHeight*20/1280;
		this.binding.buttonLayout.setLayoutParams(buttonLayoutParams);

		LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		checkBoxParams.topMargin = ScreenUtils.screenHeight * 10 / 1280;
		checkBoxParams.bottomMargin = ScreenUtils.screenHeight * 20 / 1280;
		this.binding.checkBox.setLayoutParams(checkBoxParams);

		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.screenHeight*90/1280);
		// Both buttons share this one LayoutParams instance, so any later change to it affects
		// both.
		buttonParams.leftMargin = buttonParams.rightMargin = ScreenUtils.screenWidth*10/720;
		this.binding.positiveButton.setLayoutParams(buttonParams);
		this.binding.negativeButton.setLayoutParams(buttonParams);

		this.binding.positiveButton.setPadding(ScreenUtils.screenWidth*30/720,0, ScreenUtils.screenWidth*30/720,0);
		this.binding.negativeButton.setPadding(ScreenUtils.screenWidth*30/720,0, ScreenUtils.screenWidth*30/720,0);

		this.binding.positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Mode 1006: remember the "don't show again" choice of the confirmation dialog
				if (mode == 1006
						&& binding.checkBox.isChecked())
				{
					SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
					SharedPreferences.Editor editor = defaultPrefs.edit();
					editor.putBoolean("key_hide_confirmation_dialog", true);
					// apply() writes to disk in the background, but the new value is readable from
					// the same preferences at once.
					editor.apply();
				}
				// The dialog is dismissed before the callback, so onAction runs with it already
				// closed.
				dismiss();
				// The listener must not be null. The constructor accepts it unchecked.
				listener.onAction(mode);
			}
		});

		this.binding.negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mode 1011: "always skip" stores the choice and still continues the action
				if (mode == 1011)
				{
					SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
					SharedPreferences.Editor editor = defaultPrefs.edit();
					editor.putBoolean("key_skip_loading_posts", true);
					editor.apply();
				}
				dismiss();
				// For every other mode the negative button only dismisses and reports nothing.
				if (mode == 1011)
					listener.onAction(mode);
			}
		});
	}

	/**
	 * Receives the mode passed to the most recent showX call.
	 */
	public interface ActionListener
	{
		void onAction(int mode);
	}
}
