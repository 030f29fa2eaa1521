/*
 * Lists popular search words numbered from 1, one row per item, and reports a row tap to
 * OnPopularWordListener as the tapped view and its position.
 */
package kr.co.garmelix.pooqV2.presentation.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseSearchPopular;

public class SearchWordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * The initial empty list is replaced by the constructor argument, which must be non-null
	 * because getItemCount calls size on it.
	 */
	private ArrayList<ResponseSearchPopular.Item> items = new ArrayList<ResponseSearchPopular.Item>();
	private Context context;
	private OnPopularWordListener listener;

	public SearchWordListAdapter(Context context, ArrayList<ResponseSearchPopular.Item> dataList, OnPopularWordListener listener) {
		this.context = context;
		this.items = dataList;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, so a recycled holder is only reused for the same
		// position.
		return position;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		ResponseSearchPopular.Item item = items.get(position);

		((ItemViewHolder)holder).orderText.setText(position + 1 + "");
		((ItemViewHolder)holder).keywordText.setText(item.displaykeywords);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the position captured when the row was bound.
				listener.onItemClick(v, position);
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without a parent, so the row does not take layout params from the RecyclerView.
		View view = View.inflate(context, R.layout.search_word_list_row, null);
		return new ItemViewHolder(view);
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {
		TextView orderText;
		TextView keywordText;

		public ItemViewHolder(View itemView) {
			super(itemView);
			orderText = (TextView)itemView.findViewById(R.id.text_order);
			keywordText = (TextView)itemView.findViewById(R.id.text_keyword);
		}
	}

	public interface OnPopularWordListener {
		void onItemClick(View view, int position);
	}
}
