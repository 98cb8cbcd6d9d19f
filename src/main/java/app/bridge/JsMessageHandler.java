/*
 * Declares a bridge message handler in Kotlin coroutine form: it takes string arguments, a
 * suspending success callback given a JSONObject and a suspending error callback given a String.
 */
package app.bridge;

import kotlin.jvm.functions.Function2;

import java.util.Map;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface JsMessageHandler {

    Object handle(
      Map<String, String> args,
      Function2<? super JSONObject, ? super Continuation<? super Unit>, ? extends Object> onSuccess,
      Function2<? super String, ? super Continuation<? super Unit>, ? extends Object> onError,
      Continuation<? super Unit> continuation
   );
}
