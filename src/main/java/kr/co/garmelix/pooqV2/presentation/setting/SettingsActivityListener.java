package kr.co.garmelix.pooqV2.presentation.setting;

/**
 * Callback that receives a SettingsActivity instance to act on.
 */
public interface SettingsActivityListener {

    void accept(SettingsActivity activity);

}
