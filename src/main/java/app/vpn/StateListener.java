/*
 * Listens for local "connectionState" broadcasts. Each broadcast forwards its state string through
 * sendState and passes ConnectStateReporter a connection time and byte counts, which GetStats
 * later returns. execute must run once VpnHelper holds a context, or no receiver is registered.
 */
package app.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import helper.VpnHelper;
import state.ConnectState;
import base.CommandBase;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import vpn.ConnectStateReporter;

public class StateListener extends CommandBase {

    BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Logging is in its own try, so a failure there does not stop the state handling
            // below.
            try {
                Log.v("CHECKSTATE",intent.getStringExtra("state"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String state = intent.getStringExtra("state");

                // connectedOn stays null unless the lower-cased state equals the CONNECT value, in
                // which case it is the current time in milliseconds.
                Long connectedOn = null;
                if (!TextUtils.isEmpty(state)) {
                    if (ConnectState.CONNECT.getValue().equals(state.toLowerCase())) {
                        connectedOn = System.currentTimeMillis();
                    }
                }
                // sendState gets the state as read, even when it is null or empty, and only the
                // timestamp depends on the state being set.
                sendState(state);
                String duration = intent.getStringExtra("duration");
                String lastPacketReceive = intent.getStringExtra("lastPacketReceive");
                String byteIn = intent.getStringExtra("byteIn");
                String byteOut = intent.getStringExtra("byteOut");
                // Missing byte counts are reported as "0", so ConnectStateReporter gets non-null
                // strings.
                if (byteIn == null) {
                    byteIn = "0";
                }
                if (byteOut == null) {
                    byteOut = "0";
                }
                ConnectStateReporter.update(connectedOn, byteIn, byteOut);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void execute(MethodCall args, MethodChannel.Result result) {
        // Without a context there is no LocalBroadcastManager to register with, so the call fails
        // with code "-2".
        if(VpnHelper.getContext()==null){
            result.error("-2", "Initialization failed because context is null", "");
            return;
        }
        // The receiver is unregistered first, so a repeated call does not register it twice.
        LocalBroadcastManager.getInstance(VpnHelper.getContext()).unregisterReceiver(stateReceiver);
        // The filter lets only intents with action "connectionState" reach stateReceiver.
        LocalBroadcastManager.getInstance(VpnHelper.getContext())
                .registerReceiver(stateReceiver, new IntentFilter("connectionState"));
        result.success(null);
    }
}
