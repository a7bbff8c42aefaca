package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ArmingContractTest {

    @Test
    public void actionsAndEffectsCompareByTheirDataAndPrintTheirContractNames() {
        assertEquals(new ArmingContract.Action.ArmAction(true), new ArmingContract.Action.ArmAction(true));
        assertNotEquals(new ArmingContract.Action.ArmAction(true), new ArmingContract.Action.ArmToNightModeAction(true));
        assertEquals("Arm(ignoreAlarms=false)", new ArmingContract.Action.ArmAction(false).toString());
        assertEquals(new ArmingContract.Effect.ErrorEffect("Tamper open"), new ArmingContract.Effect.ErrorEffect("Tamper open"));
        assertEquals("HubIsBlockedByProvider(hubId=7)", new ArmingContract.Effect.HubBlockedEffect(7).toString());
        assertEquals(7, new ArmingContract.Effect.HubBlockedEffect(7).hashCode());
    }
}
