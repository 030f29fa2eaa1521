package kr.co.garmelix.pooqV2.presentation.setting;

/**
 * Injects a SettingsFragment; the fragment component implements it.
 */
public interface SettingsFragmentListener {

    void injectSettingsFragment(SettingsFragment fragment);

}
