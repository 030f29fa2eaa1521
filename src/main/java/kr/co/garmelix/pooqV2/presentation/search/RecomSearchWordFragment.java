/*
 * Requests recommended search keywords from the remote API each time its view is created, and
 * shows up to five of them as chips in a centered chip cloud. Parsed DTOs are kept in
 * recommendedKeywords, and chip i stands for element i, so a selection can be mapped back to its
 * DTO. Selecting a chip passes that DTO's link to the registered LinkListener and logs the keyword
 * click. Failed, not-modified, null or empty responses leave the chip cloud unchanged.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.ApiCallback;
import kr.co.garmelix.pooqV2.data.model.search.SearchRecommendKeywordDto;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipCloud;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.FlowLayout;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipSelectionListener;
import kr.co.garmelix.pooqV2.presentation.util.ChipCloudHelper;

import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType2;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingParam;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;

import org.json.JSONException;
import org.json.JSONObject;

public class RecomSearchWordFragment extends BaseFragment {
    @BindView(R.id.chipCloud)
    ChipCloud chipCloud;

    /**
     * Receives the link of a selected keyword. While it is null, chip selections do nothing.
     */
    private LinkListener listener;

    public interface LinkListener {
        void onLinkSelected(final  String url);
    }

    /**
     * Holds the DTOs from the last successful response; chips are built from its leading elements
     * in order.
     */
    List<SearchRecommendKeywordDto> recommendedKeywords;

    private UIEventData buildEventData(UiEventType2 eventType, CurrentPage current,
                                       UiEventType actionType,
                                       UiEventAction actionItem,
                                       JSONObject actionParam,
                                       LandingPage landingType,
                                       JSONObject landingParam) {
        return new UIEventData.Builder(current)
                .eventType(eventType)
                .actionType(actionType)
                .actionItem(actionItem)
                .actionParam(actionParam)
                .landing(landingType)
                .landingParam(landingParam)
                .build();
    }

    /**
     * New instance
     *
     * @return RecomSearchWordFragment
     */
    public static RecomSearchWordFragment newInstance() {
        RecomSearchWordFragment fragment = new RecomSearchWordFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recom_search_word, container, false);
        return bindButterKnife(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading starts in onViewCreated, so each newly created view issues a new request.
        loadKeywords();
    }

    private void loadKeywords() {
        // The request is enqueued, and its callbacks arrive asynchronously after this method
        // returns.
        RestfulService.provideApiService(true, true).requestSearchRecommendKeywords()
                .enqueue(new ApiCallback<JsonArray>() {
                    @Override
                    public void onSuccess(JsonArray result) {
                        if (result != null) {
                            try {
                                Gson gson = new Gson();
                                // The anonymous TypeToken keeps the generic list type, so Gson
                                // builds SearchRecommendKeywordDto elements.
                                recommendedKeywords = gson.fromJson(result.toString(), new TypeToken<List<SearchRecommendKeywordDto>>() {
                                }.getType());
                                // A null or empty parse leaves the chip cloud as it was.
                                if (recommendedKeywords == null || recommendedKeywords.isEmpty()) {
                                    return;
                                }

                                // show at most five recommended keywords
                                int max = recommendedKeywords.size();
                                // With eight keywords, max becomes 5 and chips show elements 0 to
                                // 4; with three keywords, all three are shown.
                                if (max > 5) max = 5;

                                String[] recommends = new String[max];
                                for (int i = 0; i < recommends.length; i++) {
                                    recommends[i] = recommendedKeywords.get(i).getText();
                                }
                                showChips(recommends);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {

                    }

                    @Override
                    public void onNotModified() {

                    }
                });
    }

    /**
     * Logs a content click on a recommended keyword, with the keyword as landing parameter and no
     * landing page.
     */
    private void sendRecommendLog(String keyword) {
        try {
            PooqApplication.getInstance().sendUiEventLog(buildEventData(UiEventType2.CLICK,
                    CurrentPage.CURRENT_SEARCH_MAIN,
                    UiEventType.ACTION_TYPE_CONTENT_CLICK,
                    UiEventAction.ACTION_ITEM_RECOMMEND_KEYWORDS,
                    null,
                    null,
                    new JSONObject().put(LandingParam.LANDING_PARAM_KEYWORDS.getValue(), keyword)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showChips(String[] recommends) {
        // A new helper is created on each call; it receives the labels, mode NONE and centered
        // gravity.
        ChipCloudHelper chipCloudHelper = new ChipCloudHelper();
        chipCloudHelper.initChipCloud(getActivity(), chipCloud, ChipCloud.ChipCloudMode.NONE,
                FlowLayout.Gravity.CENTER, recommends,
                null, new ChipSelectionListener() {
                    @Override
                    public void onChipSelected(int index) {
                        // With no listener set, the tap is neither forwarded nor logged.
                        if (listener != null) {
                            // index is the chip's position in recommends, which equals its
                            // position in recommendedKeywords because the chips are that list's
                            // first elements.
                            listener.onLinkSelected(recommendedKeywords.get(index).getLink());
                            sendRecommendLog(recommendedKeywords.get(index).getText());
                        }
                    }

                    @Override
                    public void onChipDeselected(int index) {

                    }
                });
    }

    /**
     * LINK Listener
     *
     * @param listener
     */
    public void setListener(LinkListener listener) {
        // The listener is read when a chip is selected, so it can be set before or after the
        // keywords load.
        this.listener = listener;
    }
}
