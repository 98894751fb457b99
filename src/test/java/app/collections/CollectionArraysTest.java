/*
 * Checks CollectionArraysKt.toArray against the java.util.Collection toArray contract, using
 * collections whose reported size can differ from what they yield.
 */
package app.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;

public class CollectionArraysTest {
    /** A collection whose size is only a hint: it yields the given elements whatever size it reports. */
    private static AbstractCollection<Object> sized(int size, Object... elements) {
        return new AbstractCollection<>() {
            @Override public Iterator<Object> iterator() { return Arrays.asList(elements).iterator(); }
            @Override public int size() { return size; }
        };
    }

    @Test
    public void toArrayCopiesGrowsAndTrims() {
        assertArrayEquals(new Object[] {"a", "b"}, CollectionArraysKt.toArray(List.of("a", "b")));
        // Reported size 1 but five elements: the array grows to hold all five.
        assertArrayEquals(new Object[] {1, 2, 3, 4, 5}, CollectionArraysKt.toArray(sized(1, 1, 2, 3, 4, 5)));
        // Reported size 4 but one element: the result is trimmed to length 1.
        assertArrayEquals(new Object[] {1}, CollectionArraysKt.toArray(sized(4, 1)));
        assertArrayEquals(new Object[0], CollectionArraysKt.toArray(sized(3)));
    }

    @Test
    public void toArrayIntoGivenArrayReusesItAndMarksTheEnd() {
        String[] given = {"x", "x", "x"};
        // One element fits in the three-slot array, so the array is filled in place and returned
        // itself.
        assertSame(given, CollectionArraysKt.toArray(List.of("a"), given));
        // The slot right after the last element is set to null to mark the end, and later slots
        // keep their "x".
        assertArrayEquals(new String[] {"a", null, "x"}, given);
        // A zero-length array is too small, so a new String array of three is made.
        String[] grown = CollectionArraysKt.toArray(sized(1, "a", "b", "c"), new String[0]);
        assertArrayEquals(new String[] {"a", "b", "c"}, grown);
        String[] empty = {"x"};
        CollectionArraysKt.toArray(List.of(), empty);
        assertNull(empty[0]);
    }
}
