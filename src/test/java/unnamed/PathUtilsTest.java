/*
 * Checks that combinePath trims the parts, joins them with exactly one slash and skips empty
 * parts; for example, "base/" and "/" give "base/".
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PathUtilsTest {

    @Test
    public void combinePathJoinsWithOneSlashAndSkipsEmptyParts() {
        assertEquals("http://host/api/v1", PathUtils.INSTANCE.combinePath(" http://host ", "api", "", "v1"));
        assertEquals("http://host/api/v1", PathUtils.INSTANCE.combinePath("http://host/", "/api/", "/v1"));
        assertEquals("base/", PathUtils.INSTANCE.combinePath("base/", "/"));
    }
}
