/*
 * Builds a server from the channel call's arguments, rejects it when it is missing or has an empty
 * OpenVPN config, and otherwise hands it to the manager and starts it.
 */
package app.vpn;

import android.text.TextUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import model.ServerModel;
import base.CommandBase;
import vpn.ServerMapper;

public class StartVpn extends CommandBase
{
    @Override
    public void execute(MethodCall args, MethodChannel.Result result) {
        // args::argument lets the mapper look up each argument by key.
        ServerModel server = ServerMapper.fromMap(args::argument);
        if (server == null || TextUtils.isEmpty(server.getOvpn())) {
            result.error("-2", "OpenVPN Config is required", "");
            return;
        }
        // The server is set before init and start, and the reply is success with null.
        manager.setServer(server);
        manager.init();
        manager.start();
        result.success(null);
    }
}
