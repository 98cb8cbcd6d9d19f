// Stand-in for the Flutter engine's plug-in API, which is not served here: only the members that
// this plug-in calls or implements.
package io.flutter.plugin.common;

/**
 * Unlike Flutter's MethodChannel, this class has no constructor taking a messenger and channel
 * name, nor setMethodCallHandler or invokeMethod; it only holds the two interfaces.
 */
public final class MethodChannel {

    /**
     * The reply to one method call.
     */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    /**
     * What the engine calls for each method call on the channel.
     */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
