package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Flow 收集工具类
 */
final class FlowCollectHelper {

    /**
     * 将源 Flow 的所有元素交给 collector
     *
     * @param collector FlowCollector
     * @param source 源 Flow
     * @param continuation 协程 Continuation
     * @param <T> Flow 元素类型
     * @return 挂起标记或 Unit
     */
    public static final <T> Object collect(
        FlowCollector<? super T> collector,
        Flow<? extends T> source,
        Continuation<? super Unit> continuation
    ) {
        // The check runs first, so a ThrowingCollector fails before the source starts any work.
        FlowUtils.ensureActive(collector);
        Object result = source.collect(collector, continuation);
        // The suspension marker must pass through as is; any other return is normalised to Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
