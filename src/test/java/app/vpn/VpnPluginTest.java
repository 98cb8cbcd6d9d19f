package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVpnService;

import top.oneconnectapi.app.core.OpenVPNService;
import vpn.NetworkChecker;

@RunWith(RobolectricTestRunner.class)
public class VpnPluginTest {

    private Activity activity;
    private VpnPlugin plugin;
    /** What Flutter sees, in order: "pushed:" states and "success:"/"error:" answers. */
    private final List<Object> seen = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new VpnPlugin(activity);
        plugin.onListen(null, event -> seen.add(event));
    }

    private void call(String method, Map<String, Object> arguments) {
        plugin.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                seen.add(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                seen.add("error " + errorCode);
            }

            @Override
            public void notImplemented() {
                seen.add("notImplemented");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void broadcast(String state, String byteIn, String byteOut) {
        Intent intent = new Intent("connectionState").putExtra("state", state);
        if (byteIn != null) {
            intent.putExtra("byteIn", byteIn).putExtra("byteOut", byteOut);
        }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject stats() throws Exception {
        call("getStats", null);
        return new JSONObject((String) seen.get(seen.size() - 1));
    }

    private void startVpn(String ovpn) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("country", "NL");
        arguments.put("ovpn", ovpn);
        arguments.put("ovpnUserName", "user");
        arguments.put("ovpnUserPassword", "secret");
        call("startVpn", arguments);
    }

    @Test
    public void startVpnConnectsTheServerAndIsSeenThroughTheStateListener() throws Exception {
        call("stateListener", null);
        startVpn("client\nremote vpn.example 1194\n");

        // stateListener's and startVpn's answers come before the broadcast states.
        assertEquals(Arrays.asList(null, null), seen.subList(0, 2));
        assertTrue(seen.indexOf("CONNECTING") >= 0);
        assertTrue(seen.indexOf("CONNECTING") < seen.lastIndexOf("CONNECTED"));
        assertTrue(stats().has("connected_on"));
    }

    @Test
    public void startVpnWithoutOvpnAnswersErrorAndStartsNothing() {
        call("stateListener", null);
        startVpn("");

        assertEquals(Arrays.asList(null, "error -2"), seen);
    }

    @Test
    public void disconnectVpnAnswersTheStatusThenStopsTheTunnelAndPushesDisconnected() {
        startVpn("client\n");
        seen.clear();
        call("disconnectVpn", null);
        assertEquals(List.of("connected", "disconnected"), seen.subList(0, 2));

        seen.clear();
        call("disconnectVpn", null);
        assertEquals(List.of("disconnected", "disconnected"), seen.subList(0, 2));
    }

    @Test
    public void ensureServiceStartsTheServiceOnceAndAnswersItsStatus() {
        call("ensureService", null);
        OpenVPNService service = OpenVPNService.getInstance();
        call("ensureService", null);

        assertNotNull(service);
        assertSame(service, OpenVPNService.getInstance());
        String status = service.getState().toLowerCase();
        assertEquals(List.of(status, status, status, status), seen);
    }

    @Test
    public void getStatsAnswersTheLastBroadcastStats() throws Exception {
        call("stateListener", null);
        broadcast("CONNECTED", "1024", "2048");

        JSONObject stats = stats();
        assertTrue(stats.getLong("connected_on") > 0);
        assertEquals("1024", stats.getString("byte_in"));
        assertEquals("2048", stats.getString("byte_out"));
    }

    @Test
    public void stateListenerPushesEachStateAsReceivedAndDefaultsTheStats() throws Exception {
        call("stateListener", null);
        broadcast("Reconnecting", null, null);

        assertNull(seen.get(0));
        assertEquals("Reconnecting", seen.get(seen.size() - 1));
        JSONObject stats = stats();
        assertFalse(stats.has("connected_on"));
        assertEquals("0", stats.getString("byte_in"));
        assertEquals("0", stats.getString("byte_out"));
    }

    @Test
    public void stateListenerWithoutContextAnswersError() {
        plugin = new VpnPlugin(null);
        call("stateListener", null);

        assertEquals(List.of("error -2"), seen);
    }

    @Test
    public void getVpnInfoAsksForConsentOnlyWhenNeeded() {
        call("getVpnInfo", null);
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        ShadowVpnService.setPrepareResult(null);
        call("getVpnInfo", null);

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(List.of(true, true), seen);
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        call("reboot", null);

        assertEquals(List.of("notImplemented"), seen);
    }

    @Test
    public void networkCheckFollowsTheActiveNetwork() {
        NetworkChecker checker = new NetworkChecker();
        assertTrue(checker.isNetworkConnected());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        assertFalse(checker.isNetworkConnected());

        new VpnPlugin(null);
        assertFalse(checker.isNetworkConnected());
    }
}
