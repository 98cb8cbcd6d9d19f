/*
 * Drives the VPN plug-in as the Flutter engine would: it listens to the plug-in's event stream
 * with a sink that prints each pushed state, then sends named method calls whose replies are
 * printed. After that it writes one PEM object to a string, takes the first element of a
 * two-element flow, and measures a shape with half-size corners, printing each outcome.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Looper;

import app.flow.FlowUtils;
import app.pem.PemHeader;
import app.pem.PemHeaderEntry;
import app.pem.PemObject;
import app.pem.PemWriter;
import app.vpn.VpnPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shape.ShapeAppearanceModel;

/**
 * The example: it does the Flutter engine's part for the plug-in, then uses the libraries, and
 * prints what each answers. Run it with the README's command; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnExample {

    /**
     * Each call gets its own anonymous result, so every printed line carries the method name,
     * whichever of the three replies the plug-in gives.
     */
    private static void send(VpnPlugin plugin, String method, Map<String, Object> arguments) {
        plugin.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                System.out.println(method + " answered: " + result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                System.out.println(method + " failed: " + errorCode + " " + errorMessage);
            }

            @Override
            public void notImplemented() {
                System.out.println(method + " is not implemented");
            }
        });
        // The engine's main thread delivers the local broadcasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VpnPlugin plugin = new VpnPlugin(activity);
        // The sink is handed over before any method call, so states pushed while the later calls
        // run have somewhere to go.
        plugin.onListen(null, state -> System.out.println("state pushed: " + state));
        send(plugin, "stateListener", null);
        send(plugin, "getVpnInfo", null);
        send(plugin, "ensureService", null);
        send(plugin, "startVpn", Map.of("country", "NL", "ovpn", "client\nremote vpn.example 1194 udp\n",
                "ovpnUserName", "user", "ovpnUserPassword", "secret"));
        send(plugin, "getStats", null);
        send(plugin, "disconnectVpn", null);

        StringWriter pem = new StringWriter();
        try (PemWriter writer = new PemWriter(pem)) {
            writer.writeObject(new PemObject(new PemHeader("MESSAGE",
                    List.of(new PemHeaderEntry("Comment", "example")),
                    "Hello from the PEM writer".getBytes(StandardCharsets.UTF_8))));
        }
        // Printed after the try block, so it shows what the writer produced up to its close.
        System.out.print(pem);

        // The flow's body emits two elements and returns what the second emit returns. The
        // continuation has an empty context and drops anything it is resumed with, so only a value
        // that first returns straight away is printed.
        Object first = FlowUtils.first(FlowUtils.<String>createFlow((collector, continuation) -> {
            collector.emit("first", continuation);
            return collector.emit("second", continuation);
        }), new Continuation<String>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        });
        System.out.println("first element: " + first);

        // Against the 80 by 40 bounds, the half size measures 20, half of the 40. The shape test
        // gets the same 20 from its 100 by 40 bounds.
        ShapeAppearanceModel shape = ShapeAppearanceModel.builder()
                .setAllCornerSizes(ShapeAppearanceModel.RELATIVE_HALF_SIZE).build();
        System.out.println("shape with half-size corners is a round rect: " + shape.isRoundRect(new RectF(0, 0, 80, 40))
                + ", corner size " + shape.getTopLeftCornerSize().getCornerSize(new RectF(0, 0, 80, 40)));
    }
}
