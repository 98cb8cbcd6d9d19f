/*
 * Replies to the channel call with whatever VpnPreparer.prepare returns, and ignores the call's
 * arguments.
 */
package app.vpn;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import base.CommandBase;
import vpn.VpnPreparer;

public class GetVpnInfo extends CommandBase
{

    @Override
    public void execute(MethodCall args, MethodChannel.Result result) {

        result.success(VpnPreparer.prepare());
    }
}
