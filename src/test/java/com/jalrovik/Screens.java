/*
 * Draws a view tree into a bitmap of the view's current size and writes it as a PNG, creating
 * missing parent folders first; Launch's shot command passes the window the user sees.
 */
package com.jalrovik;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Renders a window into a PNG for the phone stand-in (Launch); needs @GraphicsMode(NATIVE). */
public final class Screens {
    private Screens() {}

    public static File savePng(View root, File file) throws IOException {
        // An unlaid-out view has width or height 0, which createBitmap rejects; the floor of 1
        // yields a 1x1 image instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("compress failed");
        }
        return file;
    }
}
