/*
 * Requests recommended keywords once the view exists, parses the JSON into
 * SearchRecommendKeywordDto entries, and shows at most the first five texts as chips. Tapping a
 * chip passes that keyword's link to the TagSelectListener set by the host and logs a click with
 * its text. If no listener is set, taps do nothing. Failure and not-modified responses are
 * ignored, so the chip cloud stays empty.
 */
package kr.co.garmelix.pooqV2.search.recent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.cloverfield.api.data.SearchRecommendKeywordDto;
import kr.co.garmelix.pooqV2.customview.chipcloud.ChipCloud;
import kr.co.garmelix.pooqV2.customview.chipcloud.layout.ChipAlignment;
import kr.co.garmelix.pooqV2.manager.EventLogManager;
import kr.co.garmelix.pooqV2.network.callback.RestCallback;
import kr.co.garmelix.pooqV2.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.utils.ChipCloudDialog;

public class RecomSearchWordFragment extends BaseFragment {
    @BindView(R.id.chipCloud) ChipCloud chipCloud;

    /**
     * Shared by the response callback and the chip listener, where a chip position indexes it;
     * this works because chips are built from the list's first entries in order.
     */
    List<SearchRecommendKeywordDto> recommendKeywords;

    private void loadRecommendKeywords() {
        RestfulService.provideApiService(true, true).requestSearchRecommendKeywords().enqueue(new RestCallback<com.google.gson.i_2>() {
            @Override
            public void onSuccess(com.google.gson.i_2 element) {
                if (element != null) {
                    try {
                        Gson gson = new Gson();
                        // The element is turned back into a JSON string and parsed as a list;
                        // input that is not an array throws, and the catch below leaves the chips
                        // unshown.
                        recommendKeywords = gson.fromJson(element.toString(), new TypeToken<List<SearchRecommendKeywordDto>>(){}.getType());

                        if (recommendKeywords != null && !recommendKeywords.isEmpty()) {
                            int chipCount = recommendKeywords.size();
                            // Caps the chips at five, so eight keywords give five chips and three
                            // keywords give three.
                            if (chipCount > 5) chipCount = 5;

                            String[] values = new String[chipCount];

                            for (int i = 0; i < chipCount; i++) {
                                values[i] = recommendKeywords.get(i).getText();
                            }

                            showChips(values);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(Throwable t) {

            }

            @Override
            public void onNotModified() {

            }
        });
    }

    private void sendClickLog(String keyword) {
        EventLogManager.instance().sendEventLogData(
                EventLogManager.EventCategory.SEARCH,
                EventLogManager.EventType.CLICK,
                null,
                EventLogManager.EventLabel.CURRENT_SEARCH_MAIN,
                null,
                EventLogManager.ActionType.ACTION_TYPE_CONTENT_CLICK,
                EventLogManager.ActionItem.ACTION_ITEM_RECOMMAND_KEYWORDS,
                null,
                null,
                EventLogManager.instance().getDataObject(EventLogManager.ActionParam.ACTION_PARM_KEYWORDS.getValue(), keyword),
                null
        );
    }


    private void showChips(String[] values) {
        ChipCloudDialog dlg = new ChipCloudDialog();
        // Chips are shown centered, with selection mode NONE.
        dlg.show(getActivity(), chipCloud, ChipCloud.ChipSelectMode.NONE, ChipAlignment.CENTER, values, null,  new ChipCloudDialog.ChipSelectListener() {
            @Override
            public void onSelected(int position) {
                if (tagSelectListener != null) {
                    // The listener receives the keyword's link, while the log records its display
                    // text.
                    tagSelectListener.onSelected(recommendKeywords.get(position).getLink());

                    sendClickLog(recommendKeywords.get(position).getText());

                }

            }

            @Override
            public void onDeselected(int position) {

            }
        });
    }

    /**
     * Stays null until setTagSelectListener is called, and chip taps are ignored until then.
     */
    private TagSelectListener tagSelectListener;

    public static RecomSearchWordFragment newInstance() {
        RecomSearchWordFragment fragment = new RecomSearchWordFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recom_search_word, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        loadRecommendKeywords();
    }


    public void setTagSelectListener(TagSelectListener tagSelectListener) {
        this.tagSelectListener = tagSelectListener;
    }

    /**
     * Implemented by the host to receive the link of a tapped recommended keyword.
     */
    public interface TagSelectListener {
        void onSelected(String destination);
    }
}
