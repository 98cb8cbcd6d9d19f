// Stand-in for the Flutter engine's plug-in API, which is not served here: only the members that
// this plug-in calls or implements.
package io.flutter.plugin.common;

public final class EventChannel {

    /**
     * Pushes events to the Flutter side of the stream.
     */
    public interface EventSink {
        /**
         * Unlike Flutter's EventSink, which also has error and endOfStream, this one has only
         * success, so a lambda can implement it.
         */
        void success(Object event);
    }

    /**
     * What the engine calls when Flutter starts and stops listening to the stream.
     */
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }
}
