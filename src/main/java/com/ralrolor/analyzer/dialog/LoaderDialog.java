/*
 * Shows a non-cancelable spinner dialog sized from the design width. Callers open and close it
 * with showSafely and dismissSafely, which skip the call when the state already matches and print
 * any exception instead of letting it propagate.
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
import com.ralrolor.analyzer.binding.FrameProgressBinding;

public class LoaderDialog extends BaseDialog {

    Context context;
    FrameProgressBinding binding;

    public LoaderDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    /**
     * Checks isShowing first, so a dismiss on a closed loader does nothing. An exception from
     * dismiss is printed and swallowed.
     */
    public void dismissSafely() {
        if (isShowing()) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The isShowing check is inside the try, so any failure while showing, including from the
     * check, is only printed.
     */
    public void showSafely() {
        try {
            if (!isShowing()) {
                show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.loader, null, false);
        this.setContentView(this.binding.getRoot());
        // Not cancelable, so the loader closes only through dismiss or dismissSafely.
        this.setCancelable(false);
        // With designWidth 720, the frame is 220 square and the progress bar 90 square, both
        // centered.
        int size = ((appSettings.designWidth * 220) / 720);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        binding.frame.setLayoutParams(params);
        size = ((appSettings.designWidth * 90) / 720);
        params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        binding.progressBar.setLayoutParams(params);
    }
}
