/*
 * Declares the ViewModel-scoped Hilt component contract; it inherits the entry point that supplies
 * ViewModel factories and adds no members.
 */
package kr.co.garmelix.pooqV2.presentation;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
