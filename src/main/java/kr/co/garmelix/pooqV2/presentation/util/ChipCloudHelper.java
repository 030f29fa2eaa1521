/*
 * Sets up a ChipCloud in one call by passing the mode, gravity, listener, labels and initially
 * selected positions to its setters, in that order.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import android.content.Context;

import java.util.List;

import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipCloud;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipSelectionListener;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.FlowLayout;

/**
 * 검색/태그 화면의 칩 묶음을 한 번에 설정한다: 모드, 정렬, 칩 글자, 처음 선택된 위치, 선택 listener.
 */
public class ChipCloudHelper {

    public void initChipCloud(Context context, ChipCloud chipCloud, ChipCloud.ChipCloudMode mode,
                              FlowLayout.Gravity gravity, String[] labels, List<Integer> selected,
                              ChipSelectionListener listener) {
        // A null context or chip cloud makes the call a no-op; context is checked here but not
        // otherwise used.
        if (context == null || chipCloud == null) return;
        chipCloud.setMode(mode);
        chipCloud.setGravity(gravity);
        chipCloud.setChipSelectionListener(listener);
        chipCloud.setChips(labels, selected);
    }
}
