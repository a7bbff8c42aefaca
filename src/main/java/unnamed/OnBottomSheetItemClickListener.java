/*
 * Called with the position and the text of the row chosen in a BottomSheetBuilder sheet.
 */
package unnamed;

public interface OnBottomSheetItemClickListener {
    void onBottomSheetItemClick(int id, String name);
}
