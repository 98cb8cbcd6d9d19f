// Stand-in for the Flutter engine's plug-in API, which is not served here: only the members that
// this plug-in calls.
package io.flutter.plugin.common;

import java.util.Map;

/**
 * A method call from Flutter: the method's name and its arguments, a map or null.
 */
public final class MethodCall {

    public final String method;

    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * The argument under the given key, or null when there are no arguments.
     */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        // Only a map is read here, while Flutter's MethodCall also reads a key from a JSONObject.
        // Like this cast, Flutter's class throws ClassCastException for other argument types.
        return (T) ((Map<?, ?>) arguments).get(key);
    }
}
