/*
 * Shows the 1:1 inquiry web page inside this fragment. Once the view exists, getData builds an
 * ItemWebUrl from WebUrlBuilder's QnA URL and replaces the content of webview_container with a
 * WebViewFragment that carries it. createWebFragment reads webItem, so getData must set webItem
 * before calling it.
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
import kr.co.garmelix.pooqV2.main.event.DetailEventFragment;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;

/**
 * @brief : 1:1 문의
 * Class name: AskFragment
 **/
public class AskFragment extends BaseFragment {

    /**
     * Set in getData just before createWebFragment puts it into the child fragment's arguments.
     */
    private ItemWebUrl webItem;

    @BindView(R.id.webview_container)
    FrameLayout webviewContainer;

    /**
     * The web fragment receives the page under the argument key "ItemWebUrl".
     */
    private Fragment createWebFragment() {
        Fragment webFragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("ItemWebUrl", webItem);
        webFragment.setArguments(args);
        return webFragment;
    }

    /**
     * Method name: getData <br>
     * Description: 1:1 문의 웹 페이지 로드 <br>
     **/
    private void getData() {
        webItem = new ItemWebUrl("1:1문의", WebUrlBuilder.getInstance(application).getQnaAskUrl());
        // The child fragment is replaced under DetailEventFragment's simple name as its tag.
        FragmentTransactions.replaceFragment(getChildFragmentManager(),
                createWebFragment(),
                R.id.webview_container,
                DetailEventFragment.class.getSimpleName());
    }

    public static AskFragment newInstance() {

        // The arguments bundle is empty; the page URL is built later in getData.
        Bundle args = new Bundle();

        AskFragment fragment = new AskFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ask, container, false);
        // Views must be bound here, before onViewCreated loads the page into the container.
        bindButterKnife(rootView);

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
    }
}
