/*
 * Adds a centred ProgressBar to the activity's content view and queues its removal through that
 * same view.
 */
package flutter.android.view.widget.progress;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows a spinner over the activity while its main thread is busy; it goes away with the next
 * message the main thread handles.
 */
public class ProgressHelper {

    public static void show(Activity activity) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final ProgressBar progressBar = new ProgressBar(activity);
        content.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Removal is posted rather than done at once, so the bar stays attached until the main
        // thread reaches this queued message. Each call adds its own bar and queues its own
        // removal.
        content.post(new Runnable() {
            @Override
            public void run() {
                content.removeView(progressBar);
            }
        });
    }
}
