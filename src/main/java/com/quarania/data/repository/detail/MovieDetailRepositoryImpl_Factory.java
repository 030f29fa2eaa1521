/*
 * Builds MovieDetailRepositoryImpl objects, which need two remote data sources: one for detail
 * data and one for content tab lists. The factory stores a provider for each. On get() it resolves
 * both and hands them to the constructor in a fixed order, and create() and newInstance() take
 * their arguments in that same order.
 */
package com.quarania.data.repository.detail;

import com.quarania.data.datasource.contents.remote.ContentsTabListRemoteDataSource;
import com.quarania.data.datasource.detail.remote.DetailRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieDetailRepositoryImpl_Factory implements Factory<MovieDetailRepositoryImpl> {
  private final Provider<DetailRemoteDataSource> detailRemoteDatasourceProvider;

  /**
   * Held as its own provider, so it is resolved separately from the detail source on each get().
   */
  private final Provider<ContentsTabListRemoteDataSource> contentsTabListRemoteDatasourceProvider;

  public MovieDetailRepositoryImpl_Factory(
      Provider<DetailRemoteDataSource> detailRemoteDatasourceProvider,
      Provider<ContentsTabListRemoteDataSource> contentsTabListRemoteDatasourceProvider) {
    this.detailRemoteDatasourceProvider = detailRemoteDatasourceProvider;
    this.contentsTabListRemoteDatasourceProvider = contentsTabListRemoteDatasourceProvider;
  }

  @Override
  public MovieDetailRepositoryImpl get() {
    // Java evaluates arguments left to right, so the detail provider is queried before the tab
    // list provider, matching the parameter order of newInstance().
    return newInstance(detailRemoteDatasourceProvider.get(), contentsTabListRemoteDatasourceProvider.get());
  }

  public static MovieDetailRepositoryImpl_Factory create(
      Provider<DetailRemoteDataSource> detailRemoteDatasourceProvider,
      Provider<ContentsTabListRemoteDataSource> contentsTabListRemoteDatasourceProvider) {
    return new MovieDetailRepositoryImpl_Factory(detailRemoteDatasourceProvider, contentsTabListRemoteDatasourceProvider);
  }

  public static MovieDetailRepositoryImpl newInstance(
      DetailRemoteDataSource detailRemoteDatasource,
      ContentsTabListRemoteDataSource contentsTabListRemoteDatasource) {
    return new MovieDetailRepositoryImpl(detailRemoteDatasource, contentsTabListRemoteDatasource);
  }
}
