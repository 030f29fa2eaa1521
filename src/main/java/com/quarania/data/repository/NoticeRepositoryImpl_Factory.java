/*
 * Supplies NoticeRepositoryImpl objects through Dagger's Factory interface, backed by a
 * DetailRemoteDataSource provider, which is the same data source type the event repository factory
 * takes.
 */
package com.quarania.data.repository;

import com.quarania.data.datasource.detail.remote.DetailRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeRepositoryImpl_Factory implements Factory<NoticeRepositoryImpl> {
  private final Provider<DetailRemoteDataSource> detailRemoteDatasourceProvider;

  public NoticeRepositoryImpl_Factory(
      Provider<DetailRemoteDataSource> detailRemoteDatasourceProvider) {
    this.detailRemoteDatasourceProvider = detailRemoteDatasourceProvider;
  }

  @Override
  public NoticeRepositoryImpl get() {
    // Routing through newInstance() lets code that holds a data source, rather than a provider,
    // build the repository the same way.
    return newInstance(detailRemoteDatasourceProvider.get());
  }

  public static NoticeRepositoryImpl_Factory create(
      Provider<DetailRemoteDataSource> detailRemoteDatasourceProvider) {
    return new NoticeRepositoryImpl_Factory(detailRemoteDatasourceProvider);
  }

  public static NoticeRepositoryImpl newInstance(DetailRemoteDataSource detailRemoteDatasource) {
    return new NoticeRepositoryImpl(detailRemoteDatasource);
  }
}
