/*
 * Placeholder of the app's start screen so the widget can open it; the start issue's version
 * replaces it.
 */
package com.jalrovik.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

public class LauncherActivity extends AppCompatActivity {
}
