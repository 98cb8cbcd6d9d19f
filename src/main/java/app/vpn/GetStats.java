/*
 * Replies to the channel call with the JSON from ConnectStateReporter, which StateListener updates
 * on each state broadcast.
 */
package app.vpn;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import base.CommandBase;
import vpn.ConnectStateReporter;

public class GetStats extends CommandBase
{
    @Override
    public void execute(MethodCall args, MethodChannel.Result result) {
        result.success(ConnectStateReporter.toJson());
    }
}
