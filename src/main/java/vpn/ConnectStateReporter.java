/*
 * Keeps the latest connection figures in one static ConnectionStats shared by all callers. update
 * overwrites them, and toJson serialises whatever was set last.
 */
package vpn;

import android.util.Log;

import model.ConnectionStats;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VPN 客户端连接状态的报告辅助类
 */
public class ConnectStateReporter {
    private static final ConnectionStats stats = new ConnectionStats();

    public static void update(Long connectedOn, String byteIn, String byteOut) {
        stats.setByteOut(byteOut);
        stats.setByteIn(byteIn);
        stats.setConnectedOn(connectedOn);
    }


    public static String toJson() {
        JSONObject j = new JSONObject();
        try {
            j.put("connected_on", stats.getConnectedOn());
            j.put("byte_in", stats.getByteIn());
            j.put("byte_out", stats.getByteOut());
            return j.toString();
        } catch (JSONException e) {
            // After logging, control falls through to return null, so callers must handle a null
            // result.
            Log.e("ConnectStateHelper", e.toString());
        }
        return null;
    }


}
