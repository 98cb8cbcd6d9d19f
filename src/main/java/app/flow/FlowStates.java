package app.flow;

import flowinternal.NullValue;
import internal.Symbol;

/**
 * 状态 Flow 工具类
 */
public final class FlowStates {

    /**
     * One shared instance each, returned by getNone and getPending.
     */
    private static final Symbol NONE = new Symbol("NONE");
    private static final Symbol PENDING = new Symbol("PENDING");

    /**
     * 创建 StateFlow
     *
     * @param value 初始值，为 null 时以 NullValue.INSTANCE 代替
     * @param <T> StateFlow 值类型
     * @return 创建的 StateFlow
     */
    public static final <T> StateFlow<T> stateOf(T value) {
        // Because null is replaced by NullValue.INSTANCE, the value handed to StateFlowImpl is
        // never null.
        return new StateFlowImpl<>(value == null ? NullValue.INSTANCE : value);
    }

    public static final Symbol getNone() {
        return NONE;
    }

    public static final Symbol getPending() {
        return PENDING;
    }
}
