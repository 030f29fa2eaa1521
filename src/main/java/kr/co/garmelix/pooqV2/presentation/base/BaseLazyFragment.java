package kr.co.garmelix.pooqV2.presentation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * 뷰페이저 페이지의 바탕 화면. getLayoutResId()의 레이아웃을 펼쳐 initViews()에 넘긴다.
 * 데이터를 늦게 읽는 일은 BaseLazyViewPagerFragment가 맡는다.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    /**
     * 화면 레이아웃 리소스 id.
     */
    protected abstract int getLayoutResId();

    /**
     * 펼친 뷰로 화면을 구성한다 (뷰 바인딩 포함).
     */
    public abstract void initViews(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        initViews(view);
        return view;
    }
}
