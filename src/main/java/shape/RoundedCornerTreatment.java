package shape;

/**
 * A rounded corner, with the size it carries or -1.
 */
public class RoundedCornerTreatment extends CornerTreatment {

    float size = -1;

    public RoundedCornerTreatment() {
    }

    public RoundedCornerTreatment(float size) {
        this.size = size;
    }
}
