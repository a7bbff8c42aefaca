/*
 * Help page for device bypass, which gives BaseHelpFragment a toolbar title and the web address of
 * the instructions.
 */
package com.jalrovik.devices.presentation.commons.bypass;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.pro.R;

import unnamed.BaseHelpFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

@StabilityInferred(parameters = 0)
public final class DeviceBypassHelpFragment extends BaseHelpFragment {
    /**
     * Computed on first read and then cached, so getString runs only once, when the title is first
     * requested, and the fragment must be able to reach resources at that point.
     */
    public final Lazy<String> toolbarTitle = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            String title = DeviceBypassHelpFragment.this.getString(R.string.bypass_mode);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.bypass_mode)");
            return title;
        }
    });

    @Override
    public String getToolbarTitle() {
        return this.toolbarTitle.getValue();
    }

    @Override
    public String getWebUrl() {
        // The address ends with an empty language parameter, so a language code has to be appended
        // wherever the address is used.
        return "http://instructions.example/bypass?lang=";
    }
}
