/*
 * Makes GetVodClipListUseCase objects wired to a VodDetailRepository from the provider stored by
 * create. get resolves that repository at call time and hands it to newInstance for construction.
 */
package com.quarania.domain.usecase.detail;

import com.quarania.domain.repository.detail.VodDetailRepository;

import dagger.internal.d;

public final class GetVodClipListUseCase_Factory implements d {
    private final d repositoryProvider;

    private GetVodClipListUseCase_Factory(d repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static GetVodClipListUseCase_Factory create(d repositoryProvider) {
        return new GetVodClipListUseCase_Factory(repositoryProvider);
    }

    public static GetVodClipListUseCase newInstance(VodDetailRepository vodDetailRepository) {
        return new GetVodClipListUseCase(vodDetailRepository);
    }

    /**
     * Nothing is memoized, so repeated calls produce distinct use case objects.
     */
    @Override
    public GetVodClipListUseCase get() {
        return newInstance((VodDetailRepository) this.repositoryProvider.get());
    }
}
