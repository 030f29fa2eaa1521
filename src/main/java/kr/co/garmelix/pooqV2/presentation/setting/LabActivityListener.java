package kr.co.garmelix.pooqV2.presentation.setting;

/**
 * Injects a LabActivity; the activity component implements it.
 */
public interface LabActivityListener {

    void injectLabActivity(LabActivity activity);

}
