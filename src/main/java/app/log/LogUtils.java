/*
 * Forwards messages to Logger at info level or a given priority after shortening long ones, and
 * exposes Logger's flush.
 */
package app.log;

import logger.Logger;

public final class LogUtils {
    
    public static void logInfo(String message) {
        Logger.info(truncateMessage(message));
    }

    public static void logMessage(String message, int priority) {
        Logger.log(truncateMessage(message), priority);
    }

    /**
     * Truncates messages of 124 or more characters to 124 characters followed by "..."
     */
    private static String truncateMessage(String message) {
        // 128 - 4 is 124. A 124-character message becomes its first 124 characters plus "...", 127
        // in all, while 123 characters pass unchanged. A null message throws NullPointerException.
        if (message.length() >= 128 - 4) {
            return message.substring(0, 128 - 4) + "...";
        }
        return message;
    }

    public static void flushLogs() {
        Logger.flush();
    }
    
    public static void logMessageAt(String message, int priority) {
        Logger.logAt(truncateMessage(message), priority);
    }
}
