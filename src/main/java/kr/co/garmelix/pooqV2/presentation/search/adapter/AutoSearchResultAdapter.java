/*
 * Lists autocomplete search results held as Bundles and picks a row layout from each bundle's type
 * string. Program keyword rows show a resized thumbnail, the channel, and a title with the typed
 * keyword highlighted. Movie keyword rows show only the highlighted title, and every other type is
 * a plain header title. Tapping a program or movie row opens its detail screen through
 * MoveActivityUtils, then sends a click event with the content id to the application's UI event
 * log.
 */
package kr.co.garmelix.pooqV2.presentation.search.adapter;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarania.wvbusiness.definition.ContentType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.ViewIds;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.home.holder.HeaderViewHolderText;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.ImageLoader;

import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType2;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 자동완성 검색결과 adapter
 */
@Deprecated
public class AutoSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each bundle must hold a type string; program rows also read image, title, channel and id,
     * movie rows read title and id, and header rows read title.
     */
    private ArrayList<Bundle> items;
    private AppCompatActivity activity;
    /**
     * Typed search text that highlightKeywordHtml marks inside row titles.
     */
    private String keyword;

    public AutoSearchResultAdapter(AppCompatActivity activity, String keyword, ArrayList<Bundle> items) {
        this.activity = activity;
        this.keyword = keyword;
        this.items = items;
    }

    /**
     * Header row holder whose title and count views are bound through ButterKnife when it is
     * constructed; onBindViewHolder sets only the title.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title) TextView titleTxt;
        @BindView(R.id.text_count) TextView countTxt;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Program row holder that finds its thumbnail, title and channel views by id directly.
     */
    public class ProgramViewHolder extends RecyclerView.ViewHolder {
        CircleImageView thumbnail;
        TextView titleText, channelText;
        public ProgramViewHolder(View itemView) {
            super(itemView);
            thumbnail = (CircleImageView) itemView.findViewById(ViewIds.image_thumb);
            titleText = (TextView) itemView.findViewById(ViewIds.text_title);
            channelText = (TextView) itemView.findViewById(ViewIds.text_channel);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the type string to a view type: vodkeywordlist gives 2, moviekeywordlist gives 3,
        // and anything else gives 1. onCreateViewHolder turns these into program, movie and header
        // holders.
        Bundle b = items.get(position);
        if (b.getString("type").equals("vodkeywordlist")) {
            return 2;
        } else if(b.getString("type").equals("moviekeywordlist")) {
            return 3;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Bundle item = items.get(position);
        // The holder class, not the bundle's type, picks the branch, so each branch depends on
        // onCreateViewHolder having built the matching holder for that view type.
        if (holder instanceof ProgramViewHolder) {
            ProgramViewHolder proHolder = (ProgramViewHolder) holder;
            // The image URL goes through getResizedImageUrl with 90 before loading, and img_live_c is
            // passed for both drawable arguments.
            String image = Utils.getResizedImageUrl(item.getString("image"), 90);
            ImageLoader.getInstance().loadImageWithOptions(proHolder.itemView.getContext(), image, proHolder.thumbnail, R.drawable.img_live_c, R.drawable.img_live_c);
            // The title becomes HTML with the keyword in one color and the rest in another, and
            // Html.fromHtml then renders it.
            proHolder.titleText.setText(Html.fromHtml(Utils.highlightKeywordHtml(item.getString("title"), keyword, "#a5a5a5", "#3887ff")));
            proHolder.channelText.setText(item.getString("channel"));

            proHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation comes first and the log event second, both using the bundle's id.
                    MoveActivityUtils.moveToDetail(activity, "program", item.getString("id"));
                    openContentDetail(item.getString("id"));
                }
            });
        } else if (holder instanceof HeaderViewHolderText) {
            HeaderViewHolderText headerHolder = (HeaderViewHolderText) holder;
            headerHolder.titleText.setText(Html.fromHtml(Utils.highlightKeywordHtml(item.getString("title"), keyword, "#a5a5a5", "#3887ff")));
            headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Movie rows open the detail screen with the movie content type instead of
                    // program.
                    MoveActivityUtils.moveToDetail(activity, ContentType.MOVIE.getType(), item.getString("id"));
                    openContentDetail(item.getString("id"));
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // Header rows get no click listener, and countTxt is not written here.
            headerHolder.titleTxt.setText(item.getString("title"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == 2) {
            // Each row is inflated with the activity as context and no parent view.
            v = View.inflate(activity, R.layout.auto_search_program_result_row, null);
            return new ProgramViewHolder(v);
        } else if(viewType == 3) {
            v = View.inflate(activity, R.layout.auto_search_movie_result_row, null);
            return new HeaderViewHolderText(v);
        } else {
            v = View.inflate(activity, R.layout.auto_search_result_header, null);
            return new HeaderViewHolder(v);
        }
    }

    /**
     * Wraps UIEventData.Builder: currentKey goes to the Builder constructor and each remaining
     * argument goes to its matching setter before build.
     */
    private UIEventData buildEventData(UiEventType2 eventType, CurrentPage currentKey, UiEventType actionType, UiEventAction actionItem,
                                       JSONObject actionParam, LandingPage landingType, JSONObject landingParam) {

        return new UIEventData.Builder(currentKey)
                .eventType(eventType)
                .actionType(actionType)
                .actionItem(actionItem)
                .actionParam(actionParam)
                .landing(landingType)
                .landingParam(landingParam)
                .build();
    }

    /**
     * Logs a content click on the search main page for the autocomplete keyword item, landing on
     * content detail, with contentId stored under the content-id landing parameter and no action
     * parameter.
     */
    private void openContentDetail(String contentId) {
        try {
            PooqApplication.getInstance().sendUiEventLog(
                    buildEventData(
                            UiEventType2.CLICK,
                            CurrentPage.CURRENT_SEARCH_MAIN,
                            UiEventType.ACTION_TYPE_CONTENT_CLICK,
                            UiEventAction.ACTION_ITEM_AUTO_COMPLETE_KEYWORDS,
                            null,
                            LandingPage.LANDING_CONTENT_DETAIL,
                            new JSONObject().put(LandingParam.LANDING_PARAM_CONTENT_ID.getValue(), contentId)
                    )
            );
        } catch (JSONException e) {
            // If building the landing JSON throws, the stack trace is printed and no event is
            // sent; by then the navigation has already happened.
            e.printStackTrace();
        }
    }
}
