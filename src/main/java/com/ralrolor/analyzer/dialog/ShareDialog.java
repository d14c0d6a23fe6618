/*
 * Displays an image that ShareImageTask builds from a list of profiles, and saves that image as a
 * PNG under external storage. The user can then copy its caption and send the file through the
 * system share chooser. showFollowers resizes the photo frame, resets the click state and starts
 * the task. The task calls back either to reveal the next button or to hide it and show a toast.
 * imagePath, caption, follower, type and shared carry state from those callbacks to the click
 * handler. onCreate must run before showFollowers, because it creates binding.
 */
package com.ralrolor.analyzer.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseDialog;
import com.ralrolor.analyzer.binding.BaseHeaderBinding;

import app.tasks.ShareImageTask;

import flutter.android.model.FollowerData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Share dialog. showFollowers starts ShareImageTask, which ends in onImageReady or onError. A
 * first click on next then copies the caption and shows how to share, and a second click shares
 * the saved image.
 */
public class ShareDialog extends BaseDialog implements View.OnClickListener, ShareImageTask.ShareListener {

	Context context;
	BaseHeaderBinding binding;
	/**
	 * Both are filled in onImageReady. imagePath stays null until the PNG has been written
	 * successfully.
	 */
	String imagePath,caption;
	FollowerData follower;
	int type;
	/**
	 * Reset in showFollowers, so a dialog reused for another follower starts again at the caption
	 * step.
	 */
	boolean shared = false;

	public ShareDialog(Context context)
	{
		super(context, R.style.DialogTheme);
		this.context = context;
	}

	/**
	 * This is called by ShareImageTask. It reveals the share button and saves the image. If saving
	 * fails, imagePath stays null and clicks on next do nothing.
	 */
	@Override
	public void onImageReady(Bitmap image, String caption) {
		this.binding.progress.setVisibility(View.GONE);
		this.binding.next.setVisibility(View.VISIBLE);
		this.binding.info.setVisibility(View.VISIBLE);
		this.caption = caption;
		this.binding.photo.setImageBitmap(image);
		this.imagePath = saveBitmap(image);
	}

	/**
	 * The next button and progress stay gone and info stays hidden, so the dialog offers no action
	 * until showFollowers is called again.
	 */
	@Override
	public void onError(String error) {
		this.binding.progress.setVisibility(View.GONE);
		this.binding.next.setVisibility(View.GONE);
		showToast(context, error);
	}

	public String saveBitmap(Bitmap bitmap)
	{
		// The file goes into a folder named by appSettings.analyzerName at the root of external
		// storage.
		File sdCardDirectory = new File(Environment.getExternalStorageDirectory(), appSettings.analyzerName);
		// have the object build the directory structure, if needed.
		if (!sdCardDirectory.exists()) {
			sdCardDirectory.mkdirs();
		}
		String fileName;
		// Type 66 picks the _topCommenter suffix and any other type picks _topLiker, so username
		// user1 gives user1_topLiker.png. FileOutputStream overwrites an existing file of that
		// name.
		if (type == 66)
			fileName = follower.getUsername() + "_topCommenter.png";
		else
			fileName = follower.getUsername() + "_topLiker.png";
		// create a File object for the output file
		File imageFile = new File(sdCardDirectory, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(imageFile);
			// PNG is lossless, so compress ignores the quality value 100.
			bitmap.compress(Bitmap.CompressFormat.PNG,100,fos);
			fos.flush();
			fos.close();
			return imageFile.getAbsolutePath();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void showFollowers(FollowerData follower, ArrayList<FollowerData> profiles, int type, boolean isSelf)
	{
		// The photo frame is square. With a 1080 px width, 1080*640/720 = 960 and 960*1750/1400 =
		// 1200 px.
		int containerSize = appSettings.designWidth*640/720*1750/1400;
		LinearLayout.LayoutParams containerParams = createLinearParams(containerSize, containerSize);
		this.binding.photoFrame.setLayoutParams(containerParams);

		this.binding.info.setVisibility(View.GONE);
		// Clears the previous image so that an older result is not shown while the task runs.
		this.binding.photo.setImageResource(0);
		this.binding.next.setText(context.getResources().getString(R.string.share));
		this.shared = false;
		this.follower = follower;
		this.type = type;
		// This changes the caller's list: the chosen follower is inserted first, ahead of the
		// other profiles passed to the task.
		profiles.add(0, this.follower);
		this.binding.progress.setVisibility(View.VISIBLE);
		this.binding.next.setVisibility(View.GONE);
		// The task reports back through this dialog as its ShareListener, via onImageReady or
		// onError.
		ShareImageTask shareImageTask = new ShareImageTask(context,profiles, type, isSelf,this);
		shareImageTask.execute();
	}

	public void shareImage()
	{
		// This is only reached after onClick has checked that imagePath is not null. The chooser
		// title is fixed text, not a resource.
		Uri uri = Uri.fromFile(new File(this.imagePath));
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, uri);
		context.startActivity(Intent.createChooser(share, "Share to"));
	}

	@Override
	public void onClick(View view) {
		// next is the only view given this listener.
		if (view == this.binding.next)
		{
			if (this.imagePath != null)
			{
				if (this.shared)
				{
					shareImage();
				}
				else
				{
					this.shared = true;
					// The frame shrinks for the instructions image. At width 1080 it becomes
					// 960*800/720 = 1066 px, down from 1200.
					int containerSize = appSettings.designWidth * 640 / 720 * 800 / 720;
					LinearLayout.LayoutParams containerParams = createLinearParams(containerSize, containerSize);
					containerParams.bottomMargin = appSettings.designHeight * 10 / 1280;
					this.binding.photoFrame.setLayoutParams(containerParams);

					this.binding.photo.setImageResource(R.drawable.share_info);
					this.binding.next.setText(context.getResources().getString(R.string.share));
					// The caption is copied during this first click, so it is already on the
					// clipboard when the next click opens the chooser.
					ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("caption", this.caption);
					clipboard.setPrimaryClip(clip);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.dialog_share,null, false);
		setContentView(this.binding.getRoot());
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		appSettings.scaleTextSize(this.binding.next, 33);

		FrameLayout.LayoutParams params = createFrameParams(appSettings.designWidth * 660 / 720, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		this.binding.mainLinear.setLayoutParams(params);
		this.binding.mainLinear.setPadding(appSettings.designHeight*10/1280,appSettings.designHeight*10/1280,appSettings.designHeight*10/1280,appSettings.designHeight*10/1280);

		int containerSize = appSettings.designWidth*640/720*1750/1400;
		LinearLayout.LayoutParams containerParams = createLinearParams(containerSize, containerSize);
		this.binding.photoFrame.setLayoutParams(containerParams);

		int loaderSize = appSettings.designWidth*100/720;
		FrameLayout.LayoutParams loaderParams = createFrameParams(loaderSize, loaderSize, Gravity.CENTER);
		this.binding.progress.setLayoutParams(loaderParams);

		// The next button is 250/720 of designWidth wide with a 216:90 aspect, for example 375 by
		// 156 px at 1080.
		LinearLayout.LayoutParams titleParams = createLinearParams(appSettings.designWidth*250/720, appSettings.designWidth*250/720*90/216);
		this.binding.next.setLayoutParams(titleParams);
		// The info strip is 640/720 of designWidth wide with a 720:151 aspect, giving 960 by 201
		// px at 1080.
		LinearLayout.LayoutParams iconParams = createLinearParams(appSettings.designWidth*640/720, appSettings.designWidth*640/720*151/720);
		iconParams.bottomMargin = appSettings.designHeight*10/1280;
		this.binding.info.setLayoutParams(iconParams);

		this.binding.next.setOnClickListener(this);
		// Both start hidden, and onImageReady reveals them once an image exists.
		this.binding.next.setVisibility(View.GONE);this.binding.info.setVisibility(View.GONE);
	}
}
