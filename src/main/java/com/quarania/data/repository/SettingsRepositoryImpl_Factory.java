/*
 * Supplies SettingsRepositoryImpl objects through Dagger's Factory interface, passing the
 * SettingsDataSource taken from a stored provider to the repository's constructor.
 */
package com.quarania.data.repository;

import com.quarania.data.datasource.settings.SettingsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepositoryImpl_Factory implements Factory<SettingsRepositoryImpl> {
  private final Provider<SettingsDataSource> localDataSourceProvider;

  public SettingsRepositoryImpl_Factory(Provider<SettingsDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    // The provider is resolved here rather than in the constructor, so building the factory does
    // not touch the data source, and each call returns a fresh repository.
    return newInstance(localDataSourceProvider.get());
  }

  public static SettingsRepositoryImpl_Factory create(
      Provider<SettingsDataSource> localDataSourceProvider) {
    return new SettingsRepositoryImpl_Factory(localDataSourceProvider);
  }

  public static SettingsRepositoryImpl newInstance(SettingsDataSource localDataSource) {
    return new SettingsRepositoryImpl(localDataSource);
  }
}
