/*
 * Reports whether the active network is connected or connecting. It answers false when there is no
 * connectivity manager or no active network.
 */
package vpn;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import helper.VpnHelper;

/**
 * 网络连接检查
 */
public class NetworkChecker {
    /**
     * 检查网络是否已连接或正在连接
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = VpnHelper.getConnectivityManager();
        if (connectivityManager == null) return false;
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        return info != null
                && info.isConnectedOrConnecting();
    }
}
