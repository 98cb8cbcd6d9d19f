/*
 * Tests the shape model's builder, copies and transforms, which corner sets count as a round
 * rectangle, and reading a model from a style with an optional overlay style. The style is read
 * either directly or through the shapeAppearance and shapeAppearanceOverlay attributes. Every size
 * is measured against one 100 by 40 rectangle, so relative sizes give fixed numbers.
 */
package shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The density qualifier is fixed so that sizes read from the style resources convert to the pixel
 * numbers the assertions expect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ShapeAppearanceModelTest {

    private static final RectF BOUNDS = new RectF(0, 0, 100, 40);

    private final Context context = RuntimeEnvironment.getApplication();

    private static float size(CornerSize cornerSize) {
        return cornerSize.getCornerSize(BOUNDS);
    }

    @Test
    public void builderCopiesAndTransforms() {
        ShapeAppearanceModel model = ShapeAppearanceModel.builder()
                .setAllCornerSizes(ShapeAppearanceModel.RELATIVE_HALF_SIZE)
                .setBottomLeftCorner(new CutCornerTreatment(6))
                .build();
        ShapeAppearanceModel copy = model.toBuilder().build();
        ShapeAppearanceModel px = model.withCornerSize(3);
        // Each corner's size is first measured on BOUNDS and then doubled into an absolute size:
        // 20 becomes 40, and the bottom-left 6 becomes 12.
        ShapeAppearanceModel doubled = model.transform(cornerSize -> new AbsoluteCornerSize(2 * size(cornerSize)));

        assertEquals(20, size(model.getTopLeftCornerSize()), 0);
        // The cut treatment's 6 becomes the bottom-left size, replacing the half size set just
        // before it.
        assertEquals(6, size(model.getBottomLeftCornerSize()), 0);
        assertSame(model.getBottomLeftCorner(), copy.getBottomLeftCorner());
        assertEquals(3, size(px.getTopRightCornerSize()), 0);
        // withCornerSize replaces only sizes, so the same treatment object survives. A CornerSize
        // argument is kept as the very instance given.
        assertSame(model.getBottomLeftCorner(), px.getBottomLeftCorner());
        assertSame(ShapeAppearanceModel.RELATIVE_HALF_SIZE, model.withCornerSize(ShapeAppearanceModel.RELATIVE_HALF_SIZE).getBottomLeftCornerSize());
        assertEquals(40, size(doubled.getBottomRightCornerSize()), 0);
        assertEquals(12, size(doubled.getBottomLeftCornerSize()), 0);
    }

    @Test
    public void isRoundRectOnlyForFourEqualRoundedCorners() {
        ShapeAppearanceModel round = new ShapeAppearanceModel().withCornerSize(8);

        assertTrue(round.isRoundRect(BOUNDS));
        assertFalse(round.toBuilder().setTopRightCorner(new CutCornerTreatment()).build().isRoundRect(BOUNDS));
        // Four rounded corners still fail when one size differs, 4 against 8. A fresh rounded
        // treatment of size 8 passes, so equal treatments need not be the same object.
        assertFalse(round.toBuilder().setTopLeftCornerSize(4).build().isRoundRect(BOUNDS));
        assertTrue(round.toBuilder().setTopLeftCorner(new RoundedCornerTreatment(8)).build().isRoundRect(BOUNDS));
    }

    @Test
    public void fromStyleReadsAStyleAndItsOverlay() {
        // With 0 as the overlay, the base style alone gives four rounded corners of 8.
        ShapeAppearanceModel plain = ShapeAppearanceModel.fromStyle(context, R.style.ShapeRounded, 0).build();
        ShapeAppearanceModel overlaid =
                ShapeAppearanceModel.fromStyle(context, R.style.ShapeRounded, R.style.ShapeOverlay).build();
        ShapeAppearanceModel sizeless = ShapeAppearanceModel.fromStyle(context, R.style.ShapeOverlay, 0).build();

        assertTrue(plain.isRoundRect(BOUNDS));
        assertEquals(8, size(plain.getBottomRightCornerSize()), 0);
        // The overlay turns the top-left corner into a cut and the top-right size into 20 but
        // keeps the base style's top-left size of 8, so only what it sets is replaced.
        assertTrue(overlaid.getTopLeftCorner() instanceof CutCornerTreatment);
        assertTrue(overlaid.getTopRightCorner() instanceof RoundedCornerTreatment);
        assertEquals(20, size(overlaid.getTopRightCornerSize()), 0);
        assertEquals(8, size(overlaid.getTopLeftCornerSize()), 0);
        // A style with no sizes of its own leaves corners at a size of 0.
        assertEquals(0, size(sizeless.getBottomLeftCornerSize()), 0);
    }

    @Test
    public void fromAttributesReadsShapeAppearanceAndOverlay() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.shapeAppearance, "@style/ShapeRounded")
                .addAttribute(R.attr.shapeAppearanceOverlay, "@style/ShapeOverlay")
                .build();
        // With both defaults 0, the result matches fromStyle with the base style and its overlay:
        // a cut top-left, top-right size 20 and the base style's 8 elsewhere.
        ShapeAppearanceModel model = ShapeAppearanceModel.fromAttributes(context, attrs, 0, 0).build();

        assertTrue(model.getTopLeftCorner() instanceof CutCornerTreatment);
        assertEquals(20, size(model.getTopRightCornerSize()), 0);
        assertEquals(8, size(model.getBottomLeftCornerSize()), 0);
    }
}
