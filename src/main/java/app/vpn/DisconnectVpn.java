package app.vpn;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import state.VpnState;
import base.CommandBase;

public class DisconnectVpn extends CommandBase
{
    @Override
    public void execute(MethodCall args, MethodChannel.Result result) {
        // The status is read and sent before the tunnel stops and the disconnected state value is
        // pushed.
        result.success(manager.getStatus());
        manager.stop();
        sendState(VpnState.disconnected.getValue());
    }
}
