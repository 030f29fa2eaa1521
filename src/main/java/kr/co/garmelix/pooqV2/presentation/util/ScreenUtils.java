package kr.co.garmelix.pooqV2.presentation.util;

import android.content.res.Configuration;

/**
 * 목록 화면의 그리드 열 수. 폰은 셀 종류의 열 수 그대로, 태블릿(Utils.isTabletScreen 과 같은 가장 짧은 변 600dp 이상)은
 * 세로/가로에 따라 늘린다
 * (ListNormalFragment와 같은 수: 2열 셀은 3/4열, 3열 셀은 5/7열).
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * viewType 2(세로 포스터 셀)는 폰 3열, 그 밖의 셀은 폰 2열에서 시작한다.
     */
    public static int getSpanCount(int viewType, Configuration configuration) {
        return getColumnCount(viewType == 2 ? 3 : 2, configuration);
    }

    /**
     * spanCount는 폰에서의 열 수. 1 미만(아직 셀 종류를 모를 때)은 2열로 본다.
     */
    public static int getColumnCount(int spanCount, Configuration configuration) {
        int phoneColumns = spanCount < 1 ? 2 : spanCount;
        if (configuration.smallestScreenWidthDp < 600) return phoneColumns;
        boolean portrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (phoneColumns >= 3) return portrait ? 5 : 7;
        return portrait ? 3 : 4;
    }
}
