package shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import resources.ShapeStyleable;

/**
 * Bundles a set of {@link CornerTreatment}s, {@link CornerSize}s and {@link EdgeTreatment}s
 * describing a shape.
 */
public class ShapeAppearanceModel {

    /**
     * A relative corner size of one half.
     */
    public static final CornerSize RELATIVE_HALF_SIZE = new RelativeCornerSize(0.5f);

    /**
     * Each treatment and size field is read without a null check by the getters' callers and by
     * isRoundRect, so a null set through the Builder only fails when first used.
     */
    CornerTreatment topLeftCorner;
    CornerTreatment topRightCorner;
    CornerTreatment bottomRightCorner;
    CornerTreatment bottomLeftCorner;
    CornerSize topLeftCornerSize;
    CornerSize topRightCornerSize;
    CornerSize bottomRightCornerSize;
    CornerSize bottomLeftCornerSize;
    EdgeTreatment topEdge;
    EdgeTreatment rightEdge;
    EdgeTreatment bottomEdge;
    EdgeTreatment leftEdge;

    /**
     * Same defaults as Builder(): default treatments on every corner and edge, and every corner
     * size is 0 px.
     */
    public ShapeAppearanceModel() {
        topLeftCorner = TreatmentFactory.createDefaultCornerTreatment();
        topRightCorner = TreatmentFactory.createDefaultCornerTreatment();
        bottomRightCorner = TreatmentFactory.createDefaultCornerTreatment();
        bottomLeftCorner = TreatmentFactory.createDefaultCornerTreatment();
        topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        topRightCornerSize = new AbsoluteCornerSize(0.0f);
        bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        topEdge = TreatmentFactory.createDefaultEdgeTreatment();
        rightEdge = TreatmentFactory.createDefaultEdgeTreatment();
        bottomEdge = TreatmentFactory.createDefaultEdgeTreatment();
        leftEdge = TreatmentFactory.createDefaultEdgeTreatment();
    }

    /**
     * The builder's treatment and size objects are shared by reference, not copied.
     */
    private ShapeAppearanceModel(Builder builder) {
        topLeftCorner = builder.topLeftCorner;
        topRightCorner = builder.topRightCorner;
        bottomRightCorner = builder.bottomRightCorner;
        bottomLeftCorner = builder.bottomLeftCorner;
        topLeftCornerSize = builder.topLeftCornerSize;
        topRightCornerSize = builder.topRightCornerSize;
        bottomRightCornerSize = builder.bottomRightCornerSize;
        bottomLeftCornerSize = builder.bottomLeftCornerSize;
        topEdge = builder.topEdge;
        rightEdge = builder.rightEdge;
        bottomEdge = builder.bottomEdge;
        leftEdge = builder.leftEdge;
    }

    /**
     * @return a new Builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Reads the corner families and sizes of the given ShapeAppearance style, with the second
     * style applied on top of it when it is not 0, and returns a builder holding them.
     */
    public static Builder fromStyle(
            Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId) {
        // A default of 0 means a corner that has no size attribute in either style gets a size of
        // 0 px.
        return fromStyleWithDefault(context, shapeAppearanceResId, shapeAppearanceOverlayResId, /* default= */ 0);
    }

    private static Builder fromStyleWithDefault(
            Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId, int defaultCornerSize) {
        return fromStyleResources(
                context, shapeAppearanceResId, shapeAppearanceOverlayResId, new AbsoluteCornerSize(defaultCornerSize));
    }

    private static Builder fromStyleResources(
            Context context,
            int shapeAppearanceResId,
            int shapeAppearanceOverlayResId,
            CornerSize defaultCornerSize) {
        // When the second id is non-zero, the first id becomes the theme of a wrapped context and
        // the second is the style read. Attributes the second style lacks then resolve from the
        // first through the theme. When the second id is 0, only the first style is read.
        if (shapeAppearanceOverlayResId != 0) {
            // Wrap the context only if shapeAppearanceOverlayResId is set.
            context = new ContextThemeWrapper(context, shapeAppearanceResId);
            shapeAppearanceResId = shapeAppearanceOverlayResId;
        }
        TypedArray a = context.obtainStyledAttributes(shapeAppearanceResId, ShapeStyleable.SHAPE_APPEARANCE);
        try {
            // The general family defaults to 0 when absent, and each corner family falls back to
            // the general one.
            int defaultCornerFamily = a.getInt(ShapeStyleable.CORNER_FAMILY, 0);
            int topLeftCornerFamily = a.getInt(ShapeStyleable.CORNER_FAMILY_TOP_LEFT, defaultCornerFamily);
            int topRightCornerFamily = a.getInt(ShapeStyleable.CORNER_FAMILY_TOP_RIGHT, defaultCornerFamily);
            int bottomRightCornerFamily = a.getInt(ShapeStyleable.CORNER_FAMILY_BOTTOM_RIGHT, defaultCornerFamily);
            int bottomLeftCornerFamily = a.getInt(ShapeStyleable.CORNER_FAMILY_BOTTOM_LEFT, defaultCornerFamily);
            // Size fallback runs in the same way: corner attribute, then the general size
            // attribute, then the caller's default.
            CornerSize cornerSize = readCornerSize(a, ShapeStyleable.CORNER_SIZE, defaultCornerSize);
            CornerSize topLeftCornerSize = readCornerSize(a, ShapeStyleable.CORNER_SIZE_TOP_LEFT, cornerSize);
            CornerSize topRightCornerSize = readCornerSize(a, ShapeStyleable.CORNER_SIZE_TOP_RIGHT, cornerSize);
            CornerSize bottomRightCornerSize = readCornerSize(a, ShapeStyleable.CORNER_SIZE_BOTTOM_RIGHT, cornerSize);
            CornerSize bottomLeftCornerSize = readCornerSize(a, ShapeStyleable.CORNER_SIZE_BOTTOM_LEFT, cornerSize);

            // Each corner is set as treatment, then size, so the size read here replaces any size
            // the treatment carried.
            return new Builder()
                    .setTopLeftCorner(topLeftCornerFamily, topLeftCornerSize)
                    .setTopRightCorner(topRightCornerFamily, topRightCornerSize)
                    .setBottomRightCorner(bottomRightCornerFamily, bottomRightCornerSize)
                    .setBottomLeftCorner(bottomLeftCornerFamily, bottomLeftCornerSize);
        } finally {
            // Recycled in finally so the array is returned even when reading or building throws.
            a.recycle();
        }
    }

    /**
     * Reads the ShapeAppearance style and its overlay style from the given attributes and
     * returns a builder holding the corner families and sizes of those styles.
     *
     * @param context      the context to resolve the attributes from
     * @param attrs        the {@link AttributeSet} for this view or null
     * @param defStyleAttr the default style attribute or 0
     * @param defStyleRes  the default style resource or 0
     * @return a new Builder to continue setting attributes on
     */
    public static Builder fromAttributes(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        return fromAttributesWithDefault(context, attrs, defStyleAttr, defStyleRes, /* default= */ 0);
    }

    public static Builder fromAttributesWithDefault(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes,
            int defaultCornerSize) {
        return fromAttributesResources(
                context, attrs, defStyleAttr, defStyleRes, new AbsoluteCornerSize(defaultCornerSize));
    }

    public static Builder fromAttributesResources(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes,
            CornerSize defaultCornerSize) {
        TypedArray a =
                context.obtainStyledAttributes(attrs, ShapeStyleable.SHAPE_ATTRS, defStyleAttr, defStyleRes);
        // Either id is 0 when the attribute is absent. fromStyleResources then skips the overlay
        // when the overlay id is 0.
        int shapeAppearanceRes = a.getResourceId(ShapeStyleable.SHAPE_APPEARANCE_RES, 0);
        int shapeAppearanceOverlayRes = a.getResourceId(ShapeStyleable.SHAPE_APPEARANCE_OVERLAY_RES, 0);
        a.recycle();

        return fromStyleResources(
                context, shapeAppearanceRes, shapeAppearanceOverlayRes, defaultCornerSize);
    }

    private static CornerSize readCornerSize(
            TypedArray a, int index, CornerSize defaultValue) {
        // peekValue gives null when the attribute is not set, so the caller's fallback applies.
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultValue;
        }

        if (value.type == TypedValue.TYPE_DIMENSION) {
            // Dimension values are converted to whole pixels for the current display, e.g. 4dp at
            // density 2.0 becomes 8 px.
            return new AbsoluteCornerSize(
                    TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
        } else if (value.type == TypedValue.TYPE_FRACTION) {
            // Both bases are 1, so "50%" and "50%p" both give 0.5, stored as a size relative to
            // the bounds.
            return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
        }

        // Any type other than dimension or fraction is ignored in favour of the default.
        return defaultValue;
    }

    public EdgeTreatment getBottomEdge() {
        return this.bottomEdge;
    }

    public CornerTreatment getBottomLeftCorner() {
        return this.bottomLeftCorner;
    }

    public CornerSize getBottomLeftCornerSize() {
        return this.bottomLeftCornerSize;
    }

    public CornerTreatment getBottomRightCorner() {
        return this.bottomRightCorner;
    }

    public CornerSize getBottomRightCornerSize() {
        return this.bottomRightCornerSize;
    }

    public EdgeTreatment getLeftEdge() {
        return this.leftEdge;
    }

    public EdgeTreatment getRightEdge() {
        return this.rightEdge;
    }

    public EdgeTreatment getTopEdge() {
        return this.topEdge;
    }

    public CornerTreatment getTopLeftCorner() {
        return this.topLeftCorner;
    }

    public CornerSize getTopLeftCornerSize() {
        return this.topLeftCornerSize;
    }

    public CornerTreatment getTopRightCorner() {
        return this.topRightCorner;
    }

    public CornerSize getTopRightCornerSize() {
        return this.topRightCornerSize;
    }

    /**
     * Returns true if all edges are plain {@link EdgeTreatment}s, all corner sizes are equal for
     * the given bounds and all corners are {@link RoundedCornerTreatment}s.
     */
    public boolean isRoundRect(RectF bounds) {
        // Exact class match, so any subclass of EdgeTreatment makes this false. Corners below use
        // instanceof, where subclasses of RoundedCornerTreatment pass.
        boolean flattenedEdges =
                leftEdge.getClass().equals(EdgeTreatment.class)
                        && rightEdge.getClass().equals(EdgeTreatment.class)
                        && topEdge.getClass().equals(EdgeTreatment.class)
                        && bottomEdge.getClass().equals(EdgeTreatment.class);
        // Sizes are resolved against the bounds before comparing, so an absolute and a relative
        // size can match for one bounds and not another. The comparison is exact float equality.
        float topLeftSize = topLeftCornerSize.getCornerSize(bounds);
        boolean cornerSizeMatch =
                topRightCornerSize.getCornerSize(bounds) == topLeftSize
                        && bottomLeftCornerSize.getCornerSize(bounds) == topLeftSize
                        && bottomRightCornerSize.getCornerSize(bounds) == topLeftSize;
        boolean allRounded = topRightCorner instanceof RoundedCornerTreatment
                                && topLeftCorner instanceof RoundedCornerTreatment
                                && bottomRightCorner instanceof RoundedCornerTreatment
                                && bottomLeftCorner instanceof RoundedCornerTreatment;

        return flattenedEdges && cornerSizeMatch && allRounded;
    }

    /**
     * The builder starts from this model's current objects, so unchanged parts are shared with the
     * new model.
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Returns a copy of this model with all corner sizes set to the given size in px.
     */
    public ShapeAppearanceModel withCornerSize(float cornerSize) {
        // Treatments and edges are kept. Each corner gets a new AbsoluteCornerSize of the given
        // px.
        return toBuilder().setAllCornerSizes(cornerSize).build();
    }

    /**
     * Returns a copy of this model with all corner sizes set to the given size.
     */
    public ShapeAppearanceModel withCornerSize(CornerSize cornerSize) {
        // All four corners share the one given CornerSize instance.
        return toBuilder().setAllCornerSizes(cornerSize).build();
    }

    /**
     * Applies the transformer to all the corner sizes and returns a new model.
     */
    public ShapeAppearanceModel transform(CornerSizeTransform transformer) {
        // The transformer is called once per corner, in the order top left, top right, bottom
        // left, bottom right. Treatments and edges are kept.
        return toBuilder()
                .setTopLeftCornerSize(transformer.apply(getTopLeftCornerSize()))
                .setTopRightCornerSize(transformer.apply(getTopRightCornerSize()))
                .setBottomLeftCornerSize(transformer.apply(getBottomLeftCornerSize()))
                .setBottomRightCornerSize(transformer.apply(getBottomRightCornerSize()))
                .build();
    }

    /**
     * Interface for transforming the corner sizes in the shape appearance model.
     */
    public interface CornerSizeTransform {
        CornerSize apply(CornerSize cornerSize);
    }

    /**
     * A builder for creating new ShapeAppearance instances to build up a custom ShapeAppearance.
     */
    public static final class Builder {

        private CornerTreatment topLeftCorner;
        private CornerTreatment topRightCorner;
        private CornerTreatment bottomRightCorner;
        private CornerTreatment bottomLeftCorner;
        private CornerSize topLeftCornerSize;
        private CornerSize topRightCornerSize;
        private CornerSize bottomRightCornerSize;
        private CornerSize bottomLeftCornerSize;
        private EdgeTreatment topEdge;
        private EdgeTreatment rightEdge;
        private EdgeTreatment bottomEdge;
        private EdgeTreatment leftEdge;

        /**
         * Create a new ShapeAppearance Builder. By default, all corners use the default corner
         * treatment with a size of 0 and all edges use the default edge treatment.
         */
        public Builder() {
            topLeftCorner = TreatmentFactory.createDefaultCornerTreatment();
            topRightCorner = TreatmentFactory.createDefaultCornerTreatment();
            bottomRightCorner = TreatmentFactory.createDefaultCornerTreatment();
            bottomLeftCorner = TreatmentFactory.createDefaultCornerTreatment();
            topLeftCornerSize = new AbsoluteCornerSize(0.0f);
            topRightCornerSize = new AbsoluteCornerSize(0.0f);
            bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
            bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
            topEdge = TreatmentFactory.createDefaultEdgeTreatment();
            rightEdge = TreatmentFactory.createDefaultEdgeTreatment();
            bottomEdge = TreatmentFactory.createDefaultEdgeTreatment();
            leftEdge = TreatmentFactory.createDefaultEdgeTreatment();
        }

        /**
         * References are shared with the model, so the builder never changes the model it came
         * from, only which objects the next build uses.
         */
        public Builder(ShapeAppearanceModel other) {
            topLeftCorner = other.topLeftCorner;
            topRightCorner = other.topRightCorner;
            bottomRightCorner = other.bottomRightCorner;
            bottomLeftCorner = other.bottomLeftCorner;
            topLeftCornerSize = other.topLeftCornerSize;
            topRightCornerSize = other.topRightCornerSize;
            bottomRightCornerSize = other.bottomRightCornerSize;
            bottomLeftCornerSize = other.bottomLeftCornerSize;
            topEdge = other.topEdge;
            rightEdge = other.rightEdge;
            bottomEdge = other.bottomEdge;
            leftEdge = other.leftEdge;
        }

        // Size carried by a rounded or cut corner treatment, -1 for any other treatment.
        private static float getCornerTreatmentSize(CornerTreatment cornerTreatment) {
            // A carried size of exactly -1 cannot be told apart from "no size" and is ignored by
            // the corner setters.
            if (cornerTreatment instanceof RoundedCornerTreatment) {
                return ((RoundedCornerTreatment) cornerTreatment).size;
            } else if (cornerTreatment instanceof CutCornerTreatment) {
                return ((CutCornerTreatment) cornerTreatment).size;
            }

            return -1;
        }

        /**
         * @param cornerSizePx the size of the corner in px to apply to all corners
         * @return a ShapeAppearance Builder
         */
        public Builder setAllCornerSizes(float cornerSizePx) {
            // Each corner gets its own AbsoluteCornerSize of the same px value.
            return setTopLeftCornerSize(cornerSizePx)
                    .setTopRightCornerSize(cornerSizePx)
                    .setBottomRightCornerSize(cornerSizePx)
                    .setBottomLeftCornerSize(cornerSizePx);
        }

        /**
         * @param cornerSize with a specific percent or absolute size to apply to all corners
         * @return a ShapeAppearance Builder
         */
        public Builder setAllCornerSizes(CornerSize cornerSize) {
            // The same instance is stored for all four corners.
            return setTopLeftCornerSize(cornerSize)
                    .setTopRightCornerSize(cornerSize)
                    .setBottomRightCornerSize(cornerSize)
                    .setBottomLeftCornerSize(cornerSize);
        }

        /**
         * Sets the bottom left corner family and size
         *
         * @param cornerFamily the corner family of the bottom left corner
         * @param cornerSize   the size of the bottom left corner
         * @return a ShapeAppearance Builder
         */
        public Builder setBottomLeftCorner(int cornerFamily, CornerSize cornerSize) {
            // The size is set after the treatment, so it overrides whatever size the treatment
            // carried.
            return setBottomLeftCorner(TreatmentFactory.createCornerTreatment(cornerFamily))
                    .setBottomLeftCornerSize(cornerSize);
        }

        /**
         * Sets the bottom left corner
         *
         * @param bottomLeftCorner the CornerTreatment for the bottom left corner
         * @return a ShapeAppearance Builder
         */
        public Builder setBottomLeftCorner(CornerTreatment bottomLeftCorner) {
            this.bottomLeftCorner = bottomLeftCorner;
            // A rounded or cut treatment replaces the size set earlier. Any other treatment leaves
            // the current size unchanged, so the order of calls matters.
            float size = getCornerTreatmentSize(bottomLeftCorner);
            if (size != -1) {
                setBottomLeftCornerSize(size);
            }

            return this;
        }

        /**
         * Sets the bottom left corner size
         *
         * @param cornerSizePx the size of the corner
         * @return a ShapeAppearance Builder
         */
        public Builder setBottomLeftCornerSize(float cornerSizePx) {
            this.bottomLeftCornerSize = new AbsoluteCornerSize(cornerSizePx);
            return this;
        }

        /**
         * Sets the bottom left corner size
         *
         * @param cornerSize the size of the corner
         * @return a ShapeAppearance Builder
         */
        public Builder setBottomLeftCornerSize(CornerSize cornerSize) {
            this.bottomLeftCornerSize = cornerSize;
            return this;
        }

        /**
         * Sets the bottom right corner family and size
         *
         * @param cornerFamily the corner family of the bottom right corner
         * @param cornerSize   the size of the bottom right corner
         * @return a ShapeAppearance Builder
         */
        public Builder setBottomRightCorner(int cornerFamily, CornerSize cornerSize) {
            return setBottomRightCorner(TreatmentFactory.createCornerTreatment(cornerFamily))
                    .setBottomRightCornerSize(cornerSize);
        }

        /**
         * Sets the bottom right corner
         *
         * @param bottomRightCorner the CornerTreatment for the bottom right corner
         * @return a ShapeAppearance Builder
         */
        public Builder setBottomRightCorner(CornerTreatment bottomRightCorner) {
            this.bottomRightCorner = bottomRightCorner;
            // Same rule as the bottom left corner: a carried size overwrites the current size.
            float size = getCornerTreatmentSize(bottomRightCorner);
            if (size != -1) {
                setBottomRightCornerSize(size);
            }

            return this;
        }

        /**
         * Sets the bottom right corner size
         *
         * @param cornerSizePx the size of the corner
         * @return a ShapeAppearance Builder
         */
        public Builder setBottomRightCornerSize(float cornerSizePx) {
            this.bottomRightCornerSize = new AbsoluteCornerSize(cornerSizePx);
            return this;
        }

        /**
         * Sets the bottom right corner size
         *
         * @param cornerSize with a specific percent or absolute size to apply to the corner
         * @return a ShapeAppearance Builder
         */
        public Builder setBottomRightCornerSize(CornerSize cornerSize) {
            this.bottomRightCornerSize = cornerSize;
            return this;
        }

        /**
         * Sets the top left corner family and size
         *
         * @param cornerFamily the corner family of the top left corner
         * @param cornerSize   the size of the top left corner
         * @return a ShapeAppearance Builder
         */
        public Builder setTopLeftCorner(int cornerFamily, CornerSize cornerSize) {
            return setTopLeftCorner(TreatmentFactory.createCornerTreatment(cornerFamily))
                    .setTopLeftCornerSize(cornerSize);
        }

        /**
         * Sets the top left corner
         *
         * @param topLeftCorner the CornerTreatment for the top left corner
         * @return a ShapeAppearance Builder
         */
        public Builder setTopLeftCorner(CornerTreatment topLeftCorner) {
            this.topLeftCorner = topLeftCorner;
            // Same rule as the bottom left corner: a carried size overwrites the current size.
            float size = getCornerTreatmentSize(topLeftCorner);
            if (size != -1) {
                setTopLeftCornerSize(size);
            }

            return this;
        }

        /**
         * Sets the top left corner size
         *
         * @param cornerSizePx the size of the corner
         * @return a ShapeAppearance Builder
         */
        public Builder setTopLeftCornerSize(float cornerSizePx) {
            this.topLeftCornerSize = new AbsoluteCornerSize(cornerSizePx);
            return this;
        }

        /**
         * Sets the top left corner size
         *
         * @param cornerSize with a specific percent or absolute size to apply to the corner
         * @return a ShapeAppearance Builder
         */
        public Builder setTopLeftCornerSize(CornerSize cornerSize) {
            this.topLeftCornerSize = cornerSize;
            return this;
        }

        /**
         * Sets the top right corner family and size
         *
         * @param cornerFamily the corner family of the top right corner
         * @param cornerSize   the size of the top right corner
         * @return a ShapeAppearance Builder
         */
        public Builder setTopRightCorner(int cornerFamily, CornerSize cornerSize) {
            return setTopRightCorner(TreatmentFactory.createCornerTreatment(cornerFamily))
                    .setTopRightCornerSize(cornerSize);
        }

        /**
         * Sets the top right corner
         *
         * @param topRightCorner the CornerTreatment for the top right corner
         * @return a ShapeAppearance Builder
         */
        public Builder setTopRightCorner(CornerTreatment topRightCorner) {
            this.topRightCorner = topRightCorner;
            // Same rule as the bottom left corner: a carried size overwrites the current size.
            float size = getCornerTreatmentSize(topRightCorner);
            if (size != -1) {
                setTopRightCornerSize(size);
            }

            return this;
        }

        /**
         * Sets the top right corner size
         *
         * @param cornerSizePx the size of the corner
         * @return a ShapeAppearance Builder
         */
        public Builder setTopRightCornerSize(float cornerSizePx) {
            this.topRightCornerSize = new AbsoluteCornerSize(cornerSizePx);
            return this;
        }

        /**
         * Sets the top right corner size
         *
         * @param cornerSize with a specific percent or absolute size to apply to the corner
         * @return a ShapeAppearance Builder
         */
        public Builder setTopRightCornerSize(CornerSize cornerSize) {
            this.topRightCornerSize = cornerSize;
            return this;
        }

        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }
    }
}
