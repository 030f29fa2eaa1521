/*
 * Shows customer-support search results, one row per entry of the search response, with "faqlist"
 * entries as an FAQ section, "noticelist" entries as a notice section and any other type as an
 * empty holder. Each section holder builds its content once, in its constructor, from the
 * ResponseSearchData shared by the adapter, so what it shows does not depend on the row position.
 * A section is a title bar followed by entries separated by dividers. Entry taps and the title's
 * "more" button are reported through OnSearchSupportListener, with "more" passing the keyword last
 * given to setKeyword. Rows animate in the first time the list reaches them going down.
 */
package kr.co.garmelix.pooqV2.presentation.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseSearch;
import kr.co.garmelix.pooqV2.data.model.ResponseSearchData;
import kr.co.garmelix.pooqV2.data.model.list.ListFaq;
import kr.co.garmelix.pooqV2.data.model.list.ListNotice;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.utils.Utils;

public class SearchCustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<ResponseSearch> list;
	private ResponseSearchData searchData;
	/**
	 * Highest position animated so far; starting at -1 lets position 0 animate.
	 */
	private int lastAnimatedPosition = -1;
	private LayoutInflater inflater;
	private PooqApplication app;
	private OnSearchSupportListener listener;
	/**
	 * Starts empty and is only passed to the "more" callbacks, so setKeyword should run before a
	 * section's "more" can be tapped.
	 */
	private String keyword = "";

	public SearchCustomerAdapter(Context context, ResponseSearchData data, OnSearchSupportListener listener) {
		this.app = (PooqApplication) context.getApplicationContext();
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.searchData = data;
		// Keeps the same list reference as data.list, so row count and types follow that list.
		this.list = data.list;
		this.listener = listener;
	}

	/**
	 * Animates only positions beyond the highest one already animated, so scrolling back shows
	 * rebound rows without animation; after rows 0 to 5 were bound, rebinding row 3 does nothing.
	 */
	private void animateItem(View v, int position) {
		if (position > lastAnimatedPosition) {
			v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.item_appear_animation));
			lastAnimatedPosition = position;
		}
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows instead of failing.
		return (list != null) ? list.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Maps "faqlist" to 1, "noticelist" to 2 and any other type to 0, the codes
		// onCreateViewHolder switches on; getType() must return non-null because equals is called
		// on it.
		if (list.get(position).getType().equals("faqlist")) {
			return 1;
		}
		else if (list.get(position).getType().equals("noticelist")) {
			return 2;
		}
		return 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		// Holders fill their content when constructed, so binding adds only the entry animation.
		if (holder instanceof FaqViewHolder) {
			FaqViewHolder itemViewHolder = (FaqViewHolder) holder;
		}
		else if (holder instanceof NoticeViewHolder) {
			NoticeViewHolder itemViewHolder = (NoticeViewHolder) holder;
		}

		animateItem(holder.itemView, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// All three types inflate the same layout; the view type only picks the holder class that
		// fills it.
		if (viewType == 1) {
			View view = View.inflate(parent.getContext(), R.layout.search_contents_vertical_layout, null);
			return new SearchCustomerAdapter.FaqViewHolder(view);
		}
		else if (viewType == 2) {
			View view = View.inflate(parent.getContext(), R.layout.search_contents_vertical_layout, null);
			return new SearchCustomerAdapter.NoticeViewHolder(view);
		}

		// Type 0 falls through to EventViewHolder, which adds no content.
		View view = View.inflate(parent.getContext(), R.layout.search_contents_vertical_layout, null);
		return new SearchCustomerAdapter.EventViewHolder(view);
	}


	/**
	 * Entry callbacks receive the tapped entry's id; the "more" callbacks receive the adapter's
	 * keyword.
	 */
	public interface OnSearchSupportListener {
		void onFaqClick(String faqId);

		void onFaqMoreClick(String keyword);

		void onNoticeClick(String noticeId);

		void onNoticeMoreClick(String keyword);

	}

	public class FaqViewHolder extends RecyclerView.ViewHolder {
		private List<Object> items;
		LinearLayout container;

		public FaqViewHolder(View itemView) {
			super(itemView);

			container = (LinearLayout) itemView.findViewById(R.id.container);

			// Reads from the adapter-wide searchData rather than the bound row, called with 4.
			items = searchData.getSearchTypeList("faqlist", 4);

			// A null or empty result leaves the container empty, without even the title bar.
			if (items != null && items.size() > 0) {
				populate();
			}
		}

		private void addFaqItems() {
			// A divider goes only between entries, so three entries produce entry, divider, entry,
			// divider, entry.
			for (int i = 0; i < items.size(); i++) {
				addFaqItem((ListFaq)items.get(i));
				if (i < items.size() - 1) {
					addDivider();
				}
			}
		}

		private void addDivider() {
			// Inflating against the container without attaching gives the divider the container's
			// layout params before it is added explicitly.
			RelativeLayout divider = (RelativeLayout) inflater.inflate(R.layout.list_divider, container, false);
			container.addView(divider);
		}

		private void addTitle() {
			RelativeLayout title = (RelativeLayout) inflater.inflate(R.layout.search_result_support_title, container, false);
			((TextView)title.findViewById(R.id.text_title)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_label_faq, 0, 0, 0);
			((TextView)title.findViewById(R.id.text_title)).setText(itemView.getContext().getResources().getString(R.string.str_faq));

			title.findViewById(R.id.tv_more).setOnClickListener(this::onMoreClick);
			container.addView(title);
		}

		private void addFaqItem(ListFaq item) {
			RelativeLayout faq = (RelativeLayout) inflater.inflate(R.layout.search_contents_support_item, container, false);

			((TextView)faq.findViewById(R.id.text_type)).setText(item.faqtypetext);
			((TextView)faq.findViewById(R.id.text_title)).setText(Utils.highlightKeyword(item.faqtitle, PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0), "#3887ff"));

			faq.setOnClickListener((view) -> {
				onFaqItemClick(item, view);
			});
			container.addView(faq);
		}

		private void onMoreClick(View view) {
			// Sends the keyword current at tap time, not at construction time.
			listener.onFaqMoreClick(keyword);
		}

		private void onFaqItemClick(ListFaq item, View view) {
			// Taps are ignored when no listener was given.
			if (listener != null) {
				listener.onFaqClick(item.faqid);
			}
		}

		/**
		 * The title must be added before the entries so it sits at the top of the container.
		 */
		public void populate() {
			addTitle();
			addFaqItems();
		}
	}

	/**
	 * Same structure as FaqViewHolder, filled from "noticelist" entries with the notice icon and
	 * label.
	 */
	public class NoticeViewHolder extends RecyclerView.ViewHolder {
		private List<Object> items;
		LinearLayout container;

		public NoticeViewHolder(View itemView) {
			super(itemView);

			container = (LinearLayout) itemView.findViewById(R.id.container);

			items = searchData.getSearchTypeList("noticelist", 4);

			if (items != null && items.size() > 0) {
				populate();
			}
		}

		private void addNoticeItems() {
			for (int i = 0; i < items.size(); i++) {
				addNoticeItem((ListNotice)items.get(i));
				if (i < items.size() - 1) {
					addDivider();
				}
			}
		}

		private void addDivider() {
			RelativeLayout divider = (RelativeLayout) inflater.inflate(R.layout.list_divider, container, false);
			container.addView(divider);
		}

		private void addTitle() {
			RelativeLayout title = (RelativeLayout) inflater.inflate(R.layout.search_result_support_title, container, false);
			((TextView)title.findViewById(R.id.text_title)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_label_notice, 0, 0, 0);
			((TextView)title.findViewById(R.id.text_title)).setText(itemView.getContext().getResources().getString(R.string.str_notice));

			title.findViewById(R.id.tv_more).setOnClickListener(this::onMoreClick);
			container.addView(title);
		}

		private void addNoticeItem(ListNotice item) {
			RelativeLayout faq = (RelativeLayout) inflater.inflate(R.layout.search_contents_support_item, container, false);

			((TextView)faq.findViewById(R.id.text_type)).setText(item.noticetypetext);
			((TextView)faq.findViewById(R.id.text_title)).setText(Utils.highlightKeyword(item.noticetitle, PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0), "#3887ff"));

			faq.setOnClickListener((view) -> {
				onNoticeItemClick(item, view);
			});
			container.addView(faq);
		}

		private void onMoreClick(View view) {
			listener.onNoticeMoreClick(keyword);
		}
		private void onNoticeItemClick(ListNotice item, View view) {
			if (listener != null) {
				listener.onNoticeClick(item.noticeid);
			}
		}

		public void populate() {
			addTitle();
			addNoticeItems();
		}
	}

	/**
	 * Placeholder holder for any unrecognised type; it keeps the inflated layout empty.
	 */
	public class EventViewHolder extends RecyclerView.ViewHolder {
		public EventViewHolder(View itemView) {
			super(itemView);
		}

	}
}
