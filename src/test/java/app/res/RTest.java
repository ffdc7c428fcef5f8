/*
 * Checks R's nested constant classes by reflection. One test asks every id to carry package byte
 * 0x7f and a type byte unique to its class, with no repeats. The other asks each styleable array's
 * index constants to cover the array exactly once, with every element a drawable id.
 */
package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    /**
     * getInt(null) only succeeds on static fields of int-compatible type, so any other public
     * field fails the test with an exception.
     */
    private static Map<String, Integer> ids(Class<?> type) throws IllegalAccessException {
        Map<String, Integer> ids = new HashMap<>();
        for (Field field : type.getFields()) {
            ids.put(field.getName(), field.getInt(null));
        }
        return ids;
    }

    @Test
    public void eachTypeHoldsDistinctIdsOfItsOwnTypeByte() throws IllegalAccessException {
        Map<Integer, String> owners = new HashMap<>();
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.Styleable.class) {
                continue;
            }
            Map<String, Integer> ids = ids(type);
            assertFalse(type.getSimpleName() + " is empty", ids.isEmpty());
            // The type byte comes from whichever id the map yields first, for example 0x7f030001
            // gives 0x03; the loop below holds every other id to it.
            int typeByte = (ids.values().iterator().next() >>> 16) & 0xff;
            // put returns the earlier owner, so a non-null result means two classes share one type
            // byte.
            assertNull("type byte shared by " + type.getSimpleName(), owners.put(typeByte, type.getSimpleName()));
            for (Map.Entry<String, Integer> id : ids.entrySet()) {
                String name = type.getSimpleName() + "." + id.getKey();
                assertEquals(name + " package", 0x7f, id.getValue() >>> 24);
                assertEquals(name + " type", typeByte, (id.getValue() >>> 16) & 0xff);
            }
            assertEquals(type.getSimpleName() + " repeats an id", ids.size(), new HashSet<>(ids.values()).size());
        }
        // Fifteen classes besides Styleable are expected; adding or removing one changes this
        // count.
        assertEquals(15, owners.size());
    }

    /**
     * Together with the size check below, in-range and unrepeated indexes must form a permutation
     * of 0 to length minus one.
     */
    private static void assertIndexes(int[] array, int... indexes) throws IllegalAccessException {
        Set<Integer> seen = new HashSet<>();
        for (int index : indexes) {
            assertTrue("index " + index + " outside its array", index >= 0 && index < array.length);
            assertTrue("index " + index + " stands twice", seen.add(index));
        }
        assertEquals("indexes leave part of the array", array.length, seen.size());
        // Elements are matched against every value read from R.Drawable.
        Set<Integer> drawables = new HashSet<>(ids(R.Drawable.class).values());
        for (int i = 0; i < array.length; i++) {
            assertTrue("element " + i + " is no drawable id", drawables.contains(array[i]));
        }
    }

    @Test
    public void styleableIndexesResolveDrawableAttributes() throws IllegalAccessException {
        // Each call pairs one styleable array with the ten index constants that address it.
        assertIndexes(R.Styleable.styleable_a, R.Styleable.styleable_b, R.Styleable.styleable_c,
                R.Styleable.styleable_d, R.Styleable.styleable_e, R.Styleable.styleable_f,
                R.Styleable.styleable_g, R.Styleable.styleable_h, R.Styleable.styleable_i,
                R.Styleable.styleable_j);
        assertIndexes(R.Styleable.styleable_k, R.Styleable.styleable_l, R.Styleable.styleable_m,
                R.Styleable.styleable_n, R.Styleable.styleable_o, R.Styleable.styleable_p,
                R.Styleable.styleable_q, R.Styleable.styleable_r, R.Styleable.styleable_s,
                R.Styleable.styleable_t);
    }
}
