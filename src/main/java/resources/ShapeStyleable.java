package resources;

/**
 * The styleable arrays and indexes that ShapeAppearanceModel reads, from R.
 */
public final class ShapeStyleable {

    public static final int[] SHAPE_APPEARANCE = R.styleable.ShapeAppearance;
    public static final int CORNER_FAMILY = R.styleable.ShapeAppearance_cornerFamily;
    public static final int CORNER_FAMILY_TOP_LEFT = R.styleable.ShapeAppearance_cornerFamilyTopLeft;
    public static final int CORNER_FAMILY_TOP_RIGHT = R.styleable.ShapeAppearance_cornerFamilyTopRight;
    public static final int CORNER_FAMILY_BOTTOM_RIGHT = R.styleable.ShapeAppearance_cornerFamilyBottomRight;
    public static final int CORNER_FAMILY_BOTTOM_LEFT = R.styleable.ShapeAppearance_cornerFamilyBottomLeft;
    public static final int CORNER_SIZE = R.styleable.ShapeAppearance_cornerSize;
    public static final int CORNER_SIZE_TOP_LEFT = R.styleable.ShapeAppearance_cornerSizeTopLeft;
    public static final int CORNER_SIZE_TOP_RIGHT = R.styleable.ShapeAppearance_cornerSizeTopRight;
    public static final int CORNER_SIZE_BOTTOM_RIGHT = R.styleable.ShapeAppearance_cornerSizeBottomRight;
    public static final int CORNER_SIZE_BOTTOM_LEFT = R.styleable.ShapeAppearance_cornerSizeBottomLeft;

    public static final int[] SHAPE_ATTRS = R.styleable.ShapeAttrs;
    public static final int SHAPE_APPEARANCE_RES = R.styleable.ShapeAttrs_shapeAppearance;
    public static final int SHAPE_APPEARANCE_OVERLAY_RES = R.styleable.ShapeAttrs_shapeAppearanceOverlay;
}
