package app.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {

    private static List<String> written() {
        return ShadowLog.getLogsForTag("Logger").stream().map(item -> item.type + " " + item.msg).collect(Collectors.toList());
    }

    @Test
    public void keptLinesShowOnlyAtFlushCutTo124Characters() {
        LogUtils.logInfo("x".repeat(200));
        LogUtils.logMessage("second", Log.WARN);
        LogUtils.logMessageAt("now", Log.ERROR);

        assertEquals(List.of(Log.ERROR + " now"), written());

        LogUtils.flushLogs();
        assertEquals(List.of(Log.ERROR + " now", Log.INFO + " " + "x".repeat(124) + "...", Log.WARN + " second"),
                written());

        LogUtils.flushLogs();
        assertEquals(3, written().size());
    }
}
