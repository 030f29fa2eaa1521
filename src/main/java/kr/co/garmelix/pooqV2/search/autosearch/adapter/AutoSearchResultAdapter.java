/*
 * Renders the fragment's Bundle list as three row kinds, chosen from each bundle's "type" string:
 * program rows with thumbnail, highlighted title and channel, movie rows with a highlighted title,
 * and section headers. getItemViewType maps the type to 2, 3 or 1, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder dispatches on the holder class. Tapping a program or movie
 * row opens its detail screen by id, then sends a search click event. The list is held by
 * reference, so changes made by the owning fragment appear after the adapter is notified or
 * replaced.
 */
package kr.co.garmelix.pooqV2.search.autosearch.adapter;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.main.list.viewholder.MovieViewHolder;
import kr.co.garmelix.pooqV2.manager.EventLogManager;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;

public class AutoSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AppCompatActivity activity;
    private String keyword;

    private ArrayList<Bundle> items;

    /**
     * Logs a search click on an auto-complete keyword that lands on a content detail screen; the
     * content id is the only action parameter and the other slots are null.
     */
    private void sendContentClickLog(String contentId) {
        EventLogManager.instance().sendEventLogData(EventLogManager.EventCategory.SEARCH, EventLogManager.EventType.CLICK,
                null,
                EventLogManager.EventLabel.CURRENT_SEARCH_MAIN,
                null,
                EventLogManager.ActionType.ACTION_TYPE_CONTENT_CLICK,
                EventLogManager.ActionItem.ACTION_ITEM_AUTO_COMPLETE_KEYWORDS,
                null,
                EventLogManager.Landing.LANDING_CONTENT_DETAIL,
                EventLogManager.instance().getDataObject(EventLogManager.ActionParam.ACTION_PARM_CONTENT_ID.getValue(), contentId),
                null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every bundle must have a "type"; a missing one makes equals throw NullPointerException.
        // Any type other than the two list types, including "header", maps to 1.
        Bundle item = items.get(position);
        if (item.getString("type").equals("vodkeywordlist")) {
            return 2;
        } else if (item.getString("type").equals("moviekeywordlist")) {
            return 3;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Bundle resultItem = items.get(position);

        if (holder instanceof ProgramViewHolder) {
            final ProgramViewHolder h = (ProgramViewHolder) holder;
            final String resizedImagePath = CommonUtils2.resizeImagePath(resultItem.getString("image"), 90);
            ImageLoader.getInstance().displayImage(activity, resizedImagePath, h.thumbImage, R.drawable.img_live_c);
            // The highlighted title is parsed as HTML, so the highlight markup from highlightText
            // renders as coloured text instead of showing raw tags.
            h.titleText.setText(Html.fromHtml(Utils.highlightText(resultItem.getString("title"), keyword, "#a5a5a5", "#3887ff")));
            h.channelText.setText(resultItem.getString("channel"));
            // A new listener is set on every bind, replacing the one left on a recycled view, so
            // each click uses the bundle at the current position.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Program rows open the detail screen with "program" as content type, while
                    // movie rows use the MOVIE enum name; both log the id after navigating.
                    NavigationUtils.moveDetailActivity(activity, "program", resultItem.getString("id"));
                    sendContentClickLog(resultItem.getString("id"));
                }
            });
        } else if (holder instanceof MovieViewHolder) {
            MovieViewHolder h = (MovieViewHolder) holder;
            h.titleTxt.setText(Html.fromHtml(Utils.highlightText(resultItem.getString("title"), keyword, "#a5a5a5", "#3887ff")));
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationUtils.moveDetailActivity(activity, VideoView.ContentType.MOVIE.name(), resultItem.getString("id"));
                    sendContentClickLog(resultItem.getString("id"));
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder h = (HeaderViewHolder) holder;
            h.titleTxt.setText(resultItem.getString("title"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            // Inflated with no parent, so the row root's layout_ attributes are not turned into
            // LayoutParams.
            View v = View.inflate(activity, R.layout.auto_search_program_result_row, null);
            return new ProgramViewHolder(v);
        } else if (viewType == 3) {
            View v = View.inflate(activity, R.layout.auto_search_movie_result_row, null);
            return new MovieViewHolder(v);
        }

        // Reached for view type 1 and for any other value.
        View v = View.inflate(activity, R.layout.auto_search_result_header, null);
        return new HeaderViewHolder(v);
    }

    /**
     * Finds its views with findViewById, while HeaderViewHolder relies on ButterKnife binding.
     */
    public class ProgramViewHolder extends RecyclerView.ViewHolder {
        CircleImageView thumbImage;
        TextView titleText, channelText;

        public ProgramViewHolder(View itemView) {
            super(itemView);
            thumbImage = (CircleImageView) itemView.findViewById(R.id.image_thumb);
            titleText = (TextView) itemView.findViewById(R.id.text_title);
            channelText = (TextView) itemView.findViewById(R.id.text_channel);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title)
        TextView titleTxt;
        @BindView(R.id.text_count)
        TextView countTxt;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Fills titleTxt and countTxt from the header row through the matching view binding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the caller's list itself, so the fragment's clear and rebuild change what this adapter
     * reports.
     */
    public AutoSearchResultAdapter(AppCompatActivity activity, String keyword, ArrayList<Bundle> items) {
        this.activity = activity;
        this.keyword = keyword;
        this.items = items;
    }

}
