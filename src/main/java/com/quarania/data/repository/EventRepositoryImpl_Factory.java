/*
 * Supplies EventRepositoryImpl objects through Dagger's Factory interface by combining a stored
 * DetailRemoteDataSource provider with the static newInstance() constructor call.
 */
package com.quarania.data.repository;

import com.quarania.data.datasource.detail.remote.DetailRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventRepositoryImpl_Factory implements Factory<EventRepositoryImpl> {
  private final Provider<DetailRemoteDataSource> dataSourceProvider;

  public EventRepositoryImpl_Factory(Provider<DetailRemoteDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public EventRepositoryImpl get() {
    // The data source is resolved here rather than at construction, and every get() makes a
    // separate repository.
    return newInstance(dataSourceProvider.get());
  }

  public static EventRepositoryImpl_Factory create(
      Provider<DetailRemoteDataSource> dataSourceProvider) {
    return new EventRepositoryImpl_Factory(dataSourceProvider);
  }

  public static EventRepositoryImpl newInstance(DetailRemoteDataSource dataSource) {
    return new EventRepositoryImpl(dataSource);
  }
}
