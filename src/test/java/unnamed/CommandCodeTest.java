/*
 * Checks that getByName returns the constant whose name matches exactly, and Unknown for any other
 * name, including null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommandCodeTest {

    @Test
    public void getByNameFindsTheConstantOrFallsBackToUnknown() {
        assertEquals(CommandCode.M_21_0A, CommandCode.Companion.getByName("M_21_0A"));
        assertEquals(CommandCode.N_01, CommandCode.Companion.getByName("N_01"));
        assertEquals(CommandCode.Unknown, CommandCode.Companion.getByName("M_21_14"));
        assertEquals(CommandCode.Unknown, CommandCode.Companion.getByName(null));
    }
}
