/*
 * Tells Hilt which implementation to hand out for each data-layer interface. Every abstract @Binds
 * method takes the implementation as its one parameter and returns the interface it satisfies.
 * Hilt builds the parameter type itself, so each implementation needs its own way to be
 * constructed. None of these bindings adds a scope, so how often an instance is shared is up to
 * the implementation class.
 */
package com.quarania.data.di

import com.quarania.data.datasource.contents.remote.ContentsTabListRemoteDataSource
import com.quarania.data.datasource.contents.remote.ContentsTabListRemoteDataSourceImpl
import com.quarania.data.datasource.detail.remote.DetailRemoteDataSource
import com.quarania.data.datasource.detail.remote.DetailRemoteDataSourceImpl
import com.quarania.data.datasource.permission.remote.ContentPermissionRemoteDataSource
import com.quarania.data.datasource.permission.remote.ContentPermissionRemoteDataSourceImpl
import com.quarania.data.datasource.settings.SettingsDataSource
import com.quarania.data.datasource.settings.SettingsLocalDataSource
import com.quarania.data.repository.ContentPermissionRepositoryImpl
import com.quarania.data.repository.EventRepositoryImpl
import com.quarania.data.repository.NoticeRepositoryImpl
import com.quarania.data.repository.SettingsRepositoryImpl
import com.quarania.data.repository.detail.MovieDetailRepositoryImpl
import com.quarania.data.repository.detail.VodDetailRepositoryImpl
import com.quarania.domain.repository.ContentPermissionRepository
import com.quarania.domain.repository.EventRepository
import com.quarania.domain.repository.NoticeRepository
import com.quarania.domain.repository.SettingsRepository
import com.quarania.domain.repository.detail.MovieDetailRepository
import com.quarania.domain.repository.detail.VodDetailRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    /**
     * Requests for ContentsTabListRemoteDataSource receive ContentsTabListRemoteDataSourceImpl.
     */
    @Binds
    abstract fun provideEpisodeRemoteDataSource(
        remote: ContentsTabListRemoteDataSourceImpl
    ): ContentsTabListRemoteDataSource

    @Binds
    abstract fun provideMovieDetailRepository(
        repository: MovieDetailRepositoryImpl
    ): MovieDetailRepository

    // 상세

    @Binds
    abstract fun provideDetailRemoteDataSource(
        remote: DetailRemoteDataSourceImpl
    ): DetailRemoteDataSource

    /**
     * The VOD and movie detail repositories are bound separately, so each can be replaced on its
     * own.
     */
    @Binds
    abstract fun provideVodDetailRepository(
        repository: VodDetailRepositoryImpl
    ): VodDetailRepository

    @Binds
    abstract fun provideEventRepository(
        repository: EventRepositoryImpl
    ): EventRepository

    @Binds
    abstract fun provideNoticeRepository(
        repository: NoticeRepositoryImpl
    ): NoticeRepository


    // 설정

    @Binds
    abstract fun provideSettingsRepository(
        repository: SettingsRepositoryImpl
    ): SettingsRepository

    /**
     * Settings reads go through the local preferences data source. No remote source is bound for
     * SettingsDataSource here.
     */
    @Binds
    abstract fun providesSettingsLocalDataSource(
        dataSource: SettingsLocalDataSource
    ): SettingsDataSource

    /**
     * Injecting ContentPermissionRemoteDataSource yields the implementation that calls
     * PermissionApiInterface on the IO dispatcher.
     */
    @Binds
    abstract fun provideContentPermissionRemoteDataSource(
        remote: ContentPermissionRemoteDataSourceImpl
    ): ContentPermissionRemoteDataSource

    /**
     * Binding a second implementation to the same interface in this component would be a
     * duplicate-binding error in Dagger.
     */
    @Binds
    abstract fun provideContentPermissionRepository(
        repository: ContentPermissionRepositoryImpl
    ): ContentPermissionRepository
}
