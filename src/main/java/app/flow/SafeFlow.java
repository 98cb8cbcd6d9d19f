/*
 * A Flow whose collection runs a stored block with the given collector and continuation, so the
 * block decides what is emitted and when.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * 由块函数实现收集逻辑的 Flow
 */
final class SafeFlow<T> extends AbstractFlow<T> {

    private final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    /**
     * 构造 SafeFlow
     *
     * @param block 块函数
     */
    public SafeFlow(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        // The raw double cast drops the wildcards so invoke can take the collector and
        // continuation directly, and it is unchecked.
        this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
    }

    /**
     * 以 collector 执行块函数
     *
     * @param collector FlowCollector
     * @param continuation 协程 Continuation
     * @return 挂起标记或 Unit
     */
    @Override
    public Object collectSafely(
        FlowCollector<? super T> collector,
        Continuation<? super Unit> continuation
    ) {
        Object result = block.invoke(collector, continuation);
        // Any result other than the suspension marker becomes Unit, so callers see only the
        // marker, which means the block suspended and will resume later, or Unit, which means it
        // finished.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
