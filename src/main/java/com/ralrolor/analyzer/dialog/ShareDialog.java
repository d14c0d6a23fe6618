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
 * click on headerText then shares the saved image.
 */
public class ShareDialog extends BaseDialog implements View.OnClickListener, ShareImageTask.ShareListener {

	Context context;
	BaseHeaderBinding binding;
	String imagePath,caption;
	FollowerData follower;
	int type;
	boolean shared = false;

	public ShareDialog(Context context)
	{
		super(context, R.style.DialogTheme);
		this.context = context;
	}

	/**
	 * This is called by ShareImageTask. It reveals the share button and saves the image. If saving
	 * fails, imagePath stays null and headerText clicks do nothing.
	 */
	@Override
	public void onImageReady(Bitmap image, String caption) {
		this.binding.progressBar.setVisibility(View.GONE);
		this.binding.headerText.setVisibility(View.VISIBLE);
		this.binding.headerIcon.setVisibility(View.VISIBLE);
		this.caption = caption;
		this.binding.closeButton.setImageBitmap(image);
		this.imagePath = saveBitmap(image);
	}

	@Override
	public void onError(String error) {
		this.binding.progressBar.setVisibility(View.GONE);
		this.binding.headerText.setVisibility(View.GONE);
		showError(context, error);
	}

	public String saveBitmap(Bitmap bitmap)
	{
		// Missing folders under the external storage directory are created first.
		File sdCardDirectory = new File(Environment.getExternalStorageDirectory(), ScreenUtils.folderName);
		// have the object build the directory structure, if needed.
		if (!sdCardDirectory.exists()) {
			sdCardDirectory.mkdirs();
		}
		String fileName;
		// Type 66 names the file topCommenter and any other type names it topLiker. Repeating the
		// same username and type overwrites the earlier file.
		if (type == 66)
			fileName = follower.getUsername() + "_topCommenter.png";
		else
			fileName = follower.getUsername() + "_topLiker.png";
		// create a File object for the output file
		File logFile = new File(sdCardDirectory, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(logFile);
			bitmap.compress(Bitmap.CompressFormat.PNG,100,fos);
			fos.flush();
			fos.close();
			return logFile.getAbsolutePath();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void showFollowers(FollowerData follower, ArrayList<FollowerData> me, int type, boolean first)
	{
		// The container is square. With a 1080 px width, 1080*640/720 = 960 and 960*1750/1400 =
		// 1200 px.
		int containerSize = ScreenUtils.screenWidth*640/720*1750/1400;
		LinearLayout.LayoutParams buttonParams = linearParams(containerSize, containerSize);
		this.binding.container.setLayoutParams(buttonParams);

		this.binding.headerIcon.setVisibility(View.GONE);
		// Clears the previous image so it is not shown while the new one loads.
		this.binding.closeButton.setImageResource(0);
		this.binding.headerText.setText(context.getResources().getString(R.string.share));
		this.shared = true;
		this.follower = follower;
		this.type = type;
		// This inserts the follower at index 0 of the caller's list. Reusing the same list adds it
		// again on each call.
		me.add(0, this.follower);
		this.binding.progressBar.setVisibility(View.VISIBLE);
		this.binding.headerText.setVisibility(View.GONE);
		ShareImageTask shareImageTask = new ShareImageTask(context,me, type, first,this);
		// The header stays hidden until the task calls back, which prevents sharing before an
		// image exists.
		shareImageTask.execute();
	}

	public void shareImage()
	{
		Uri uri = Uri.fromFile(new File(this.imagePath));
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, uri);
		context.startActivity(Intent.createChooser(share, "Share to"));
	}

	@Override
	public void onClick(View view) {
		// headerText is the only view given this listener.
		if (view == this.binding.headerText)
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
					// A smaller square than showFollowers uses: 1080 gives 960*800/720 = 1066 px.
					int containerSize = ScreenUtils.screenWidth * 640 / 720 * 800 / 720;
					LinearLayout.LayoutParams buttonParams = linearParams(containerSize, containerSize);
					buttonParams.bottomMargin = ScreenUtils.screenHeight * 10 / 1280;
					this.binding.container.setLayoutParams(buttonParams);

					this.binding.closeButton.setImageResource(R.drawable.share_info);
					this.binding.headerText.setText(context.getResources().getString(R.string.share));
					// On this first click the caption is copied to the clipboard. The next click
					// shares.
					ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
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
		ScreenUtils.scaleTextSize(this.binding.headerText, 33);

		FrameLayout.LayoutParams params = frameParams(ScreenUtils.screenWidth * 660 / 720, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		this.binding.headerLayout.setLayoutParams(params);
		this.binding.headerLayout.setPadding(ScreenUtils.screenHeight*10/1280,ScreenUtils.screenHeight*10/1280,ScreenUtils.screenHeight*10/1280,ScreenUtils.screenHeight*10/1280);

		int containerSize = ScreenUtils.screenWidth*640/720*1750/1400;
		LinearLayout.LayoutParams buttonParams = linearParams(containerSize, containerSize);
		this.binding.container.setLayoutParams(buttonParams);

		int loaderSize = ScreenUtils.screenWidth*100/720;
		FrameLayout.LayoutParams loaderParams = frameParams(loaderSize, loaderSize, Gravity.CENTER);
		this.binding.progressBar.setLayoutParams(loaderParams);

		// The button keeps a 216:90 aspect. 1080 gives 375 px wide and 375*90/216 = 156 px high.
		LinearLayout.LayoutParams buttonParams2 = linearParams(ScreenUtils.screenWidth*250/720, ScreenUtils.screenWidth*250/720*90/216);
		this.binding.headerText.setLayoutParams(buttonParams2);
		// 1080 gives a 960 px wide icon, 960*151/720 = 201 px high.
		LinearLayout.LayoutParams iconParams = linearParams(ScreenUtils.screenWidth*640/720, ScreenUtils.screenWidth*640/720*151/720);
		iconParams.bottomMargin = ScreenUtils.screenHeight*10/1280;
		this.binding.headerIcon.setLayoutParams(iconParams);

		this.binding.headerText.setOnClickListener(this);
		// Both stay hidden until onImageReady.
		this.binding.headerText.setVisibility(View.GONE);this.binding.headerIcon.setVisibility(View.GONE);
	}
}
