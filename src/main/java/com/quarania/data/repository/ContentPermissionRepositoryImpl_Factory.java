/*
 * Builds ContentPermissionRepositoryImpl objects for Dagger's Factory interface. It keeps a
 * Provider for the remote permission data source and resolves it only when an instance is
 * requested. Callers wrap a provider with create() and then call get() for each instance, while
 * newInstance() accepts a data source that is already resolved.
 */
package com.quarania.data.repository;

import com.quarania.data.datasource.permission.remote.ContentPermissionRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentPermissionRepositoryImpl_Factory implements Factory<ContentPermissionRepositoryImpl> {
  private final Provider<ContentPermissionRemoteDataSource> remoteDataSourceProvider;

  public ContentPermissionRepositoryImpl_Factory(
      Provider<ContentPermissionRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ContentPermissionRepositoryImpl get() {
    // The provider is queried on every call, so each get() returns a new repository around
    // whatever data source that provider hands out.
    return newInstance(remoteDataSourceProvider.get());
  }

  public static ContentPermissionRepositoryImpl_Factory create(
      Provider<ContentPermissionRemoteDataSource> remoteDataSourceProvider) {
    return new ContentPermissionRepositoryImpl_Factory(remoteDataSourceProvider);
  }

  public static ContentPermissionRepositoryImpl newInstance(
      ContentPermissionRemoteDataSource remoteDataSource) {
    return new ContentPermissionRepositoryImpl(remoteDataSource);
  }
}
