package shape;

/**
 * How an edge is drawn; this one is straight.
 */
public class EdgeTreatment {
}
