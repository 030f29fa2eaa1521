package kr.co.garmelix.pooqV2.presentation;

import dagger.hilt.android.components.b;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

/**
 * Declares no members; it only combines the listed interfaces into one abstract type.
 */
public abstract class ActivityRetainedComponentBase implements b, dagger.hilt.android.internal.managers.a.a_2,
        ActivityRetainedComponentManager.b, dagger.hilt.internal.a {
}
