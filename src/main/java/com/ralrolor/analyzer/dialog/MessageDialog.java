/*
 * Shows one reusable confirmation or message dialog and reports the user's choice through
 * ActionListener. Before each display, one of many show* methods sets up its title, text, buttons
 * and checkbox. Each show* method stores an int mode. The click handlers wired in onCreate read
 * that mode when a button is pressed, to decide which preference to write and whether to call
 * back. The positive button always dismisses and then calls onAction(mode). The negative button
 * dismisses and calls back only for mode 1011. Because binding is assigned in onCreate, the show*
 * methods rely on the dialog having been created first.
 */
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

public class MessageDialog extends BaseDialog {

	Context context;
	BaseConfirmDialogBinding binding;
	/**
	 * Every show* method sets this. The anonymous click listeners read the outer field when a
	 * button is clicked, not when they are created, so the most recent show* call decides what the
	 * buttons do.
	 */
	int mode;
	/**
	 * Receives onAction for every positive click, and for a negative click only in mode 1011. This
	 * class registers no cancel handler, so closing by back or by an outside touch does not reach
	 * it.
	 */
	ActionListener listener;

	public MessageDialog(Context context, ActionListener listener)
	{
		super(context, R.style.DialogTheme);
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Two buttons with a visible title and no checkbox. The title, message and button texts all
	 * come from resources, and only mode comes from the caller.
	 */
	public void showDelete(int mode)
	{
		this.mode = mode;
		this.binding.title.setText(context.getResources().getString(R.string.delete));
		this.binding.message.setText(context.getResources().getString(R.string.delete_text));
		this.binding.positive.setText(context.getResources().getString(R.string.yes));
		this.binding.negative.setText(context.getResources().getString(R.string.no));
		this.binding.negative.setVisibility(View.VISIBLE);
		this.binding.checkbox.setVisibility(View.GONE);
		this.binding.title.setVisibility(View.VISIBLE);
	}

	/**
	 * This is the only variant that shows the checkbox. When mode is 1006 and the box is ticked,
	 * the positive handler stores that choice. The Cancel text replaces the No used by the other
	 * two-button variants.
	 */
	public void showCustom(int mode, String title, String message)
	{
		this.mode = mode;
		this.binding.title.setText(title);
		this.binding.message.setText(message);
		this.binding.positive.setText(context.getResources().getString(R.string.yes));
		this.binding.negative.setText(context.getResources().getString(R.string.cancel));
		this.binding.negative.setVisibility(View.VISIBLE);
		this.binding.checkbox.setVisibility(View.VISIBLE);
		this.binding.title.setVisibility(View.VISIBLE);
	}

	/**
	 * Single-button layout. Only the message and positive text are set. The hidden title and
	 * negative button keep whatever text an earlier call left, but stay GONE.
	 */
	public void showLogin(String message, int mode)
	{
		this.mode = mode;
		this.binding.message.setText(message);
		this.binding.positive.setText(context.getResources().getString(R.string.login));
		this.binding.negative.setVisibility(View.GONE);
		this.binding.checkbox.setVisibility(View.GONE);
		this.binding.title.setVisibility(View.GONE);
	}

	/**
	 * Same single-button layout as showLogin, with the positive button labelled retry.
	 */
	public void showRetry(String message, int mode)
	{
		this.mode = mode;
		this.binding.message.setText(message);
		this.binding.positive.setText(context.getResources().getString(R.string.retry));
		this.binding.negative.setVisibility(View.GONE);
		this.binding.checkbox.setVisibility(View.GONE);
		this.binding.title.setVisibility(View.GONE);
	}

	/**
	 * Single-button layout with an OK label. A negative click cannot happen here because that
	 * button is GONE.
	 */
	public void showMessage(String message, int mode)
	{
		this.mode = mode;
		this.binding.message.setText(message);
		this.binding.positive.setText(context.getResources().getString(R.string.ok));
		this.binding.negative.setVisibility(View.GONE);
		this.binding.checkbox.setVisibility(View.GONE);
		this.binding.title.setVisibility(View.GONE);
	}

	/**
	 * Two buttons without a title. The message is fixed from resources, and the caller chooses
	 * which mode the positive button reports.
	 */
	public void showOpenProfileInInstagram(int mode)
	{
		this.mode = mode;
		this.binding.message.setText(context.getResources().getString(R.string.open_profile_in_instagram));
		this.binding.positive.setText(context.getResources().getString(R.string.yes));
		this.binding.negative.setText(context.getResources().getString(R.string.no));
		this.binding.negative.setVisibility(View.VISIBLE);
		this.binding.checkbox.setVisibility(View.GONE);
		this.binding.title.setVisibility(View.GONE);
	}

	/**
	 * Sets the same views to the same values as showMessage.
	 */
	public void showOkMessage(String message, int mode)
	{
		this.mode = mode;
		this.binding.message.setText(message);
		this.binding.positive.setText(context.getResources().getString(R.string.ok));
		this.binding.negative.setVisibility(View.GONE);
		this.binding.checkbox.setVisibility(View.GONE);
		this.binding.title.setVisibility(View.GONE);
	}

	/**
	 * Two-button layout with a visible title. The caller supplies the message text.
	 */
	public void showLogout(int mode, String message)
	{
		this.mode = mode;
		this.binding.title.setText(loadString(context, R.string.logout));
		this.binding.message.setText(message);
		this.binding.positive.setText(context.getResources().getString(R.string.yes));
		this.binding.negative.setText(context.getResources().getString(R.string.no));
		this.binding.negative.setVisibility(View.VISIBLE);
		this.binding.checkbox.setVisibility(View.GONE);
		this.binding.title.setVisibility(View.VISIBLE);
	}

	/**
	 * The negative button is relabelled always_skip here. When mode is 1011, the negative handler
	 * stores the skip preference and still calls onAction, so that button acts as a second yes.
	 */
	public void showSkipPosts(int mode)
	{
		this.mode = mode;
		this.binding.title.setText(loadString(context, R.string.skip_posts));
		this.binding.message.setText(loadString(context, R.string.skip_posts_dialog));
		this.binding.positive.setText(context.getResources().getString(R.string.yes));
		this.binding.negative.setText(context.getResources().getString(R.string.always_skip));
		this.binding.negative.setVisibility(View.VISIBLE);
		this.binding.checkbox.setVisibility(View.GONE);
		this.binding.title.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds the message by swapping the "($purchase_item)" placeholder for the quoted item name.
	 * For example, a text "Buy ($purchase_item) first" with item Export becomes Buy "Export"
	 * first. String.replace changes every occurrence and leaves the text unchanged when the
	 * placeholder is absent.
	 */
	public void showPurchaseLikerCommenter(int mode)
	{
		this.mode = mode;
		String msg = context.getResources().getString(R.string.need_to_purchase_detail_liker_commenter);
		String inApp = "\"" + context.getResources().getString(R.string.purchase_item_detail_liker_commenter) + "\"";
		msg = msg.replace("($purchase_item)", inApp);
		this.binding.message.setText(msg);
		this.binding.positive.setText(context.getResources().getString(R.string.purchase));
		this.binding.negative.setVisibility(View.GONE);
		this.binding.checkbox.setVisibility(View.GONE);
		this.binding.title.setVisibility(View.GONE);
	}

	/**
	 * Same placeholder substitution and single purchase button as showPurchaseLikerCommenter,
	 * using the export list strings.
	 */
	public void showPurchaseExportList(int mode)
	{
		this.mode = mode;
		String msg = context.getResources().getString(R.string.need_to_purchase_export_list);
		String inApp = "\"" + context.getResources().getString(R.string.purchase_item_export_list) + "\"";
		msg = msg.replace("($purchase_item)", inApp);
		this.binding.message.setText(msg);
		this.binding.positive.setText(context.getResources().getString(R.string.purchase));
		this.binding.negative.setVisibility(View.GONE);
		this.binding.checkbox.setVisibility(View.GONE);
		this.binding.title.setVisibility(View.GONE);
	}

	/**
	 * Same placeholder substitution and single purchase button, using the multiple account
	 * strings.
	 */
	public void showPurchaseMultipleAccount(int mode)
	{
		this.mode = mode;
		String msg = context.getResources().getString(R.string.need_to_purchase_multiple_account);
		String inApp = "\"" + context.getResources().getString(R.string.purchase_item_multiple_account) + "\"";
		msg = msg.replace("($purchase_item)", inApp);
		this.binding.message.setText(msg);
		this.binding.positive.setText(context.getResources().getString(R.string.purchase));
		this.binding.negative.setVisibility(View.GONE);
		this.binding.checkbox.setVisibility(View.GONE);
		this.binding.title.setVisibility(View.GONE);
	}

	/**
	 * Two buttons with a title, with all texts taken from resources.
	 */
	public void showTooManyLikes(int mode)
	{
		this.mode = mode;
		this.binding.title.setText(context.getResources().getString(R.string.too_many_likes));
		this.binding.message.setText(context.getResources().getString(R.string.too_many_likes_text));
		this.binding.positive.setText(context.getResources().getString(R.string.yes));
		this.binding.negative.setText(context.getResources().getString(R.string.no));
		this.binding.negative.setVisibility(View.VISIBLE);
		this.binding.checkbox.setVisibility(View.GONE);
		this.binding.title.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// binding exists only from this point on. Every show* method above dereferences it.
		binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.dialog_message,null, false);
		setContentView(binding.getRoot());
		// Back and outside touches dismiss the dialog without calling the listener.
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		appSettings.scaleTextSize(binding.title, 40);
		appSettings.scaleTextSize(binding.message, 36);
		appSettings.scaleTextSize(binding.checkbox, 30);
		appSettings.scaleTextSize(binding.positive, 35);
		appSettings.scaleTextSize(binding.negative, 35);

		// The width is 660/720 of designWidth, which gives 990 px at 1080, and the height wraps
		// the content. Vertical spacing below uses designHeight over a 1280 base, so 30/1280 gives
		// 45 px at 1920.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(appSettings.designWidth * 660 / 720, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		this.binding.mainLinear.setLayoutParams(params);
		this.binding.mainLinear.setPadding(appSettings.designHeight*30/1280,appSettings.designHeight*30/1280,appSettings.designHeight*30/1280,appSettings.designHeight*30/1280);

		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams.bottomMargin = appSettings.designHeight*30/1280;
		this.binding.message.setLayoutParams(textParams);

		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.bottomMargin = appSettings.designHeight*30/1280;
		this.binding.title.setLayoutParams(titleParams);

		// The button row is 90/1280 of designHeight tall, which is 135 px at 1920. That matches
		// the height given to each button below.
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.designHeight * 90 / 1280);
		buttonLayoutParams.topMargin = appSettings.designHeight * 10 / 1280;
		buttonLayoutParams.bottomMargin = appSettings.designHeight*20/1280;
		this.binding.buttonLayout.setLayoutParams(buttonLayoutParams);

		LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		checkBoxParams.topMargin = appSettings.designHeight * 10 / 1280;
		checkBoxParams.bottomMargin = appSettings.designHeight * 20 / 1280;
		this.binding.checkbox.setLayoutParams(checkBoxParams);

		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, appSettings.designHeight*90/1280);
		// Both buttons share this one params object, so a later change to it affects both of them.
		buttonParams.leftMargin = buttonParams.rightMargin = appSettings.designWidth*10/720;
		this.binding.positive.setLayoutParams(buttonParams);
		this.binding.negative.setLayoutParams(buttonParams);

		this.binding.positive.setPadding(appSettings.designWidth*30/720,0, appSettings.designWidth*30/720,0);
		this.binding.negative.setPadding(appSettings.designWidth*30/720,0, appSettings.designWidth*30/720,0);

		this.binding.positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Mode 1006: remember the "don't show again" choice of the confirmation dialog
				if (mode == 1006
						&& binding.checkbox.isChecked())
				{
					// The flag is written only when the box is ticked. apply stores it
					// asynchronously and is not waited on before the dialog closes.
					SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
					SharedPreferences.Editor editor = defaultPrefs.edit();
					editor.putBoolean("key_hide_confirmation_dialog", true);
					editor.apply();
				}
				// Dismissing before the callback means that a listener which reconfigures and
				// reopens this dialog does so after it has already closed.
				dismiss();
				listener.onAction(mode);
			}
		});

		this.binding.negative.setOnClickListener(new View.OnClickListener() {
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
				// For every other mode, the negative button only closes the dialog and makes no
				// callback.
				if (mode == 1011)
					listener.onAction(mode);
			}
		});
	}

	/**
	 * Callers implement this to learn which action the user confirmed. The int is whatever mode
	 * the matching show* call was given.
	 */
	public interface ActionListener
	{
		void onAction(int mode);
	}
}
