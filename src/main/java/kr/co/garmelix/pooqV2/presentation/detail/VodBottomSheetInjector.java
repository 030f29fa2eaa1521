/*
 * Injection entry point that the generated VOD base fragment casts its component to.
 */
package kr.co.garmelix.pooqV2.presentation.detail;

public interface VodBottomSheetInjector {
    void inject(DetailVodBottomSheetFragment fragment);
}
