/*
 * Builds a bottom sheet dialog that lists text rows; choosing a row closes the sheet and tells the
 * item click listener its position and text. The content-created listener can add views to the
 * sheet's content (a header at index 0, the list below it) before it shows.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalrovik.pro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setter stores one option and returns the builder, so calls chain, and nothing is read until
 * createDialog. Each createDialog call builds a new dialog and content view from the options held
 * at that moment. The adapter reads the items field whenever it binds a row, so the list passed to
 * setArrayListString stays shared with the caller rather than copied. The content listener runs
 * after the list is set up and before the dialog takes the content.
 */
public class BottomSheetBuilder {
    /** Rows in a list. */
    public static final int MODE_LIST = 1;

    public interface OnContentCreatedListener {
        void onContentCreated(ViewGroup content, LayoutInflater inflater);
    }

    private final Activity activity;
    private final View rootLayout;
    /**
     * A color resource id, turned into a color only in createDialog; white unless set.
     */
    private int backgroundColor = android.R.color.white;
    /**
     * Any mode other than MODE_LIST hides the list, leaving only the views the content listener
     * adds.
     */
    private int mode = MODE_LIST;
    private OnContentCreatedListener contentCreatedListener;
    /**
     * Starts empty, so a sheet built without items shows no rows.
     */
    private List<String> items = new ArrayList<>();
    private OnBottomSheetItemClickListener itemClickListener;

    /** rootLayout is the screen's root view, whose window the sheet belongs to. */
    public BottomSheetBuilder(Activity activity, View rootLayout) {
        this.activity = activity;
        this.rootLayout = rootLayout;
    }

    public BottomSheetBuilder setBackgroundColor(int colorRes) {
        backgroundColor = colorRes;
        return this;
    }

    public BottomSheetBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public BottomSheetBuilder setOnContentCreatedListener(OnContentCreatedListener listener) {
        contentCreatedListener = listener;
        return this;
    }

    public BottomSheetBuilder setArrayListString(ArrayList<String> items) {
        this.items = items;
        return this;
    }

    public BottomSheetBuilder setItemClickListener(OnBottomSheetItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public BottomSheetDialog createDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The root is passed only for layout params; attachToRoot is false because the dialog
        // takes the view in setContentView.
        ViewGroup content = (ViewGroup) inflater.inflate(R.layout.bottom_sheet_list, (ViewGroup) rootLayout, false);
        content.setBackgroundColor(ContextCompat.getColor(activity, backgroundColor));
        RecyclerView list = content.findViewById(R.id.recyclerView);
        // For example, mode 1 shows the list, while mode 2 sets it to GONE.
        list.setVisibility(mode == MODE_LIST ? View.VISIBLE : View.GONE);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.bottom_sheet_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position));
                holder.itemView.setOnClickListener(v -> {
                    // The sheet closes before the listener hears of the choice; tapping the third
                    // row passes position 2 and items.get(2).
                    dialog.dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onBottomSheetItemClick(position, items.get(position));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        // Views the listener adds are already in the content when the dialog takes it; with no
        // listener, the sheet holds just the list.
        if (contentCreatedListener != null) {
            contentCreatedListener.onContentCreated(content, inflater);
        }
        dialog.setContentView(content);
        return dialog;
    }
}
