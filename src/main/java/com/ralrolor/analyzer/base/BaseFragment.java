/*
 * Shared base for fragments whose resource, layout-params and themed-toast helpers all resolve
 * through requireContext(). Because requireContext() throws IllegalStateException while the
 * fragment is not attached, these helpers work only between attach and detach.
 */
package com.ralrolor.analyzer.base;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ads.AppSettings;

public class BaseFragment extends Fragment {

    public AppSettings appSettings = AppSettings.getInstance();

    public int loadColor(int resId) {
        return requireContext().getResources().getColor(resId);
    }

    public LinearLayout.LayoutParams createLinearParams(int w, int h) {
        return new LinearLayout.LayoutParams(w, h);
    }

    public String loadString(int resId) {
        return requireContext().getResources().getString(resId);
    }

    public void showToast(String message) {
        try {
            Toast toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT);
            // Styling fails over to the catch when the toast view is null or differently built;
            // the plain toast there carries the same message.
            LinearLayout layout = (LinearLayout) toast.getView();
            TextView childText = (TextView) layout.getChildAt(0);
            childText.setTypeface(appSettings.typeface);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
