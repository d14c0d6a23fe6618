/*
 * Shows a square progress dialog that the user cannot cancel, and keeps a running count in step
 * with its progress bar. Callers open it with showSafely, set the total with resetProgress,
 * advance it with incrementProgress and close it with dismissSafely. The three progress and
 * dismiss methods do nothing unless the dialog is showing. All four catch and print any exception
 * rather than throwing it.
 */
package com.ralrolor.analyzer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseDialog;
import com.ralrolor.analyzer.binding.ProgressFrameBinding;

public class LoadingDialog extends BaseDialog {

	Context context;
	public ProgressFrameBinding binding;
	/**
	 * Running total sent to the bar. It only changes while the dialog is showing:
	 * resetProgress(10) followed by three incrementProgress(2) calls leaves it at 6.
	 */
	int progress = 0;

	public LoadingDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.context = context;
	}
	
	public void incrementProgress(int offset)
	{
		if (isShowing())
		{
			try
			{
				this.progress += offset;
				this.binding.progressBar.setProgress(this.progress);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void dismissSafely()
	{
		if (isShowing())
		{
			try
			{
				dismiss();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * This is ignored unless the dialog is already showing, so call it after showSafely. The count
	 * is zeroed before the new maximum is set.
	 */
	public void resetProgress(int max)
	{
		if (isShowing())
		{
			try
			{
				this.progress = 0;
				this.binding.progressBar.setProgress(0.0F);
				this.binding.progressBar.setMax(max);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void showSafely()
	{
		try
		{
			if (!isShowing())
			{
				show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.wheel_loader,null, false);
		setContentView(binding.getRoot());
		// The back key and outside touches cannot close this dialog, so dismissSafely is how it
		// gets closed.
		setCancelable(false);

		// Sizes scale with designWidth against a 720 base. At 1080 the frame is 1080*250/720 = 375
		// px, and the bar sized below is 150 px.
		int dialogSize = appSettings.designWidth*250/720;
		FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(dialogSize, dialogSize, Gravity.CENTER);
		this.binding.mainFrame.setLayoutParams(mainParams);

		int loaderSize = appSettings.designWidth*100/720;
		FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(loaderSize, loaderSize,Gravity.CENTER);
		this.binding.progressBar.setLayoutParams(loaderParams);
	}
}
