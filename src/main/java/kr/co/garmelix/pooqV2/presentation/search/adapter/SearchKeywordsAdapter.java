/*
 * Displays recommended search keywords supplied through setKeywords, binding each row's item
 * layout directly to its keyword object through data binding. Tapping a row first offers its link
 * to DeepLinkHandler and, when that does not handle it, opens it through MoveActivityUtils. After
 * either path, the tap is logged as a UI click event on the search main page, carrying the keyword
 * text, through the application's event log sender.
 */
package kr.co.garmelix.pooqV2.presentation.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.search.SearchRecommendKeywordDto;
import kr.co.garmelix.pooqV2.databinding.ItemSearchKeywordsBinding;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BindingViewHolder;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;

import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType2;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingParam;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchKeywordsAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    /**
     * Null until setKeywords is called, in which case the adapter reports zero rows.
     */
    List<SearchRecommendKeywordDto> keywords;

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSearchKeywordsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_search_keywords,
                parent, false);
        return new BindingViewHolder<>(binding);
    }

    public void setKeywords(List<SearchRecommendKeywordDto> keywords) {
        this.keywords = keywords;
        // Every new list triggers a full refresh; no per-item change notifications are computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (keywords == null) ? 0 : keywords.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one layout, so a single view type is used.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, final int position) {
        // A holder no longer tied to an adapter position is skipped rather than bound with stale
        // data.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        final SearchRecommendKeywordDto item = keywords.get(position);
        ItemSearchKeywordsBinding binding = (ItemSearchKeywordsBinding) holder.getBinding();
        binding.setKeyword(item);
        // Applies the new binding at once so the row shows this keyword before it is drawn, not on
        // the next frame.
        binding.executePendingBindings();
        binding.keywordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fall back to the generic screen move when the link is not handled directly
                if(!DeepLinkHandler.handleCaptvpooqUrl((FragmentActivity) binding.getRoot().getContext(), item.getLink(),false)) {
                    MoveActivityUtils.openLink(binding.getRoot().getContext(), item.getLink());
                }
                // Logging runs after either navigation path, but only for keywords that have text.
                if (item.getText() != null) {
                    trackKeywordClick(item.getText());
                }
            }
        });
    }

    /**
     * Builds a click event whose landing params hold the keyword under the keywords key; a
     * JSONException from put is printed and no event is sent, leaving the navigation already done
     * unaffected.
     */
    private void trackKeywordClick(String text) {
        try {
            UIEventData event = buildClickEvent(
                    UiEventType2.CLICK,
                    CurrentPage.CURRENT_SEARCH_MAIN,
                    UiEventType.ACTION_TYPE_CONTENT_CLICK,
                    UiEventAction.ACTION_ITEM_RECOMMEND_KEYWORDS,
                    null,
                    null,
                    new JSONObject()
                            .put(LandingParam.LANDING_PARAM_KEYWORDS.getValue(),text));
            PooqApplication.getInstance().sendUiEventLog(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes every argument straight to UIEventData.Builder, including nulls, such as the null
     * action params and landing page used by trackKeywordClick.
     */
    private UIEventData buildClickEvent(
            UiEventType2 event_type,
            CurrentPage current,
            UiEventType actionType,
            UiEventAction action_item,
            JSONObject actionParam,
            LandingPage landing,
            JSONObject landingParam){

        return new UIEventData.Builder(current)
                .eventType(event_type)
                .actionType(actionType)
                .actionItem(action_item)
                .actionParam(actionParam)
                .landing(landing)
                .landingParam(landingParam)
                .build();
    }
}
