/*
 * Shows a winner announcement by loading a URL into a web view. Once the view exists, it reads a
 * serialized ItemWebUrl from the arguments and loads its url. The load is skipped when the item is
 * absent, its url is empty, or the web view did not bind.
 */
package kr.co.garmelix.pooqV2.main.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;

/*
* 당첨자 발표 상세화면
* */
public class DetailWinnersFragment extends BaseFragment {
    public static final String BUNDLE_KEY_WINNER_ID = "BUNDLE_KEY_WINNER_ID";
    @BindView(R.id.web_view)
    PooqWebView webView;

    private ItemWebUrl winnerItem;

    /**
     * Returns the fragment with an empty argument bundle, which the caller fills with the
     * ItemWebUrl before the fragment is attached.
     */
    public static DetailWinnersFragment newInstance() {
        DetailWinnersFragment detailFragment = new DetailWinnersFragment();
        Bundle bundle = new Bundle();
        detailFragment.setArguments(bundle);

        return detailFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_detail_winners, container, false);
        // Binding here makes webView non-null by the time onViewCreated runs.
        bindButterKnife(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Expects a serializable ItemWebUrl under "ItemWebUrl", the same key
        // EventActivity.openWinnerDetail writes.
        if(getArguments() != null) {
            // 이벤트 당첨자 상세화면 > webView 로 호출
            winnerItem = (ItemWebUrl)getArguments().getSerializable("ItemWebUrl");

            // Only an empty url is filtered out; a null url still passes this check and reaches
            // loadUrl2.
            if(winnerItem != null && !"".equals(winnerItem.url) && webView != null) {
                webView.loadUrl2(getActivity(), winnerItem.url);
            }
        }
    }
}
