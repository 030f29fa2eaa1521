/*
 * Shows notice entries from a LiveData holder as rows with a new badge, a type, a title and a
 * date, and forwards taps to the listener given at construction. An optional search query, set
 * through setSearchQuery, makes binding highlight its matches in the title; clearSearch empties it
 * and refreshes every row. Rows do not expand, so the adapter keeps no per-row state.
 */
package kr.co.garmelix.pooqV2.presentation.customer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseNotice;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.util.HighlightUtil;
import kr.co.garmelix.pooqV2.utils.LogUtil;

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String logTag = LogUtil.Companion.makeLogTag(NoticeAdapter.class);

    private PooqApplication app;
    private MutableLiveData dataLiveData;
    private OnNoticeClickListener listener;
    /**
     * Null or empty means no highlighting; setSearchQuery does not refresh rows, so the caller
     * must notify the adapter after changing it.
     */
    private String searchQuery = "";

    public NoticeAdapter(PooqApplication app, OnNoticeClickListener listener) {
        this.app = app;
        this.listener = listener;

    }

    public interface OnNoticeClickListener {
        void onNoticeClick(int position, ResponseNotice.List item);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final LinearLayout linearRoot;
        public final TextView newBadge;
        public final TextView typeText;
        public final TextView titleText;
        public final TextView dateText;

        public HeaderViewHolder(View view) {
            super(view);
            root = view;
            linearRoot = view.findViewById(R.id.linear_root);
            newBadge = view.findViewById(R.id.text_new);
            typeText = view.findViewById(R.id.text_type);
            titleText = view.findViewById(R.id.text_title);
            dateText = view.findViewById(R.id.text_date);
        }
    }

    public void clearSearch() {
        searchQuery = "";
        notifyDataSetChanged();
    }

    /**
     * Raw holder; getItemCount and onBindViewHolder cast its value to the notice response.
     */
    public void setData(MutableLiveData dataLiveData) {
        this.dataLiveData = dataLiveData;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Zero rows until a holder with a value is set.
        if(dataLiveData != null && dataLiveData.getValue() != null) {
            count = (((ResponseNotice)dataLiveData.getValue()).getList()).size();
        }

        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResponseNotice.List item = (((ResponseNotice)dataLiveData.getValue()).getList()).get(position);

        // A null entry returns before any part of the view is touched.
        if (item == null) return;

        HeaderViewHolder h = (HeaderViewHolder) holder;

        // Only the exact lowercase "y" shows the badge; any other value, including null, hides it.
        if ("y".equals(item.getIsnew())) {
            h.newBadge.setVisibility(View.VISIBLE);
        } else {
            h.newBadge.setVisibility(View.GONE);
        }

        h.typeText.setText(item.getNoticetypetext());
        // The plain title is set first; when a query is active, the highlight call below replaces
        // this text.
        h.titleText.setText(item.getNoticetitle());
        h.dateText.setText(item.getRegdate());

        // The lambda captures this bind's position and item, so a recycled view reports its latest
        // binding.
        h.root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNoticeClick(position, item);
            }
        });

        // Example: with the query "app", the title is rewritten with its matches colored; with an
        // empty query, the plain title set above stays.
        if (searchQuery != null && !"".equals(searchQuery)) {
            HighlightUtil.highlight(h.titleText, item.getNoticetitle(), searchQuery, "#3887ff");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.item_notice_header, parent, false);
        return new HeaderViewHolder(root);
    }
}
