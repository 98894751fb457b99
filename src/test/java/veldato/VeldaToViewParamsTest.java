/*
 * Builds VeldaToViewParams through its flags constructor, where bit n of flags replaces argument
 * n+1 with null. It checks that equality and hashing cover every field.
 */
package veldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class VeldaToViewParamsTest {
    /** Every argument given (1..8 and 9..16 for the integers, no drawables), with the flag bits of the defaults constructor. */
    private static VeldaToViewParams withFlags(int flags) {
        return new VeldaToViewParams(1, 2, 3, 4, null, null, null, null, 9, 10, 11, 12, 13, 14, 15, 16, flags, null);
    }

    @Test
    public void flagBitsNullTheirOwnArgumentOnly() {
        // Bit 0 nulls drawableLeftRes (argument 1) and bit 8 nulls compoundDrawablePadding
        // (argument 9). Bit 16 lies past the sixteen fields, so squareSizeRes keeps 16.
        VeldaToViewParams nulled = withFlags(1 | 256 | 0x10000);
        assertEquals(null, nulled.getDrawableLeftRes());
        assertEquals(null, nulled.getCompoundDrawablePadding());
        assertEquals(Integer.valueOf(2), nulled.getDrawableRightRes());
        assertEquals(Integer.valueOf(10), nulled.getIconWidth());
        assertEquals(Integer.valueOf(16), nulled.getSquareSizeRes());
        // Setting all sixteen low bits gives the same value as the sixteen-argument constructor
        // given only nulls.
        assertEquals(new VeldaToViewParams(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null), withFlags(0xFFFF));
    }

    @Test
    public void equalityAndHashReadEveryField() {
        VeldaToViewParams full = withFlags(0);
        assertEquals(full, withFlags(0));
        assertEquals(full.hashCode(), withFlags(0).hashCode());
        for (int bit = 0; bit < 16; bit++) {
            if (bit >= 4 && bit < 8) {
                continue; // the drawables are null either way
            }
            // Nulling any single integer field must change both equals and hashCode.
            assertNotEquals("field " + bit, full, withFlags(1 << bit));
            assertNotEquals("field " + bit, full.hashCode(), withFlags(1 << bit).hashCode());
        }
        VeldaToViewParams moved = withFlags(0);
        // drawableTopRes can be set after construction, and changing it breaks equality.
        moved.setDrawableTopRes(5);
        assertNotEquals(full, moved);
    }
}
