package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Flow 工具类
 */
public final class FlowUtils {

    /**
     * 根据谓词由源 Flow 生成新的 Flow
     *
     * @param source 源 Flow
     * @param predicate 谓词
     * @param <T> Flow 元素类型
     * @return 新的 Flow
     */
    public static final <T> Flow<T> buffer(
        Flow<? extends T> source,
        Function2<? super T, ? super Continuation<? super Boolean>, ? extends Object> predicate
    ) {
        // The predicate is a suspend function, and its Boolean answer comes through its
        // continuation.
        return FlowBuffer.buffer(source, predicate);
    }

    /**
     * 将源 Flow 的所有元素交给 collector
     *
     * @param collector FlowCollector 处理函数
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
        // See FlowCollectHelper: a ThrowingCollector fails before collection, and any
        // non-suspended result is returned as Unit.
        return FlowCollectHelper.collect(collector, source, continuation);
    }

    /**
     * 创建 Flow
     *
     * @param builder 构建器
     * @param <T> Flow 元素类型
     * @return 创建的 Flow
     */
    public static final <T> Flow<T> createFlow(
        Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> builder
    ) {
        // The builder is wrapped in SafeFlow and runs again on every collectSafely call, with that
        // call's collector.
        return SafeFlowFactory.create(builder);
    }

    /**
     * 获取 Flow 的第一个元素
     *
     * @param source 源 Flow
     * @param continuation 协程 Continuation
     * @param <T> Flow 元素类型
     * @return 第一个元素或挂起标记
     */
    public static final <T> Object first(
        Flow<? extends T> source,
        Continuation<? super T> continuation
    ) {
        // Returns COROUTINE_SUSPENDED or the first element; FlowFirst decides what happens on an
        // empty flow.
        return FlowFirst.first(source, continuation);
    }

    /**
     * 若 collector 是 ThrowingCollector，则抛出其保存的异常
     *
     * @param collector FlowCollector
     */
    public static final void ensureActive(FlowCollector<?> collector) {
        // The stored failure is thrown unchecked, so no throws clause is needed; any other
        // collector passes through untouched.
        FlowExceptions.checkForError(collector);
    }
}
