/*
 * Checks that ResourceUriHelper turns a resource id into an android.resource URI of the form
 * package/type/entry name, and that getUri parses a URI string that is already complete without
 * changing it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.jalrovik.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceUriHelperTest {

    @Test
    public void aResourceIdBecomesAnAndroidResourceUri() {
        ResourceUriHelper helper = new ResourceUriHelper(RuntimeEnvironment.getApplication());
        assertEquals("android.resource://com.jalrovik.pro/string/app_name", helper.getUriString(R.string.app_name));
        assertEquals("content://media/x", helper.getUri("content://media/x").toString());
    }
}
