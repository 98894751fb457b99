/*
 * Draws from the Kotlin companion of Random a thousand times with bound 3, and expects each draw
 * to fall in 0..2 and all three values to appear. It also expects a bound of 0 to throw
 * IllegalArgumentException.
 */
package random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RandomTest {
    @Test
    public void defaultDrawsEveryValueBelowTheBoundAndRefusesAnEmptyRange() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            int value = Random.Companion.nextInt(3);
            assertTrue(value >= 0 && value < 3);
            seen.add(value);
        }
        assertEquals(3, seen.size());
        assertThrows(IllegalArgumentException.class, () -> Random.Companion.nextInt(0));
    }
}
