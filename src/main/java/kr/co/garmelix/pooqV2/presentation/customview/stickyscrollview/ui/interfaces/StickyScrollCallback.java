package kr.co.garmelix.pooqV2.presentation.customview.stickyscrollview.ui.interfaces;

/**
 * Callback for a ScrollView
 */
@SuppressWarnings("UnusedParameters")
public interface StickyScrollCallback {

}
