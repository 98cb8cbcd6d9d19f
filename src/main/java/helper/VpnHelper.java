package helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.VpnService;

/**
 * Holds the host's Activity for the commands.
 */
public class VpnHelper {

    private static Activity activity;

    public static void setActivity(Activity hostActivity) {
        activity = hostActivity;
    }

    public static Context getContext() {
        return activity;
    }

    public static ConnectivityManager getConnectivityManager() {
        if (activity == null) {
            return null;
        }
        return (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The intent that asks for VPN consent, or null when it is given already.
     */
    public static Intent getPrepareIntent() {
        return VpnService.prepare(activity);
    }

    public static void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
