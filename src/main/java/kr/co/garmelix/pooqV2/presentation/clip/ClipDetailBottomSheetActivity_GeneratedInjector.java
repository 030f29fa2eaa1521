package kr.co.garmelix.pooqV2.presentation.clip;

/**
 * Members injection of ClipDetailBottomSheetActivity, which the activity or fragment component implements.
 */
public interface ClipDetailBottomSheetActivity_GeneratedInjector {
    void injectClipDetailBottomSheetActivity(ClipDetailBottomSheetActivity clipDetailBottomSheetActivity);
}
