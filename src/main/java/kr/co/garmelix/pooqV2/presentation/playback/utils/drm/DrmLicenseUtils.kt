package kr.co.garmelix.pooqV2.presentation.playback.utils.drm

import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo

/**
 * DRM 라이선스 서버 URL·헤더 구성 유틸
 */
object DrmLicenseUtils {

    /**
     * HTTPS 라이선스 URL 반환.
     *
     * [ResponseStreamingVideo.Drm.licenseUrl]이 있으면 우선 사용하고,
     * 없으면 [ResponseStreamingVideo.Drm.drmhost]로 fallback한다.
     * HTTP를 HTTPS로 치환한다.
     *
     * @return HTTPS 라이선스 URL, drm 객체나 URL이 null이면 null
     */
    fun getLicenseUrlHttps(drm: ResponseStreamingVideo.Drm?): String? {
        if (drm == null) return null
        // An empty licenseUrl also falls back to drmhost. drmhost itself is used as is, even if
        // empty.
        val baseUrl = if (drm.licenseUrl.isNullOrEmpty()) drm.drmhost else drm.licenseUrl
        return baseUrl?.replace("http://", "https://")
    }

    /**
     * Pallycon 라이선스 요청 헤더 구성.
     *
     * - pallycon-customdata: [ResponseStreamingVideo.Drm.customdata]
     * - license-token: [ResponseStreamingVideo.Drm.licenseToken]
     * 값이 null인 항목은 넣지 않는다.
     */
    fun buildLicenseHeaders(drm: ResponseStreamingVideo.Drm): Map<String, String> {
        // Returns an empty map when both values are null. Empty strings are still added.
        return mutableMapOf<String, String>().apply {
            drm.customdata?.let { this["pallycon-customdata"] = it }
            drm.licenseToken?.let { this["license-token"] = it }
        }
    }
}
