package kr.co.garmelix.pooqV2.presentation.setting;

/**
 * Callback that receives a SettingsFragment instance to act on.
 */
public interface SettingsFragmentListener {

    void accept(SettingsFragment fragment);

}
