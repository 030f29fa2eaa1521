/*
 * Shows customer-support search results, FAQ entries and notices, for the first keyword in the
 * "recent_keyword" preference, as one vertical RecyclerView list. On view creation it requests a
 * "customer" search. A successful reply is kept in searchData and rebuilt into a flat list of
 * Bundles whose "type" int picks a row layout; an inner adapter reads that same list and
 * searchData. The more rows request the next page of "faq" or "notice" results, which are spliced
 * into the list at positions tracked by faqPosition and noticePosition. Row taps open support or
 * notice screens and send a UI event log, and a reply with no results shows a message instead of
 * the list.
 */
package kr.co.garmelix.pooqV2.presentation.search.result;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseSearch;
import kr.co.garmelix.pooqV2.data.model.ResponseSearchData;
import kr.co.garmelix.pooqV2.data.model.list.ListFaq;
import kr.co.garmelix.pooqV2.data.model.list.ListNotice;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.search.NavSearchFragment;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.utils.Errors;
import kr.co.garmelix.pooqV2.utils.Utils;

import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventParam;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType2;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCustomerResultFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.linear_emtpy)
    LinearLayout emptyLayout;
    @BindView(R.id.text_message)
    TextView messageTxt;

    @BindView(R.id.progress)
    ProgressBar mLoadingProgress;

    private SearchCustomerResultAdapter adapter;

    /**
     * Rows in display order. Each Bundle holds an int "type" (2 total, 3 FAQ, 4 FAQ title, 5 FAQ
     * more, 6 notice, 7 notice title, 8 notice more, 9 divider), and FAQ or notice rows also hold
     * a Serializable under "faq" or "notice". The adapter is given this same list object, so edits
     * here appear after a notify call.
     */
    private ArrayList<Bundle> items = new ArrayList<>(); //아이템들
    /**
     * Index just past the last FAQ row, which is where the next FAQ page is inserted and where the
     * FAQ more row sits; it stays 0 when there are no FAQs.
     */
    private int faqPosition = 0; //faq index
    /**
     * Index just past the last notice row, where the next notice page is inserted and where the
     * notice more row sits.
     */
    private int noticePosition = 0; //notice index
    /**
     * Latest search reply; null until the first successful "customer" response, after which later
     * pages are merged into it.
     */
    private ResponseSearchData searchData;         //data
    /**
     * Set from the first "recent_keyword" entry in onViewCreated and sent with every request.
     */
    private String searchWord = "";             //search word
    /**
     * Start index sent with a request; for "faq" or "notice" it is the number of that section's
     * items already loaded, e.g. 10 after one page.
     */
    private int offset = 0;
    /**
     * Rows asked for in each request.
     */
    private int pageSize = 10;

    /**
     * Being an inner class, its holders reach straight into the fragment's items, searchData and
     * loadSearch.
     */
    public class SearchCustomerResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<Bundle> items;
        private String searchWord = "";

        /**
         * Keeps the reference rather than a copy, so the fragment's later inserts and removals
         * show once notifyDataSetChanged runs.
         */
        public SearchCustomerResultAdapter(ArrayList<Bundle> items) {
            this.items = items;
        }

        // view types: 1 header, 2 total count, 3 faq, 4 faq title, 5 faq more, 6 notice, 7 notice title, 8 notice more, other divider
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Title rows (4, 7) share one layout, as do item rows (3, 6) and more rows (5, 8);
            // only the holder class tells them apart in onBindViewHolder. Type 9 and any unknown
            // value get a divider.
            if (viewType == 1) {
                View view = View.inflate(parent.getContext(), R.layout.search_result_header, null);
                return new HeaderViewHolder(view);
            } else if (viewType == 4) {
                View view = View.inflate(parent.getContext(), R.layout.search_result_support_title, null);
                return new FaqTitleViewHolder(view);
            } else if (viewType == 7) {
                View view = View.inflate(parent.getContext(), R.layout.search_result_support_title, null);
                return new NoticeTitleViewHolder(view);
            } else if (viewType == 2) {
                View view = View.inflate(parent.getContext(), R.layout.support_total_count_layout, null);
                return new TotalCountViewHolder(view);
            } else if (viewType == 3) {
                View view = View.inflate(parent.getContext(), R.layout.search_support_row, null);
                return new FaqViewHolder(view);
            } else if (viewType == 6) {
                View view = View.inflate(parent.getContext(), R.layout.search_support_row, null);
                return new NoticeViewHolder(view);
            } else if (viewType == 5) {
                View view = View.inflate(parent.getContext(), R.layout.search_support_more_view, null);
                return new FaqMoreViewHolder(view);
            } else if (viewType == 8) {
                View view = View.inflate(parent.getContext(), R.layout.search_support_more_view, null);
                return new NoticeMoreViewHolder(view);
            } else {
                View view = View.inflate(parent.getContext(), R.layout.list_header_divider, null);
                return new DividerViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Dispatches on holder class rather than view type. Each title count shows the server
            // total for its section, not the number of rows loaded.
            if(holder instanceof FaqTitleViewHolder) {
                ((FaqTitleViewHolder) holder).titleText.setText(holder.itemView.getResources().getString(R.string.str_faq));
                ((FaqTitleViewHolder) holder).titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_label_faq, 0, 0, 0);
                ((FaqTitleViewHolder) holder).countText.setText("" + searchData.getSearchTotalCount("faqlist"));
            } else if(holder instanceof NoticeTitleViewHolder) {
                ((NoticeTitleViewHolder) holder).titleText.setText(holder.itemView.getResources().getString(R.string.str_notice));
                ((NoticeTitleViewHolder) holder).titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_label_notice, 0, 0, 0);
                ((NoticeTitleViewHolder) holder).countText.setText("" + searchData.getSearchTotalCount("noticelist"));
            } else if(holder instanceof TotalCountViewHolder) {
                ((TotalCountViewHolder) holder).countText.setText("" + getTotalCount());
            } else if(holder instanceof FaqViewHolder) {
                // The highlighted keyword is read from preferences on every bind, not taken from
                // the adapter's searchWord field.
                ListFaq listFaq = (ListFaq) items.get(position).getSerializable("faq");
                ((FaqViewHolder) holder).typeText.setText(listFaq.faqtypetext);
                ((FaqViewHolder) holder).titleText.setText(Utils.highlightKeyword(listFaq.faqtitle, PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0), "#3887ff"));
            } else if(holder instanceof NoticeViewHolder) {
                ListNotice listNotice = (ListNotice) items.get(position).getSerializable("notice");
                ((NoticeViewHolder) holder).typeText.setText(listNotice.noticetypetext);
                ((NoticeViewHolder) holder).titleText.setText(Utils.highlightKeyword(listNotice.noticetitle, PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0), "#3887ff"));
            } else if(holder instanceof FaqMoreViewHolder) {
            } else if(holder instanceof NoticeMoreViewHolder) {
            } else if(holder instanceof DividerViewHolder) {
            } else if(holder instanceof HeaderViewHolder) {
                // The header text is built in three appended parts: the formatted keyword
                // sentence, the total with the number highlighted, and the tail text in grey only.
                String totalWord = String.format(holder.itemView.getResources().getString(R.string.search_result_message),  PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0), holder.itemView.getResources().getString(R.string.str_support));
                String total = "0";
                // If counting throws, the header shows "0".
                try {
                    total = Integer.toString(getTotalCount());
                } catch (Exception e) {

                }

                ((HeaderViewHolder) holder).keywordText.setText(Html.fromHtml(Utils.highlightKeywordHtml(totalWord, PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0), "#a5a5a5", "#3887ff")));
                ((HeaderViewHolder) holder).keywordText.append(" ");
                ((HeaderViewHolder) holder).keywordText.append(Html.fromHtml(Utils.highlightKeywordHtml(total, total, "#a5a5a5", "#3887ff")));
                String total_word_message = holder.itemView.getResources().getString(R.string.search_result_message_tail);
                ((HeaderViewHolder) holder).keywordText.append(Html.fromHtml(Utils.highlightKeywordHtml(total_word_message, total_word_message, "#a5a5a5", "#a5a5a5")));

            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The stored "type" int is the view type; Bundle.getInt returns 0 when the key is
            // missing, and 0 falls to the divider layout.
            return items.get(position).getInt("type");
        }

        /**
         * Sum of the FAQ and notice totals reported by the server, or 0 before any reply.
         */
        private int getTotalCount() {
            if (searchData != null) {
                return searchData.getSearchTotalCount("faqlist") + searchData.getSearchTotalCount("noticelist");
            } else {
                return 0;
            }
        }

        /**
         * Read only by the more links on the two title rows.
         */
        public void setSearchWord(String searchWord) {
            this.searchWord = searchWord;
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            TextView keywordText;
            View divider;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                keywordText = itemView.findViewById(R.id.text_keyword);
                divider = itemView.findViewById(R.id.divider);
                // The header always shows its divider.
                divider.setVisibility(View.VISIBLE);
            }
        }

        public class FaqTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView titleText, countText, moreText;

            public FaqTitleViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.text_title);
                countText = itemView.findViewById(R.id.text_count);
                moreText = itemView.findViewById(R.id.tv_more);
                // The more link on a section title is shown whatever the count.
                moreText.setVisibility(View.VISIBLE);
                moreText.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Passes 0 as the second argument here and 1 from the notice title, together with
                // the search word and an empty id.
                MoveActivityUtils.moveToSupport(v.getContext(), 0, searchWord, "");
            }
        }

        public class NoticeTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView titleText, countText, moreText;

            public NoticeTitleViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.text_title);
                countText = itemView.findViewById(R.id.text_count);
                moreText = itemView.findViewById(R.id.tv_more);
                moreText.setVisibility(View.VISIBLE);
                moreText.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                MoveActivityUtils.moveToSupport(v.getContext(), 1, searchWord, "");
            }
        }

        public class TotalCountViewHolder extends RecyclerView.ViewHolder {
            TextView countText;

            public TotalCountViewHolder(View itemView) {
                super(itemView);
                countText = itemView.findViewById(R.id.text_count);
            }
        }

        public class FaqViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView typeText, titleText;
            View divider;

            public FaqViewHolder(View itemView) {
                super(itemView);
                typeText = itemView.findViewById(R.id.text_type);
                titleText = itemView.findViewById(R.id.text_title);
                divider = itemView.findViewById(R.id.divider);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition maps the tapped holder to its current Bundle in items.
                Bundle bundle = items.get(getAdapterPosition());
                ListFaq faq = (ListFaq) bundle.getSerializable("faq");
                // An FAQ tap opens support with an empty search word and the FAQ id, then logs the
                // click.
                MoveActivityUtils.moveToSupport(v.getContext(), 0, "", faq.faqid);
                sendClickLog("FaqViewHolder", "faqId=" + faq.faqid);
            }
        }

        public class NoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView typeText, titleText;
            View divider;

            public NoticeViewHolder(View itemView) {
                super(itemView);
                typeText = itemView.findViewById(R.id.text_type);
                titleText = itemView.findViewById(R.id.text_title);
                divider = itemView.findViewById(R.id.divider);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Bundle bundle = items.get(getAdapterPosition());
                ListNotice notice = (ListNotice) bundle.getSerializable("notice");
                // Opens the notice detail by id, then logs the click.
                MoveActivityUtils.moveToNoticeDetail(v.getContext(), notice.noticeid);
                sendClickLog("NoticeViewHolder", "noticeId=" + notice.noticeid);
            }
        }

        public class FaqMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageButton moreButton;

            public FaqMoreViewHolder(View itemView) {
                super(itemView);
                moreButton = itemView.findViewById(R.id.button_more);
                moreButton.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Asks for the next FAQ page; the reply is appended to the list, not rebuilt.
                loadSearch("faq", false);
            }
        }

        public class NoticeMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageButton moreButton;

            public NoticeMoreViewHolder(View itemView) {
                super(itemView);
                moreButton = itemView.findViewById(R.id.button_more);
                moreButton.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Asks for the next notice page; the reply is inserted before the notice more row.
                loadSearch("notice", false);
            }
        }

        public class DividerViewHolder extends RecyclerView.ViewHolder {
            public DividerViewHolder(View itemView) {
                super(itemView);
            }
        }

        //Log
        private UIEventData buildEventData(UiEventType2 event_type, CurrentPage currentKey, UiEventType actionType, UiEventAction actionItem,
                                           JSONObject actionParam, LandingPage landing, JSONObject landingParam) {
            // Assembles one UI event from the given page, action and landing parts.
            return new UIEventData.Builder(currentKey)
                    .eventType(event_type)
                    .actionType(actionType)
                    .actionItem(actionItem)
                    .actionParam(actionParam)
                    .landing(landing)
                    .landingParam(landingParam)
                    .build();
        }

        /**
         * Maps the holder name to a landing page and an id parameter. Any other name leaves both
         * null and the event is still sent; a JSONException is only printed, and the event is then
         * not sent.
         */
        private void sendClickLog(String viewType, String param) {
            JSONObject landingParam = null;
            LandingPage landing = null;
            try {
                if (viewType.equals("FaqViewHolder")) {
                    landing = LandingPage.LANDING_CUSTOMER_FNQ_DETAIL;
                    landingParam = new JSONObject().put(UiEventParam.ACTION_PARAM_FNQ_ID.getValue(), param);
                } else if (viewType.equals("NoticeViewHolder")) {
                    landing = LandingPage.LANDING_CUSTOMER_NOTICE_DETAIL;
                    landingParam = new JSONObject().put(UiEventParam.ACTION_PARAM_NOTICE_ID.getValue(), param);
                }

                PooqApplication.getInstance().sendUiEventLog(buildEventData(UiEventType2.CLICK, CurrentPage.CURRENT_SEARCH_RESULT, UiEventType.ACTION_TYPE_CONTENT_CLICK, UiEventAction.ACTION_ITEM_SEARCH_RESULT,
                        new JSONObject().put(UiEventParam.ACTION_PARAM_TYPE.getValue(), UiEventParam.ACTION_PARAM_CUSTOMER_TAP.getValue()), landing, landingParam));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The arguments Bundle is empty; the keyword comes from preferences instead.
     */
    public static SearchCustomerResultFragment newInstance() {
        SearchCustomerResultFragment fragment = new SearchCustomerResultFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public SearchCustomerResultFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.bindButterKnife(inflater.inflate(R.layout.fragment_search_support, container, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // searchWord must be read before loadSearch, because the request sends it.
        setupRecycler();
        searchWord = PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0);
        // The "customer" type fetches both sections together, starting from the initial offset of
        // 0.
        loadSearch("customer", false);
    }

    //리스트 생성
    private void buildList() {
        //전체 개수
        addTotalCount();

        //FAQ 타이틀
        if (searchData != null && searchData.getSearchResultCount("faqlist") > 0) {
            // Example: the total row at 0, the FAQ title at 1 and two FAQs at 2 and 3 leave
            // faqPosition at 4, which is where the FAQ more row goes if needed.
            addFaqTitle();
            List<Object> list = searchData.getSearchTypeList("faqlist", 0);

            for (int i = 0; i < list.size(); i++) {
                ListFaq listFaq = (ListFaq) list.get(i);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putSerializable("faq", listFaq);
                items.add(bundle);

                faqPosition = items.size();
            }

            // A more row is added only when fewer FAQs came back than the server total, e.g. 10 of
            // 25.
            if (searchData.getSearchResultCount("faqlist") < searchData.getSearchTotalCount("faqlist")) {
                addFaqMore();
            }

            // The divider goes between the sections only when notices follow.
            if (searchData.getSearchResultCount("noticelist") > 0) {
                addDivider();
            }
        }

        //NOTICE 타이틀
        if (searchData != null && searchData.getSearchResultCount("noticelist") > 0) {
            addNoticeTitle();
            List<Object> list = searchData.getSearchTypeList("noticelist", 0);

            for (int i = 0; i < list.size(); i++) {
                ListNotice listNotice = (ListNotice) list.get(i);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 6);
                bundle.putSerializable("notice", listNotice);
                items.add(bundle);

                // Continuing the example, a more row at 4, the divider at 5, the notice title at 6
                // and notices at 7 and 8 give noticePosition 9, the index of the notice more row.
                noticePosition = items.size();
            }

            if (searchData.getSearchResultCount("noticelist") < searchData.getSearchTotalCount("noticelist")) { //notice item more button display
                addNoticeMore();
            }
        }
    }

    //total count item
    private void addTotalCount() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        items.add(bundle);
    }

    //faq title
    private void addFaqTitle() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        items.add(bundle);
    }

    //faq more item
    private void addFaqMore() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 5);
        items.add(bundle);
    }

    //notice more item
    private void addNoticeMore() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 8);
        items.add(bundle);
    }

    //notice title
    private void addNoticeTitle() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 7);
        items.add(bundle);
    }

    //Divider
    private void addDivider() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 9);
        items.add(bundle);
    }

    //recycler view setup
    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setHasFixedSize(true);
    }

    /**
     * Removes only the first type-5 row and does nothing if there is none; the caller corrects
     * noticePosition.
     */
    private void removeFaqMore() {
        for(int i = 0; i < items.size(); i++) {
            if (items.get(i).getInt("type") == 5) {
                items.remove(i);
                break;
            }
        }
    }

    /**
     * Removes only the first type-8 row; no positions follow it, so nothing else needs adjusting.
     */
    private void removeNoticeMore() {
        for(int i = 0; i < items.size(); i++) {
            if(items.get(i).getInt("type") == 8) {
                items.remove(i);
                break;
            }
        }
    }

    //search response
    private void onSearchResponse(String type, APIConstants.URL mUrl, ResponseSearchData value) {
        // The progress bar is hidden on every reply, whether it succeeded or not.
        mLoadingProgress.setVisibility(View.GONE);
        // On failure, items and searchData are left as they were, and the error goes to
        // Errors.showErrorDialog.
        if (value.isSuccess()) {
            // A "customer" reply replaces everything: the data is shared with the enclosing
            // NavSearchFragment if there is one, then the state is reset and the list is rebuilt
            // from scratch.
            if (type.equals("customer")) {
                searchData = value;
                if (getSearchFragment() != null) {
                    getSearchFragment().setSearchData(searchData);
                }
                items.clear();
                // The positions are reset before buildList, which sets them again only for
                // sections that have rows.
                faqPosition = 0;
                noticePosition = 0;
                buildList();
                updateList();
            } else {
                // searchData is updated before appendResults, because appendResults compares the
                // loaded count against the total by reading searchData.
                searchData.addItemList(value.list);
                appendResults(value.list, type);
            }
        } else {
            Errors.showErrorDialog(getActivity(), value, false);
        }
    }

    //call search
    public void loadSearch(String type, boolean clear) {
        // For "faq" and "notice", searchData must already hold a "customer" reply, and the offset
        // becomes the number of that section's items loaded so far. Other types keep the current
        // offset.
        if (type.equals("faq")) {
            offset = searchData.getSearchTypeList("faqlist", 0).size();
        } else if (type.equals("notice")) {
            offset = searchData.getSearchTypeList("noticelist", 0).size();
        }

        // Clearing needs an adapter that updateList has already attached.
        if (clear) {
            items.clear();
            adapter.notifyDataSetChanged();
        }

        mLoadingProgress.setVisibility(View.VISIBLE);
        // The lambda captures type, so onSearchResponse knows whether to rebuild the list or
        // append to it.
        NetworkManager.getInstance().requestSearch(type, searchWord, offset, pageSize, "score", (mUrl, value) -> onSearchResponse(type, mUrl, (ResponseSearchData) value));
    }

    private void updateList() {
        // With no FAQ or notice results at all, the list gets no adapter and the empty message is
        // shown instead.
        if (getTotalCount() > 0) {
            adapter = new SearchCustomerResultAdapter(items);
            adapter.setSearchWord(searchWord);
            recycler.setAdapter(adapter);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            String keyword = PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0);
            // Example: a 35-character keyword is cut to its first 30 characters plus the three-dot
            // string, and that shortened text is also what gets highlighted.
            if (keyword.length() > 30) {
                keyword = keyword.substring(0, 30) + getString(R.string.str_three_dot);
            }
            String message = String.format(getString(R.string.search_empty_message), keyword, getString(R.string.str_support));
            messageTxt.setText(Html.fromHtml(Utils.highlightKeywordHtml(message, keyword, "#a5a5a5", "#3887ff")));
        }
    }

    /**
     * Same sum as the adapter's getTotalCount; updateList uses it to choose between the list and
     * the empty message.
     */
    private int getTotalCount() {
        if (searchData == null) {
            return 0;
        }

        return searchData.getSearchTotalCount("faqlist") + searchData.getSearchTotalCount("noticelist");
    }


    /**
     * Inserts a page at the tracked position, so it lands after the rows already shown and before
     * that section's more row.
     */
    private void appendResults(List<ResponseSearch> list, String type) {
        if (type.equals("faq")) {
            List<Object> faqList = findChildList(list, "faqlist");
            for (int i = 0; i < faqList.size(); i++) {
                ListFaq listFaq = (ListFaq) faqList.get(i);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putSerializable("faq", listFaq);
                // Each inserted FAQ pushes every notice row down by one, so noticePosition moves
                // along with faqPosition.
                items.add(faqPosition, bundle);

                faqPosition++;
                noticePosition++;
            }
            // Once the loaded count reaches the total, the more row goes, and removing that row
            // above the notices pulls noticePosition back by one. Example: noticePosition 9
            // becomes 19 after 10 FAQs, then 18 after the removal.
            if (searchData.getSearchResultCount("faqlist") >= searchData.getSearchTotalCount("faqlist")) {
                //remove more button
                removeFaqMore();
                noticePosition--;
            }
        } else {
            List<Object> noticeList = findChildList(list, "noticelist");
            for(int i = 0; i < noticeList.size(); i++) {
                ListNotice listNotice = (ListNotice) noticeList.get(i);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 6);
                bundle.putSerializable("notice", listNotice);
                // Notices go in before the notice more row; no tracked position lies after them.
                items.add(noticePosition, bundle);

                noticePosition++;
            }

            if(searchData.getSearchResultCount("noticelist") >= searchData.getSearchTotalCount("noticelist")) {
                //remove more button
                removeNoticeMore();
            }
        }

        // A full refresh redraws every row after the splice.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the child list of the first entry whose type equals name, or null if no entry
     * matches.
     */
    private List<Object> findChildList(List<ResponseSearch> list, String name) {
        for(int i = 0; i < list.size(); i++) {
            ResponseSearch responseSearch = list.get(i);
            if(responseSearch.getType().equals(name)) {
                return responseSearch.getChildList();
            }
        }

        return null;
    }

    //search fragment get
    private NavSearchFragment getSearchFragment() {
        if(getParentFragment() == null) {
            return null;
        }

        // The NavSearchFragment is looked for two levels up, at the parent's parent; anything else
        // gives null.
        Fragment pFragment = getParentFragment().getParentFragment();
        if(pFragment != null && pFragment instanceof NavSearchFragment) {
            return (NavSearchFragment) pFragment;
        }

        return null;
    }
}
