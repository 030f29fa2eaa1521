/*
 * Hook through which the injection component fills in a CoverPageActivity's fields.
 */
package kr.co.garmelix.pooqV2.presentation.service.coverpage;

public interface CoverPageInjector {
    void injectCoverPageActivity(CoverPageActivity activity);
}
