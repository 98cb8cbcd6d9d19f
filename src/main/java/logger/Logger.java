package logger;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps log lines in memory until flush writes them, in order, under one tag.
 */
public final class Logger {

    private static final String TAG = "Logger";

    private static final List<Integer> priorities = new ArrayList<>();
    private static final List<String> messages = new ArrayList<>();

    public static synchronized void log(String message, int priority) {
        priorities.add(priority);
        messages.add(message);
    }

    public static void info(String message) {
        log(message, Log.INFO);
    }

    public static synchronized void flush() {
        for (int i = 0; i < messages.size(); i++) {
            Log.println(priorities.get(i), TAG, messages.get(i));
        }
        priorities.clear();
        messages.clear();
    }

    /**
     * Writes the line at once, without keeping it.
     */
    public static void logAt(String message, int priority) {
        Log.println(priority, TAG, message);
    }
}
