package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * SafeFlow 创建工具类
 */
final class SafeFlowFactory {

    /**
     * 创建 Flow
     *
     * @param builder 构建器
     * @param <T> Flow 元素类型
     * @return 创建的 Flow
     */
    public static final <T> Flow<T> create(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> builder) {
        // The builder is not checked here; a null builder fails only when the flow is collected.
        return new SafeFlow<>(builder);
    }
}
