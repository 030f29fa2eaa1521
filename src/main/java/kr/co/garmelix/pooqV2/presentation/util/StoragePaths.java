package kr.co.garmelix.pooqV2.presentation.util;

import android.content.Context;

import kr.co.garmelix.pooqV2.utils.FileUtils;

/**
 * 다운로드(영화, VOD)와 로그가 저장되는 폴더, LoadingView 가 보여지기 전의 지연, ONE store 키 자리.
 * 폴더는 DownloadFileMgr 와 같은 "quarania/download/{movie,vod}" 이고, 끝의 구분자는 부르는 쪽이 붙인다.
 */
public final class StoragePaths {
    public static final int delayMillis = 500;
    /**
     * ONE store 결제의 hash 키와 서명 확인용 공개키. 실제 키는 이 소스에 없다: 자리표시 값이라 서버의 hash 확인과
     * 서명 확인은 통과하지 않는다.
     */
    public static final String hashKey = "ONESTORE_HASH_KEY_PLACEHOLDER";
    public static final String rsaPublicKey = "ONESTORE_PUBLIC_KEY_PLACEHOLDER";

    private StoragePaths() {
    }

    public static String getMovieDownloadPath(Context context) {
        return FileUtils.getExternalDownloadPath(context) + "/quarania/download/movie";
    }

    public static String getVodDownloadPath(Context context) {
        return FileUtils.getExternalDownloadPath(context) + "/quarania/download/vod";
    }

    public static String getLogPath(Context context) {
        return FileUtils.getExternalDownloadPath(context) + "/quarania/log";
    }
}
