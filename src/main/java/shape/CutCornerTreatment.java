package shape;

/**
 * A cut corner, with the size it carries or -1.
 */
public class CutCornerTreatment extends CornerTreatment {

    float size = -1;

    public CutCornerTreatment() {
    }

    public CutCornerTreatment(float size) {
        this.size = size;
    }
}
