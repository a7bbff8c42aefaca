/*
 * Base of the app's activities.
 */
package com.jalrovik.ui.activity

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
