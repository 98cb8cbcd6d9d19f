package flowinternal;

/**
 * Stands for null where a flow's state can't hold null.
 */
public final class NullValue {

    public static final NullValue INSTANCE = new NullValue();

    private NullValue() {
    }
}
