package kr.co.garmelix.pooqV2.presentation.shortform;

/**
 * Members injection of ShortFormActivity, which the activity or fragment component implements.
 */
public interface ShortFormActivity_GeneratedInjector {
    void injectShortFormActivity(ShortFormActivity shortFormActivity);
}
