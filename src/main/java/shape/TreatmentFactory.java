package shape;

/**
 * Creates the corner and edge treatments of a shape.
 */
final class TreatmentFactory {

    /** The cut value of cornerFamily in attrs.xml; rounded is 0. */
    private static final int CUT = 1;

    static CornerTreatment createCornerTreatment(int cornerFamily) {
        return cornerFamily == CUT ? new CutCornerTreatment() : createDefaultCornerTreatment();
    }

    static CornerTreatment createDefaultCornerTreatment() {
        return new RoundedCornerTreatment();
    }

    static EdgeTreatment createDefaultEdgeTreatment() {
        return new EdgeTreatment();
    }
}
