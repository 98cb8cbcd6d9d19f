/*
 * Checks that a list made from another list reads through to it, including an element added after
 * the view was made, equals both an ordinary list and an array-made list with the same elements,
 * and throws UnsupportedOperationException for add, set, remove, clear and iterator removal, as an
 * array-made list does for add.
 */
package collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ReadOnlyListTest {

    @Test
    public void readsThroughAndRefusesEveryChange() {
        List<String> backing = new ArrayList<>(Arrays.asList("a", "b"));
        ReadOnlyList<String> view = ReadOnlyList.fromList(backing);
        backing.add("c");

        assertEquals(Arrays.asList("a", "b", "c"), view);
        assertEquals(ReadOnlyList.fromArray("a", "b", "c"), view);
        assertThrows(UnsupportedOperationException.class, () -> view.add("d"));
        assertThrows(UnsupportedOperationException.class, () -> view.set(0, "d"));
        assertThrows(UnsupportedOperationException.class, () -> view.remove("a"));
        assertThrows(UnsupportedOperationException.class, view::clear);
        assertThrows(UnsupportedOperationException.class, () -> view.iterator().remove());
        assertThrows(UnsupportedOperationException.class, () -> ReadOnlyList.fromArray("x").add("y"));
    }
}
