/*
 * Reads connectivity state whenever a broadcast with extras arrives and reports it to a single
 * registered NetworkListener as connected or disconnected.
 */
package flutter.android.job;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStateReceiver extends BroadcastReceiver {
    /**
     * Stays null until the first broadcast with extras arrives; while it is null, notifyListener
     * does nothing.
     */
    protected Boolean connected = null;
    private NetworkListener listener;

    private void notifyListener() {
        if(connected != null && listener != null) {
            if(connected)
                listener.onConnected();
            else
                listener.onDisconnected();
        }
    }

    public void setListener(NetworkListener listener) {
        // A new listener replaces the old one; setting null silences notifications.
        this.listener = listener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Broadcasts with no intent or no extras are ignored, and the last known state is kept.
        if (intent != null && intent.getExtras() != null) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // A missing active network counts as disconnected. The listener is called on every
            // qualifying broadcast, even if the state has not changed.
            connected = networkInfo != null && networkInfo.isConnected();
            notifyListener();
        }
    }

    public interface NetworkListener {
        void onDisconnected();
        void onConnected();
    }

}
