/*
 * View binding of res/layout/fragment_reset_after_alarm.xml, as the view-binding generator writes it.
 */
package com.jalrovik.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.pro.R;

/**
 * Holds the inflated root of fragment_reset_after_alarm and its list; the private constructor
 * leaves bind as the only way to make one.
 */
public final class FragmentResetAfterAlarmBinding {
    private final View rootView;
    public final RecyclerView recyclerView;

    private FragmentResetAfterAlarmBinding(View rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * The list is looked up by R.id.recyclerView under the given root; findViewById returns null
     * if no such view exists there.
     */
    public static FragmentResetAfterAlarmBinding bind(View rootView) {
        return new FragmentResetAfterAlarmBinding(rootView, rootView.findViewById(R.id.recyclerView));
    }
}
