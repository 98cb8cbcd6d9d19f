// Stand-in for the VPN tunnel's device-level service, which can't run here. It keeps the profile and
// credentials it is handed and reports its state as the engine does, through local
// "connectionState" broadcasts; it opens no tunnel and moves no bytes.
package top.oneconnectapi.app.core;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OpenVPNService {

    private static OpenVPNService instance;

    private String state = "DISCONNECTED";
    private String profile;
    private String userName;
    private String password;

    /**
     * The running service, or null until start.
     */
    public static OpenVPNService getInstance() {
        return instance;
    }

    public static void start() {
        instance = new OpenVPNService();
    }

    /**
     * Takes the ovpn profile and credentials and reports the connection through the context's
     * local broadcasts.
     */
    public void connect(Context context, String profile, String userName, String password) {
        this.profile = profile;
        this.userName = userName;
        this.password = password;
        report(context, "CONNECTING");
        report(context, "CONNECTED");
    }

    /**
     * Stops the connection and reports it through the context's local broadcasts.
     */
    public void disconnect(Context context) {
        report(context, "DISCONNECTED");
    }

    public String getState() {
        return state;
    }

    private void report(Context context, String state) {
        this.state = state;
        Intent intent = new Intent("connectionState");
        intent.putExtra("state", state);
        intent.putExtra("duration", "00:00:00");
        intent.putExtra("lastPacketReceive", "0");
        intent.putExtra("byteIn", "0");
        intent.putExtra("byteOut", "0");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
