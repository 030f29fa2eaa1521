/*
 * Declares the activity-retained Hilt component contract. It inherits the entry point that builds
 * activity components and the one that exposes the retained lifecycle, and adds no members of its
 * own.
 */
package kr.co.garmelix.pooqV2.presentation;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

public abstract class ActivityRetainedComponentBase implements ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
