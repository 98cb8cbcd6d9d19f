package app.flow;

/**
 * 持有当前值的 Flow
 */
public interface StateFlow<T> extends Flow<T> {

    T getValue();
}
