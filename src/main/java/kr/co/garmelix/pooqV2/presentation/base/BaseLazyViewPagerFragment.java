/*
 * Pager fragment base that holds off loadData until its view exists and it is marked visible to
 * the user. onViewCreated sets isPrepared and tries a load, and setUserVisibleHint tries again
 * when the page becomes visible. onDestroyView clears the flag, calls releaseData and requests
 * garbage collection.
 */
package kr.co.garmelix.pooqV2.presentation.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import kr.co.garmelix.pooqV2.utils.Logger;

public abstract class BaseLazyViewPagerFragment extends BaseLazyFragment {

    public boolean isPrepared;

    /**
     * 실제 로드 동작을 여기서 정의한다.
     */
    public abstract void loadData();

    /**
     * Data 해제를 처리한다.
     */
    public abstract void releaseData();

    public void fetchDataIfPrepared() {
        Logger.debug("lazyFetchDataIfPrepared ===");
        // Both conditions are needed, so loadData runs again each time the page becomes visible
        // while its view exists.
        if (getUserVisibleHint() && isPrepared) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Logger.debug("onDestroyView == ");

        isPrepared = false;
        releaseData();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        fetchDataIfPrepared();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared) {
            if (isVisibleToUser) {
                fetchDataIfPrepared();
            }
        }
    }

}
