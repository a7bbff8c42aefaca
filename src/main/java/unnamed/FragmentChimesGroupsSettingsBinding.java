/*
 * View binding of res/layout/fragment_chimes_groups_settings.xml, as the view-binding generator
 * writes it: the groups list, the save button and the loader.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.pro.R;
import com.jalrovik.ui.view.custom.AjaxLoader;

public final class FragmentChimesGroupsSettingsBinding {
    private final View rootView;
    public final RecyclerView rvContent;
    public final Button btnAction;
    public final AjaxLoader ajaxLoader;

    private FragmentChimesGroupsSettingsBinding(View rootView) {
        this.rootView = rootView;
        this.rvContent = rootView.findViewById(R.id.rvContent);
        this.btnAction = rootView.findViewById(R.id.btnAction);
        this.ajaxLoader = rootView.findViewById(R.id.ajaxLoader);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentChimesGroupsSettingsBinding bind(View rootView) {
        return new FragmentChimesGroupsSettingsBinding(rootView);
    }
}
