package app.vpn;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import base.CommandBase;
import top.oneconnectapi.app.core.OpenVPNService;

public class EnsureService extends CommandBase
{

    @Override
    public void execute(MethodCall args, MethodChannel.Result result) {
        // The service is started only when no instance exists.
        if (OpenVPNService.getInstance() == null) {
            OpenVPNService.start();
        }
        // The status is read after any start, for both the state push and the reply; the channel
        // can't carry the service object itself.
        sendState(manager.getStatus());
        result.success(manager.getStatus());
    }
}
