/*
 * Lets collection fail fast: when the collector is a ThrowingCollector, its stored failure is
 * rethrown unchecked before the source is collected.
 */
package app.flow;

/**
 * Flow 异常工具类
 */
final class FlowExceptions {

    /**
     * 若 collector 是 ThrowingCollector，则抛出其保存的异常
     *
     * @param collector FlowCollector
     */
    public static final void checkForError(FlowCollector<?> collector) {
        if (collector instanceof ThrowingCollector) {
            throw sneakyThrow(((ThrowingCollector) collector).failure);
        }
    }

    /**
     * 以非受检方式抛出任意异常
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The unchecked cast to E lets a checked exception leave without a throws clause, and the
        // RuntimeException return type lets callers write throw.
        throw (E) thrown;
    }
}
