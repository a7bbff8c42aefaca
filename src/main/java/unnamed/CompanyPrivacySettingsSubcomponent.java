/*
 * Dagger Android injector for CompanyPrivacySettingsFragment, with a nested Builder acting as the
 * factory that creates an injector for a given fragment.
 */
package unnamed;

import com.jalrovik.hub.presentation.privacy.companies.permissions.CompanyPrivacySettingsFragment;

import dagger.android.AndroidInjector;

public interface CompanyPrivacySettingsSubcomponent extends AndroidInjector<CompanyPrivacySettingsFragment>
{
    public interface Builder extends AndroidInjector.Factory<CompanyPrivacySettingsFragment>
    {
    }
}
