/*
 * Declares the call Hilt_SubDialogCompose.inject makes to inject a SubDialogCompose.
 */
package kr.co.garmelix.pooqV2.presentation.detail.subview;

public interface SubDialogComposeInjector {
    void injectSubDialogCompose(SubDialogCompose subDialogCompose);
}
