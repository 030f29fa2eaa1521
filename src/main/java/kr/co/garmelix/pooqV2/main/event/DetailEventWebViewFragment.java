/*
 * Shows one event's detail page in a web view. newInstance hands out the fragment with an empty
 * argument bundle, and onCreateView inflates the layout and binds webView through ButterKnife.
 * onViewCreated then reads the event id from the arguments and loads the URL that WebUrlBuilder
 * builds for it.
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
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;

/*
* 이벤트 상세화면 (웹)
* */
public class DetailEventWebViewFragment extends BaseFragment {
    /**
     * Read back with getString, so the value must be put as a String.
     */
    public static final String BUNDLE_KEY_EVENT_ID = "BUNDLE_KEY_EVENT_ID";
    @BindView(R.id.web_view)
    PooqWebView webView;

    /**
     * Returns a fragment with an empty bundle. The caller puts the event id under
     * BUNDLE_KEY_EVENT_ID before the view is created.
     */
    public static DetailEventWebViewFragment newInstance() {
        DetailEventWebViewFragment detailFragment = new DetailEventWebViewFragment();
        Bundle bundle = new Bundle();
        detailFragment.setArguments(bundle);

        return detailFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_detail_event_webview, container, false);
        // Binding must come before onViewCreated runs, since that is where webView is read.
        bindButterKnife(v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Nothing loads without an event id or a bound view.
        if (getArguments() != null) {
            String eventId = getArguments().getString(BUNDLE_KEY_EVENT_ID);
            if (eventId != null && !"".equals(eventId) && webView != null) {
                // The builder is looked up with the application field inherited from BaseFragment;
                // a blank id never gets this far.
                webView.loadUrl2(getActivity(), WebUrlBuilder.getInstance(application).getEventDetailUrl(eventId));
            }
        }
    }
}
