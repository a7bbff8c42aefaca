package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ValueTripleTest {

    @Test
    public void equalityComparesAllThreeValuesNullsIncluded() {
        ValueTriple<String, Integer, Object> a = new ValueTriple<>("a", 1, null);
        assertEquals(a, new ValueTriple<>("a", 1, null));
        assertEquals(a.hashCode(), new ValueTriple<>("a", 1, null).hashCode());
        assertNotEquals(a, new ValueTriple<>("a", 2, null));
        assertEquals("(a, 1, null)", a.toString());
    }
}
