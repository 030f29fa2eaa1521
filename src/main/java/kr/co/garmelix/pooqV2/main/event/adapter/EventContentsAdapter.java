/*
 * Lists the contents of an event as poster and title rows in a RecyclerView and reports taps to an
 * ItemClickListener. setData swaps in the list, and onCreateViewHolder inflates
 * item_event_contents into a ViewHolder that looks up its two views once. onBindViewHolder fills
 * those views and sets a click listener on each bind.
 */
package kr.co.garmelix.pooqV2.main.event.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseEventContents;
import kr.co.garmelix.pooqV2.utils.ImageLoader;

/*
* 이벤트 상세 > 이벤트 대상 컨텐츠 목록 (포스터, 제목)
* */
public class EventContentsAdapter extends RecyclerView.Adapter<EventContentsAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onClick(int position, ResponseEventContents.List item);
    }

    private final Context context;
    private final ItemClickListener listener;
    private List<ResponseEventContents.List> items = new ArrayList<>();

    public EventContentsAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The list replaces the shown items whole; a null list empties the adapter. The caller
     * notifies the change.
     */
    public void setData(List<ResponseEventContents.List> list) {
        // The list is kept by reference, not copied, so later changes by the caller show in the
        // adapter without any notice.
        items = list != null ? list : new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_contents, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ResponseEventContents.List item = items.get(position);
        holder.textTitle.setText(item.getTitle());
        ImageLoader.getInstance().loadImageSimple(context, item.getImage(), holder.imagePoster);
        // A new listener replaces the old one on each bind, so a recycled row never reports its
        // previous item.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time and can be RecyclerView.NO_POSITION (-1) if
                // the row was removed before the tap, while item is the one captured at bind time.
                listener.onClick(holder.getBindingAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imagePoster;
        final TextView textTitle;

        ViewHolder(View itemView) {
            super(itemView);
            imagePoster = itemView.findViewById(R.id.image_poster);
            textTitle = itemView.findViewById(R.id.text_title);
        }
    }
}
