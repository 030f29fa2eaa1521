package kr.co.garmelix.pooqV2.presentation.setting;

/**
 * Injects a SettingsActivity; the activity component implements it.
 */
public interface SettingsActivityListener {

    void injectSettingsActivity(SettingsActivity activity);

}
