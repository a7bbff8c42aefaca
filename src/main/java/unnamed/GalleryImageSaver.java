/*
 * Saves a bitmap as a JPEG in the shared image collection and returns the new item's content URI
 * as a string, or null on any failure. saveImageToGallery first inserts a MediaStore row with
 * title, description and timestamps, then writes the compressed bitmap into a stream opened on
 * that row. It then fetches the platform's mini thumbnail, stores a rescaled copy through
 * storeThumbnail, and finally triggers scanMedia on the public Pictures directory. The row must
 * exist before a stream can be opened on it, and the thumbnail lookup needs the id parsed from its
 * URI.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryImageSaver {
    public static final String saveImageToGallery(Context context, Bitmap bitmap, int quality, String title, String description) {
        Intrinsics.checkNotNullParameter(context, "context");
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", title);
        contentValues.put("_display_name", title);
        contentValues.put("description", description);
        contentValues.put("mime_type", "image/jpeg");
        contentValues.put("date_added", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
        ContentResolver cr = context.getContentResolver();
        Uri uri = null;
        OutputStream outputStream;
        try {
            uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // insert returns null when the provider refuses the row; with nothing to write into,
            // the caller gets null.
            if (uri == null) {
                return null;
            }
            // Without a bitmap the freshly inserted row would stay empty, so it is deleted before
            // returning null.
            if (bitmap == null) {
                cr.delete(uri, null, null);
                return null;
            }
            outputStream = cr.openOutputStream(uri);
        } catch (Exception e) {
            e.printStackTrace();
            if (uri != null) {
                cr.delete(uri, null, null);
            }
            return null;
        }
        try {
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            } catch (Throwable th) {
                // closeFinally closes the stream while keeping the compress failure as the
                // exception that propagates; on success the stream is closed with no cause before
                // the id is parsed.
                CloseableKt.closeFinally(outputStream, th);
                cr.delete(uri, null, null);
                throw th;
            }
            CloseableKt.closeFinally(outputStream, null);
            long id = ContentUris.parseId(uri);
            Bitmap miniThumb = MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
            Intrinsics.checkNotNullExpressionValue(cr, "cr");
            if (miniThumb != null) {
                // The mini thumbnail is stored again as the micro one, scaled to 50 by 50.
                storeThumbnail(cr, miniThumb, id, 50.0f, 50.0f, MediaStore.Images.Thumbnails.MICRO_KIND);
            }
            scanMedia(context);
            return uri.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final void scanMedia(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the Pictures directory path is scanned, with no MIME types and no completion
        // callback.
        MediaScannerConnection.scanFile(context, new String[]{Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()}, null, null);
    }

    public static final Bitmap storeThumbnail(ContentResolver cr, Bitmap source, long id, float width, float height, int kind) {
        Intrinsics.checkNotNullParameter(cr, "cr");
        Intrinsics.checkNotNullParameter(source, "source");
        Matrix matrix = new Matrix();
        // The scale factors map the source exactly onto width by height: a 200x100 source with 50
        // and 50 gives 0.25 and 0.5, so createBitmap returns a 50x50 bitmap, filtered because the
        // last argument is true.
        matrix.setScale(width / source.getWidth(), height / source.getHeight());
        Bitmap thumb = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        ContentValues contentValues = new ContentValues(4);
        contentValues.put("kind", Integer.valueOf(kind));
        contentValues.put("image_id", Integer.valueOf((int) id));
        contentValues.put("height", Integer.valueOf(thumb.getHeight()));
        contentValues.put("width", Integer.valueOf(thumb.getWidth()));
        // The thumbnail row records its kind, the image id and the final size before the JPEG data
        // is written into it at quality 100.
        Uri url = cr.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, contentValues);
        try {
            Intrinsics.checkNotNull(url);
            OutputStream thumbOut = cr.openOutputStream(url);
            thumb.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
            Intrinsics.checkNotNull(thumbOut);
            thumbOut.close();
            return thumb;
        } catch (IOException e) {
            // An I/O error while opening or writing yields null instead of the thumbnail.
            return null;
        }
    }
}
