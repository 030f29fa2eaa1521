/*
 * Collects application-level entry points, among them PooqApplicationInjector, whose
 * injectPooqApplication method Hilt_PooqApplication calls on the cast generated component.
 */
package kr.co.garmelix.pooqV2.presentation;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

public abstract class FlagsComponentBase implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, PooqApplicationInjector {
}
