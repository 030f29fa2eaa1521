package kr.co.garmelix.pooqV2.presentation;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

/**
 * Also implements PooqApplicationInjector, the type that injectIfNecessary casts the generated
 * component to.
 */
public abstract class FlagsComponentBase implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, PooqApplicationInjector {
}
