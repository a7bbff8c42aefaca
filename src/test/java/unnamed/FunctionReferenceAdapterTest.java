package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.junit.Test;

public class FunctionReferenceAdapterTest {

    @Test
    public void referencesToOneFunctionAreEqualAndKeepWhetherTheOwnerIsAClass() {
        FunctionReferenceAdapter member = new FunctionReferenceAdapter(0, Reflection.getOrCreateKotlinClass(String.class), "length", "length()I");
        assertEquals(member, new FunctionReferenceAdapter(0, String.class, "length", "length()I", 0));
        assertNotEquals(member, new FunctionReferenceAdapter(0, "bound", String.class, "length", "length()I", 0));
        assertTrue(member.getOwner() instanceof KClass);

        FunctionReferenceAdapter topLevel = new FunctionReferenceAdapter(1, Reflection.getOrCreateKotlinPackage(PathUtilsTest.class, ""), "combine", "combine()V");
        assertFalse(topLevel.getOwner() instanceof KClass);
        assertEquals("combine", topLevel.getName());
    }
}
