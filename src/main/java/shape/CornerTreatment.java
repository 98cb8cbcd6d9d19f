package shape;

/**
 * How a corner is drawn.
 */
public class CornerTreatment {
}
