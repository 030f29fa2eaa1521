/*
 * Each view creation builds an ItemWebUrl from a fixed Korean label and WebUrlBuilder's
 * reserve-watch URL and stores it in webItem. A new WebViewFragment then receives that item
 * through its arguments. FragmentTransactions places the child in webview_container.
 */
package kr.co.garmelix.pooqV2.main.mypooq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.main.event.DetailEventFragment;
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;

/**
 * Shows the watch reservation page in a single WebViewFragment child.
 */
public class ReservationNotiFragment extends BaseFragment {

    @BindView(R.id.webview_container)
    FrameLayout webviewContainer;

    /**
     * Set in getData and read by createWebFragment, so it must be assigned before the child is
     * created.
     */
    private ItemWebUrl webItem;

    /**
     * Arguments are an empty bundle; the page comes from WebUrlBuilder, not from the arguments.
     */
    public static ReservationNotiFragment newInstance() {
        ReservationNotiFragment fragment = new ReservationNotiFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reservation_noti, container, false);
        bindButterKnife(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getData needs the bound container, so it runs here, after onCreateView has inflated and
        // bound the view.
        getData();
    }

    private Fragment createWebFragment() {
        Fragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // The item is passed serialized under the "ItemWebUrl" key; putSerializable accepts it
        // because ItemWebUrl is Serializable.
        bundle.putSerializable("ItemWebUrl", webItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getData() {

        webItem = new ItemWebUrl("시청예약알림", WebUrlBuilder.getInstance(application).getReserveWatchUrl());

        // The tag is DetailEventFragment's simple name even though the child is a WebViewFragment.
        // Each new view replaces the child.
        FragmentTransactions.replaceFragment(getChildFragmentManager(), createWebFragment(), R.id.webview_container, DetailEventFragment.class.getSimpleName());
    }
}
