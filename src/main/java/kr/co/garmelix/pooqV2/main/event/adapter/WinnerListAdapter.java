/*
 * Turns the winner-announcement list into rows that reuse the event list's item_event_list layout
 * and view ids, each showing one notice's list image, title and date range. A tap passes the
 * notice and its row position to the ItemClickListener. The list stays inside the MutableLiveData
 * handed over by setData and is read on every count and bind.
 */
package kr.co.garmelix.pooqV2.main.event.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseEventNotice;
import kr.co.garmelix.pooqV2.data.model.ResponseEventNoticeID;
import kr.co.garmelix.pooqV2.utils.ImageLoader;

/*
* 당첨자 발표 목록 (이미지, 제목, 기간)
* */
public class WinnerListAdapter extends RecyclerView.Adapter<WinnerListAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onClick(int position, ResponseEventNoticeID item);
    }

    private final Context context;
    private final ItemClickListener listener;
    private MutableLiveData<ResponseEventNotice> data;

    public WinnerListAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The adapter reads the list held by the LiveData on every bind, so the caller only notifies
     * after setting a new value.
     */
    public void setData(MutableLiveData<ResponseEventNotice> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Checks nothing itself: RecyclerView binds only positions below getItemCount, which is 0
        // whenever data, its value or its list is null.
        ResponseEventNoticeID item = data.getValue().getList().get(position);
        // The fields are read directly, so they reach the views as stored. In the date line below,
        // Java string concatenation turns a null start or end into the text null, giving for
        // example null ~ E.
        holder.textTitle.setText(item.eventtitle);
        // Shown as "start ~ end", as the server sent them.
        holder.textDate.setText(item.startdate + " ~ " + item.enddate);
        ImageLoader.getInstance().loadImageSimple(context, item.listimage, holder.imageEvent);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position comes from the holder at tap time and can differ from the bound one
                // after moves, while the notice is the one captured at bind.
                listener.onClick(holder.getBindingAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (data == null || data.getValue() == null || data.getValue().getList() == null) {
            return 0;
        }
        return data.getValue().getList().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageEvent;
        final TextView textTitle;
        final TextView textDate;

        ViewHolder(View itemView) {
            super(itemView);
            imageEvent = itemView.findViewById(R.id.image_event);
            textTitle = itemView.findViewById(R.id.text_event_title);
            textDate = itemView.findViewById(R.id.text_date);
        }
    }
}
