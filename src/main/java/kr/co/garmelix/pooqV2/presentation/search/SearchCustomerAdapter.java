/*
 * Lists support search results, rendering each element of searchData.list with a holder chosen
 * from its type string. "faqlist" maps to 1 and a FAQ block, "noticelist" to 2 and a notice block,
 * and anything else to 0 and an event holder that adds nothing to the inflated layout. FAQ and
 * notice holders build all their content in the constructor from searchData.getSearchTypeList: a
 * title row, then each entry with a divider between entries. onBindViewHolder only plays the
 * appear animation, so binding never changes what a holder shows.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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

    private PooqApplication app;
    /**
     * Inflates the title, entry and divider rows into the holders' containers.
     */
    private LayoutInflater inflater;
    /**
     * Entry titles are highlighted with the first value of the "recent_keyword" preference, not
     * with this field.
     */
    private String keyword = "";
    /**
     * Source of both the row list and the per-type entry lists that the holders read.
     */
    private ResponseSearchData searchData;

    /**
     * Marker interface with no methods; the constructor accepts an instance but does not keep it.
     */
    public interface SearchCustomerListener {}

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastAnimatedPosition = -1;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List items;

    public SearchCustomerAdapter(Context context,
                                 ResponseSearchData searchData, SearchCustomerListener listener) {
        app = (PooqApplication) context.getApplicationContext();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.searchData = searchData;
        this.items = searchData.list;
    }

    private void startItemAnimation(View view, int position) {
        // Animates only positions above any already animated. Scrolling down animates each new row
        // once, and scrolling back up animates nothing; after positions 0, 1 and 2 have shown,
        // binding 1 again is skipped.
        if (position > lastAnimatedPosition) {
            Animation anime = AnimationUtils.loadAnimation(view.getContext(), R.anim.item_appear_animation);
            view.startAnimation(anime);
            lastAnimatedPosition = position;
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each element must be a ResponseSearch. Its type string picks 1, 2 or 0, which
        // onCreateViewHolder maps to FaqViewHolder, NoticeViewHolder or EventViewHolder.
        if (((ResponseSearch) items.get(position)).getType().equals("faqlist"))
            return 1;
        else if (((ResponseSearch) items.get(position)).getType().equals("noticelist"))
            return 2;
        else
            return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three holders inflate the same layout; they differ only in what they add to its
        // container.
        if (viewType == 1) {
            View view = View.inflate(parent.getContext(), R.layout.search_contents_vertical_layout, null);
            return new FaqViewHolder(view);
        } else if (viewType == 2) {
            View view = View.inflate(parent.getContext(), R.layout.search_contents_vertical_layout, null);
            return new NoticeViewHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.search_contents_vertical_layout, null);
            return new EventViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // No data is bound here, because FAQ and notice content was built when the holder was
        // created.
        startItemAnimation(holder.itemView, position);
    }

    /**
     * Holds the bare layout for rows whose type is neither faqlist nor noticelist.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {

        public EventViewHolder(View itemView) {
            super(itemView);

        }

    }

    /**
     * Shows a FAQ title row followed by the FAQ entries from searchData.
     */
    public class FaqViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;

        private List faqs;

        public FaqViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            // Read once per holder; when the list is null or empty, nothing is added to the
            // container, not even the title.
            faqs = searchData.getSearchTypeList("faqlist", 4);

            if (faqs != null && faqs.size() > 0) {
                populate();
            }
        }

        private void addFaqItems() {
            // Dividers go only between entries. Three entries get dividers after the first and
            // second and none after the last.
            for (int i = 0; i < faqs.size(); i++) {
                addFaqItem((ListFaq) faqs.get(i));

                if (i < faqs.size() - 1) {
                    addDivider();
                }
            }
        }

        private void addDivider() {
            // Inflated against the container so its layout params fit the container, but attached
            // separately through addView.
            RelativeLayout divider = (RelativeLayout) inflater.inflate(R.layout.list_divider, container, false);
            container.addView(divider);
        }

        private void addTitle() {
            RelativeLayout title = (RelativeLayout) inflater.inflate(R.layout.search_result_support_title, container, false);
            ((TextView) title.findViewById(R.id.text_title)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_label_faq, 0, 0, 0);
            ((TextView) title.findViewById(R.id.text_title)).setText(itemView.getContext().getResources().getString(R.string.str_faq));
            title.findViewById(R.id.tv_more).setOnClickListener(this::onMoreClicked);
            container.addView(title);
        }

        private void addFaqItem(ListFaq item) {
            RelativeLayout faq = (RelativeLayout) inflater.inflate(R.layout.search_contents_support_item, container, false);
            ((TextView) faq.findViewById(R.id.text_type)).setText(item.faqtypetext);
            ((TextView) faq.findViewById(R.id.text_title)).setText(Utils.colorizeSubstring(item.faqtitle, PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0), "#3887ff"));
            // Each entry's click goes to onFaqClicked with that entry's own item.
            faq.setOnClickListener(view -> onFaqClicked(item, view));
            container.addView(faq);
        }

        private void onMoreClicked(View view) {
            // the adapter keeps no listener to hand this click to, so the click is ignored
        }

        private void onFaqClicked(ListFaq item, View view) {
            // the adapter keeps no listener, so the click is ignored
        }

        public void populate() {
            // The title is added first so it comes before the entries in the container.
            addTitle();
            addFaqItems();
        }

    }

    /**
     * Same structure as FaqViewHolder, built from the noticelist entries with the notice label and
     * string.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;

        private List notices;

        public NoticeViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.container);
            // As with FAQs, a null or empty result leaves the block with neither a title nor
            // entries.
            notices = searchData.getSearchTypeList("noticelist", 4);

            //공지사항 값을 이용해서 populate
            if (notices != null && notices.size() > 0) {
                populate();
            }
        }

        private void addNoticeItems() {
            for (int i = 0; i < notices.size(); i++) {
                addNoticeItem((ListNotice) notices.get(i));

                if (i < notices.size() - 1) {
                    // Same divider rule: n entries get n - 1 dividers.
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
            ((TextView) title.findViewById(R.id.text_title)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_label_notice, 0, 0, 0);
            ((TextView) title.findViewById(R.id.text_title)).setText(itemView.getContext().getResources().getString(R.string.str_notice));
            title.findViewById(R.id.tv_more).setOnClickListener(this::onMoreClicked);
            container.addView(title);
        }

        private void addNoticeItem(ListNotice item) {
            RelativeLayout notice = (RelativeLayout) inflater.inflate(R.layout.search_contents_support_item, container, false);
            ((TextView) notice.findViewById(R.id.text_type)).setText(item.noticetypetext);
            ((TextView) notice.findViewById(R.id.text_title)).setText(Utils.colorizeSubstring(item.noticetitle, PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0), "#3887ff"));
            // Each notice row passes its own item to onNoticeClicked.
            notice.setOnClickListener(view -> onNoticeClicked(item, view));
            container.addView(notice);
        }

        private void onMoreClicked(View view) {
            // the adapter keeps no listener to hand this click to, so the click is ignored
        }

        private void onNoticeClicked(ListNotice item, View view) {
            // the adapter keeps no listener, so the click is ignored
        }

        public void populate() {
            // Title first, then the entries below it.
            addTitle();
            addNoticeItems();
        }

    }
}
