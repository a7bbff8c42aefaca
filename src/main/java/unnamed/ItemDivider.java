/*
 * A thin line between the rows of a list.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a one-pixel light grey line under each visible row. getItemOffsets reserves a pixel below
 * every item, and onDraw fills that gap beneath each child.
 */
public class ItemDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public ItemDivider() {
        paint.setColor(0xFFE0E0E0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without this reserved pixel, the line drawn in onDraw would lie under the next row.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
        }
    }
}
