package kr.co.garmelix.pooqV2.presentation.setting;

/**
 * Callback that receives a LabActivity instance to act on.
 */
public interface LabActivityListener {

    void accept(LabActivity activity);

}
