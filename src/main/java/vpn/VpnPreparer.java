/*
 * Starts the VPN preparation intent from the helper, if there is one.
 */
package vpn;

import android.content.Intent;
import android.util.Log;

import helper.VpnHelper;

/**
 * 辅助 VPN 客户端进入准备状态
 */
public class VpnPreparer {
    /**
     * Both branches return true, so the outcome arrives only through the activity result for
     * request code 1.
     */
    public static boolean prepare() {
        final Intent intent = VpnHelper.getPrepareIntent();

        if (intent != null) {
            Log.e("prepareVpn", String.valueOf(intent));
            VpnHelper.startActivityForResult(intent, 1);
            return true;
        } else {
            return true;
        }

    }

}
