/*
 * Abstracts warming a cache with badge image URLs, and None is a no-op for callers without one.
 */
package com.quarania.chat.data

internal fun interface BadgeImagePrefetcher {
    /**
     * 채팅 배지 이미지를 디스크 캐시로 미리 적재한다.
     * 구현체는 로딩 실패를 흡수해야 한다.
     */
    suspend fun prefetch(urls: Collection<String>)

    companion object {
        /** 아무 것도 적재하지 않는 구현. */
        val None: BadgeImagePrefetcher = BadgeImagePrefetcher { }
    }
}
