package kr.co.garmelix.pooqV2.presentation.customview;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * 목록 항목을 알파(페이드)로만 넣고 빼는 애니메이터: 항목 내용이 바뀔 때의 교차 페이드는 쓰지 않는다.
 */
public class AlphaItemAnimator extends DefaultItemAnimator {
    public AlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
