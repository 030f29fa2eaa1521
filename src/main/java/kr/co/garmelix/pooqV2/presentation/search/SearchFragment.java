/*
 * Search main screen built on data binding and a SearchViewModel. onCreateView creates the
 * binding; onActivityCreated then creates the view model, puts it and this fragment as click
 * listener into the binding, shows loading and observes the search keywords. Each response hides
 * loading and, when it carries a non-empty keyword list, fills the recommendation list with a new
 * adapter. A click on the tag-search view asks the parent NavSearchFragment to start tag search
 * and logs the menu click.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.search.SearchRecommendKeywordDto;
import kr.co.garmelix.pooqV2.databinding.FragmentSearchBinding;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.search.adapter.SearchKeywordsAdapter;

import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType2;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;

import org.json.JSONObject;

public class SearchFragment extends Fragment implements View.OnClickListener {
    private FragmentSearchBinding binding;
    private SearchViewModel viewModel;

    private void renderKeywords(CommonResponse response) {
        // Loading is hidden first, so it ends even when the result is empty or parsing fails.
        viewModel.hideLoading();

        try {
            if (response.getResult() != null) {
                // The result is turned into a JSON string and parsed back through KeywordListType
                // to get a typed list.
                List<SearchRecommendKeywordDto> recommendedKeywords = new Gson().fromJson(response.getResult().toString(), new KeywordListType(this).getType());
                // An empty result keeps whatever adapter the list already has.
                if (recommendedKeywords == null || recommendedKeywords.isEmpty()) {
                    return;
                }

                // A fresh adapter is built for each response instead of updating the previous one.
                SearchKeywordsAdapter adapter = new SearchKeywordsAdapter();
                adapter.setKeywords(recommendedKeywords);

                binding.recommendList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                binding.recommendList.setAdapter(adapter);
                binding.recommendList.setHasFixedSize(true);
            }
        } catch (Exception e) {
            // Any failure, including a null response, is printed and the list is left unchanged.
            e.printStackTrace();
        }
    }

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
     * Logs a menu click landing on tag-search VOD, with no action or landing parameters.
     */
    private void sendTagSearchLog() {
        PooqApplication.getInstance().sendUiEventLog(buildEventData(UiEventType2.CLICK,
                CurrentPage.CURRENT_SEARCH_MAIN,
                UiEventType.ACTION_TYPE_MENU_CLICK,
                UiEventAction.ACTION_ITEM_TAG_SEARCH_MENU,
                null,
                LandingPage.LANDING_TAG_SEARCH_VOD,
                null));
    }

    /**
     * Observe ViewModel
     */
    public void observeViewModel() {
        // Does nothing until onActivityCreated has created the view model.
        if (viewModel != null) {
            viewModel.showLoading();

            // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
            // Each call adds another observer.
            viewModel.getSearchKeywords().observe(getViewLifecycleOwner(), response -> renderKeywords(response));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model is returned while the fragment lives.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // binding is null only if onCreateView has not created it.
        if (binding != null) {
            binding.setViewModel(viewModel);
            binding.setClickListener(this);
        }

        observeViewModel();
    }

    /**
     * on click
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Acts only on the tag view, while attached to an activity and nested in a
        // NavSearchFragment; all other clicks are ignored.
        if (id == R.id.fl_search_tag && getActivity() != null && getParentFragment() instanceof NavSearchFragment) {
            ((NavSearchFragment) getParentFragment()).startTagSearch(false);
            sendTagSearchLog();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        // With the view lifecycle owner, LiveData bound in the layout stops updating once the view
        // is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}
