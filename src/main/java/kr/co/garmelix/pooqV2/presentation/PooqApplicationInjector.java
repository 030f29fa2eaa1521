package kr.co.garmelix.pooqV2.presentation;

/**
 * Exposes members injection into the application.
 */
public interface PooqApplicationInjector {
  /**
   * Called from injectIfNecessary, which guards it with the injected flag.
   */
  void injectPooqApplication(PooqApplication pooqApplication);
}
