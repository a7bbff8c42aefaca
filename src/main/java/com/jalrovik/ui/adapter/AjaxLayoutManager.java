/*
 * The app's vertical list layout.
 */
package com.jalrovik.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Behaves exactly as LinearLayoutManager with its defaults, laying items out top to bottom and not
 * reversed.
 */
public class AjaxLayoutManager extends LinearLayoutManager {
    public AjaxLayoutManager(Context context) {
        super(context);
    }
}
