/*
 * Shows popular search keywords from a LiveData that holds a popular-search response, with each
 * row displaying the item's display keywords. Each tap's position and item go to the listener
 * given at construction, and the adapter keeps no state beyond the holder and the listener.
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
import kr.co.garmelix.pooqV2.data.model.ResponseSearchPopular;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import lib.app.common.util.log.LogTagHelper;

public class RecommendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String logTag = LogTagHelper.INSTANCE.makeLogTag(RecommendsAdapter.class);

    public PooqApplication app;
    /**
     * Raw holder; its value is cast to the popular-search response wherever it is read.
     */
    private MutableLiveData dataLiveData;
    private OnKeywordClickListener listener;

    public RecommendsAdapter(PooqApplication app, OnKeywordClickListener listener) {
        this.app = app;
        this.listener = listener;

    }

    /**
     * Receives the tapped row's position and the keyword item bound to it.
     */
    public interface OnKeywordClickListener {
        void onKeywordClick(int position, ResponseSearchPopular.Item item);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final LinearLayout linearLayout;
        public final TextView keywordText;

        public HeaderViewHolder(View view) {
            super(view);
            root = view;
            linearLayout = view.findViewById(R.id.linear);
            keywordText = view.findViewById(R.id.text_recommend);
        }
    }

    public void setData(MutableLiveData dataLiveData) {
        this.dataLiveData = dataLiveData;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Unlike the other lists here, this also checks the inner list, so a response with a null
        // list yields zero rows.
        if(dataLiveData != null && dataLiveData.getValue() != null && ((ResponseSearchPopular)dataLiveData.getValue()).getList() != null) {
            count = (((ResponseSearchPopular)dataLiveData.getValue()).getList()).size();
        }

        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reached only after getItemCount has found a value with a non-null list.
        ResponseSearchPopular.Item item = ((ResponseSearchPopular)dataLiveData.getValue()).getList().get(position);
        bindItem(position, (HeaderViewHolder)holder, item);
    }

    /**
     * The final parameters are captured by the click lambda, so each tap reports this bind's
     * position and item.
     */
    private void bindItem(final int position, HeaderViewHolder holder, final ResponseSearchPopular.Item item) {
        // text 세팅
        holder.keywordText.setText(item.displaykeywords);

        // item 선택 기능
        holder.root.setOnClickListener(v -> {
            // Taps are ignored when no listener was given.
            if (listener != null) {
                listener.onKeywordClick(position, item);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching to the parent, because RecyclerView adds the view itself.
        View root = inflater.inflate(R.layout.item_faq_recommends, parent, false);
        return new HeaderViewHolder(root);
    }


}
