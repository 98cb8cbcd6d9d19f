package app.vpn;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import base.CommandBase;
import helper.VpnHelper;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The plug-in's start: the engine hands it the method calls and the state stream.
 */
public class VpnPlugin implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler {

    /**
     * The sink of the listening stream, which CommandBase.sendState pushes to.
     */
    private static EventChannel.EventSink eventSink;

    private final Map<String, CommandBase> commands = new HashMap<>();

    public VpnPlugin(Activity activity) {
        VpnHelper.setActivity(activity);
        commands.put("startVpn", new StartVpn());
        commands.put("disconnectVpn", new DisconnectVpn());
        commands.put("ensureService", new EnsureService());
        commands.put("getStats", new GetStats());
        commands.put("getVpnInfo", new GetVpnInfo());
        commands.put("stateListener", new StateListener());
    }

    public static EventChannel.EventSink getEventSink() {
        return eventSink;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        CommandBase command = commands.get(call.method);
        if (command == null) {
            result.notImplemented();
            return;
        }
        command.execute(call, result);
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }
}
