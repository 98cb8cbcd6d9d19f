package base;

import app.vpn.VpnPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import vpn.VpnManager;

/**
 * One command of the plug-in, run for the method call of its name.
 */
public abstract class CommandBase {

    /**
     * One manager shared by all commands.
     */
    protected static final VpnManager manager = new VpnManager();

    public abstract void execute(MethodCall args, MethodChannel.Result result);

    /**
     * Pushes the state to the sink kept by the plug-in; dropped while Flutter does not listen.
     */
    protected void sendState(Object state) {
        EventChannel.EventSink sink = VpnPlugin.getEventSink();
        if (sink != null) {
            sink.success(state);
        }
    }
}
