/*
 * Builds VodDetailRepositoryImpl objects from the same pair of dependencies as the movie detail
 * factory: a detail remote data source and a content tab list remote data source. Providers for
 * both are stored at construction. get() resolves them and passes them to the constructor by
 * position, detail first, and create() and newInstance() keep that order.
 */
package com.quarania.data.repository.detail;

import com.quarania.data.datasource.contents.remote.ContentsTabListRemoteDataSource;
import com.quarania.data.datasource.detail.remote.DetailRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodDetailRepositoryImpl_Factory implements Factory<VodDetailRepositoryImpl> {
  private final Provider<DetailRemoteDataSource> detailRemoteDatasourceProvider;

  private final Provider<ContentsTabListRemoteDataSource> contentsTabListRemoteDatasourceProvider;

  public VodDetailRepositoryImpl_Factory(
      Provider<DetailRemoteDataSource> detailRemoteDatasourceProvider,
      Provider<ContentsTabListRemoteDataSource> contentsTabListRemoteDatasourceProvider) {
    this.detailRemoteDatasourceProvider = detailRemoteDatasourceProvider;
    this.contentsTabListRemoteDatasourceProvider = contentsTabListRemoteDatasourceProvider;
  }

  @Override
  public VodDetailRepositoryImpl get() {
    // Both providers are called on every get(), detail first, so each repository receives whatever
    // data sources those providers return at that moment.
    return newInstance(detailRemoteDatasourceProvider.get(), contentsTabListRemoteDatasourceProvider.get());
  }

  public static VodDetailRepositoryImpl_Factory create(
      Provider<DetailRemoteDataSource> detailRemoteDatasourceProvider,
      Provider<ContentsTabListRemoteDataSource> contentsTabListRemoteDatasourceProvider) {
    return new VodDetailRepositoryImpl_Factory(detailRemoteDatasourceProvider, contentsTabListRemoteDatasourceProvider);
  }

  /**
   * Lets callers that already hold both data sources build the repository without going through
   * providers.
   */
  public static VodDetailRepositoryImpl newInstance(DetailRemoteDataSource detailRemoteDatasource,
      ContentsTabListRemoteDataSource contentsTabListRemoteDatasource) {
    return new VodDetailRepositoryImpl(detailRemoteDatasource, contentsTabListRemoteDatasource);
  }
}
