/*
 * Tests GalleryImageSaver against an in-memory media store. The provider registered for the media
 * authority records inserted rows and deleted URIs in static lists. It backs every content URI
 * with a file in the application cache, so the bitmaps the saver writes can be read back. The
 * lists are cleared before each test. The test then checks the stored rows, the file sizes and the
 * rollback when no bitmap is given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryImageSaverTest {

    /** The phone's media store: rows with their files. */
    public static class MediaProvider extends ContentProvider {
        /**
         * These lists are static so the test can read what the provider instance saw. setUp clears
         * them, because otherwise rows would carry over from one test to the next.
         */
        static final List<ContentValues> rows = new ArrayList<>();
        static final List<Uri> deleted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The new id is the row count, so the first insert gets id 1, matching the URIs the
            // tests build.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override public int delete(Uri uri, String s, String[] a) {
            deleted.add(uri);
            return 1;
        }

        /**
         * Each URI opens a cache file in the requested mode, so the saver's output lands in a file
         * the test can read back.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        static File file(Uri uri) {
            // Replacing the slashes in the URI path gives one flat file name per URI directly
            // inside the cache directory.
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), uri.getPath().replace('/', '_'));
        }
    }

    @Before
    public void setUp() {
        MediaProvider.rows.clear();
        MediaProvider.deleted.clear();
        // Registering under MediaStore.AUTHORITY routes the content resolver's media URIs to this
        // provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    @Test
    public void aThumbnailIsStoredScaledWithItsImageId() throws IOException {
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // A 200 by 100 bitmap is stored as a 50 by 50 thumbnail of kind 3 for image 7.
        Bitmap thumb = GalleryImageSaver.storeThumbnail(RuntimeEnvironment.getApplication().getContentResolver(), source, 7, 50f, 50f, 3);
        assertEquals(50, thumb.getWidth());
        // The height is 50 as well, even though the source is twice as wide as it is tall.
        assertEquals(50, thumb.getHeight());
        ContentValues row = MediaProvider.rows.get(0);
        assertEquals(Integer.valueOf(7), row.getAsInteger("image_id"));
        assertEquals(Integer.valueOf(3), row.getAsInteger("kind"));
        // The thumbnail was the first insert, so its file sits under thumbnail id 1.
        File written = MediaProvider.file(ContentUris.withAppendedId(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, 1));
        assertTrue(written.length() > 0);
    }

    @Test
    public void theImageIsWrittenUnderItsTitleAndAMissingBitmapIsUndone() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        GalleryImageSaver.saveImageToGallery(RuntimeEnvironment.getApplication(), bitmap, 90, "snapshot", "hub camera");
        ContentValues image = MediaProvider.rows.get(0);
        assertEquals("snapshot", image.getAsString("title"));
        assertEquals("image/jpeg", image.getAsString("mime_type"));
        File written = MediaProvider.file(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
        // Decoding the written JPEG gives back the original width of 40.
        assertEquals(40, BitmapFactory.decodeFile(written.getPath()).getWidth());

        MediaProvider.rows.clear();
        // The insert still happens, so clearing the rows first means the count starts from one
        // again. With no bitmap, the call returns null and deletes the row it inserted.
        assertNull(GalleryImageSaver.saveImageToGallery(RuntimeEnvironment.getApplication(), null, 90, "empty", null));
        assertEquals(1, MediaProvider.deleted.size());
    }
}
