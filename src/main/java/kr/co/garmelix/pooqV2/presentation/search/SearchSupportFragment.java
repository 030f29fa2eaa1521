/*
 * Shows support search hits, FAQ entries and notices, in one RecyclerView whose rows are Bundles
 * tagged with an int "type" and appended in a fixed order: header, total count, FAQ title, FAQ
 * rows, optional FAQ more row, optional spacer, notice title, notice rows, optional notice more
 * row. The search data comes from the parent NavSearchFragment, and the search word is the first
 * entry of the "recent_keyword" preference array. A more row calls loadResults, which requests the
 * next page starting after the entries already held, adds the response to the shared search data
 * and splices new rows in at faqPosition or noticePosition. A swipe refresh requests the
 * "customer" category instead, clearing the rows, replacing the support lists and rebuilding
 * everything. The inner adapter reads the same items list and the fragment's search data, so each
 * change to items is followed by a notify call.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.ViewIds;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseSearch;
import kr.co.garmelix.pooqV2.data.model.ResponseSearchData;
import kr.co.garmelix.pooqV2.data.model.list.ListFaq;
import kr.co.garmelix.pooqV2.data.model.list.ListNotice;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.utils.Errors;
import kr.co.garmelix.pooqV2.utils.Utils;

public class SearchSupportFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.recycler) RecyclerView recycler;
  @BindView(R.id.swipeLayout) SwipeRefreshLayout swipeLayout;
  @BindView(R.id.linear_emtpy) LinearLayout emptyLayout;
  @BindView(R.id.text_message) TextView messageTxt;

  // Row types stored under "type": 1 header, 2 total count, 3 faq, 4 faq title, 5 faq more,
  // 6 notice, 7 notice title, 8 notice more, 9 spacer before the notices
  private ArrayList<Bundle> items = new ArrayList<>();
  /**
   * Created in updateContent only when there is at least one result, so it stays null for an empty
   * search; onViewCreated and loadResults check for that.
   */
  private SearchSupportAdapter adapter;

  private ResponseSearchData searchData;
  /**
   * Index just past the last FAQ row and just past the last notice row in items; later pages are
   * inserted at these indices, so they must move whenever rows are inserted or removed before
   * them.
   */
  private int faqPosition = 0, noticePosition = 0;

  /**
   * Search word sent with paging requests; set in onViewCreated from the recent keyword list.
   */
  private String keyword = "";
  /**
   * startIndex is the offset of the next page and is recomputed in loadResults; pageSize entries
   * are requested per page.
   */
  private int startIndex = 0, pageSize = 10;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return bindButterKnife(inflater.inflate(R.layout.fragment_search_support, container, false));
  }

  @Override
  public void onViewCreated(View V, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(V, savedInstanceState);

    // setupViews has to run first because it fetches searchData from the parent, which
    // buildItemList and updateContent both read.
    setupViews();
    buildItemList();
    // Runs after the rows are built because it attaches the adapter over the finished items list
    // or shows the empty message.
    updateContent();

    ArrayList<String> recents = PrefMgr.INSTANCE.getStringArray("recent_keyword");
    // get(0) is read unconditionally, so the recent keyword list must hold at least one entry;
    // index 0 is taken as the current search word.
    this.keyword = recents.get(0);

    // The adapter exists only when results were found, so an empty search skips this.
    if(adapter != null) {
      adapter.setSearchWord(this.keyword);
    }
  }

  private void setupViews() {
    swipeLayout.setOnRefreshListener(this);

    // Outside a NavSearchFragment parent searchData is left null.
    if(getNavSearchFragment() != null) {
      searchData = getNavSearchFragment().searchData;
    }

    LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    recycler.setLayoutManager(manager);
    recycler.setHasFixedSize(true);
  }

  private void updateContent() {
    // A total of zero across FAQs and notices shows the empty layout instead of attaching an
    // adapter.
    if(getTotalResultCount() > 0) {
      adapter = new SearchSupportAdapter(items);
      recycler.setAdapter(adapter);
    } else {
      emptyLayout.setVisibility(View.VISIBLE);

      ArrayList<String> recents = PrefMgr.INSTANCE.getStringArray("recent_keyword");
      String key = recents.get(0);
      // Long keywords are shortened for the empty message: a 35-character keyword keeps its first
      // 30 characters followed by the three-dot string.
      if(key.length() > 30) {
        key = key.substring(0, 30) + getString(R.string.str_three_dot);
      }
      // The message gets the shortened keyword and the support label; the keyword is then coloured
      // blue within grey text and rendered as HTML.
      String msg = String.format(getString(R.string.search_empty_message), key, requireContext().getResources().getString(R.string.str_support));
      messageTxt.setText(Html.fromHtml(Utils.highlightText(msg, key, "#a5a5a5", "#3887ff")));
    }
  }

  /**
   * Only appends to items, so a rebuild needs the list cleared first, as loadResults does on
   * refresh.
   */
  private void buildItemList() {
    // When both totals are zero nothing is added and items stays empty.
    if(getTotalResultCount() > 0) {
      // header and total count
      addHeaderAndTotalCount();

      // faq
      if(searchData.getSearchResultCount("faqlist") > 0) {
        // Title row precedes the FAQ rows; its bind shows the category total, not the loaded
        // count.
        addFaqTitle();
        // Page 0 of FAQ results; the ListFaq casts rely on this list holding only FAQ entries.
        List<Object> faqs = searchData.getSearchTypeList("faqlist", 0);
        for(int i=0; i<faqs.size(); i++) {
          ListFaq faq = (ListFaq) faqs.get(i);

          Bundle bundle = new Bundle();
          bundle.putInt("type", 3);
          bundle.putSerializable("faq", faq);

          items.add(bundle);
          // Set on each pass so it ends just past the last FAQ row: header, total and title take
          // indices 0 to 2, two FAQs take 3 and 4, so faqPosition ends at 5, where the next page
          // goes in ahead of the more row.
          faqPosition = items.size();
        }

        // A more row is added only while fewer entries are loaded than the server total, e.g. 10
        // of 23.
        if(searchData.getSearchResultCount("faqlist") < searchData.getSearchTotalCount("faqlist")) {
          // add more button for faq
          addFaqMoreButton();
        }

        // The spacer separates the sections only when both have results.
        if(searchData.getSearchResultCount("noticelist") > 0) {
          addNoticeSpace();
        }
      }

      // Runs whether or not FAQs exist, so a notice-only result starts right after the total
      // count.
      if(searchData.getSearchResultCount("noticelist") > 0) {
        addNoticeTitle();
        List<Object> notices = searchData.getSearchTypeList("noticelist", 0);
        for(int i=0; i<notices.size(); i++) {
          ListNotice notice = (ListNotice) notices.get(i);

          Bundle bundle = new Bundle();
          bundle.putInt("type", 6);
          bundle.putSerializable("notice", notice);

          items.add(bundle);
          // Like faqPosition, ends just past the last notice row, which is where the notice more
          // row follows.
          noticePosition = items.size();
        }

        if(searchData.getSearchResultCount("noticelist") < searchData.getSearchTotalCount("noticelist")) {
          // add more button for notice
          addNoticeMoreButton();
        }
      }

    }
  }

  /**
   * Every non-empty list starts with these two rows, so section content begins at index 2.
   */
  private void addHeaderAndTotalCount() {
    Bundle bundle = new Bundle();
    bundle.putInt("type", 1);
    items.add(bundle);

    bundle = new Bundle();
    bundle.putInt("type", 2);
    items.add(bundle);
  }

  private void addFaqTitle() {
    Bundle bundle = new Bundle();
    bundle.putInt("type", 4);
    items.add(bundle);
  }

  private void addNoticeTitle() {
    Bundle bundle = new Bundle();
    bundle.putInt("type", 7);
    items.add(bundle);
  }

  private void addFaqMoreButton() {
    Bundle bundle = new Bundle();
    bundle.putInt("type", 5);
    items.add(bundle);
  }

  /**
   * Removes the first type-5 row found and stops, since the loop index would skip a row after
   * removal.
   */
  private void removeFaqMoreButton() {
    for(int i=0; i<items.size(); i++) {
      if(items.get(i).getInt("type") == 5) {
        items.remove(i);
        break;
      }
    }
  }

  private void addNoticeSpace() {
    Bundle bundle = new Bundle();
    bundle.putInt("type", 9);
    items.add(bundle);
  }

  private void addNoticeMoreButton() {
    Bundle bundle = new Bundle();
    bundle.putInt("type", 8);
    items.add(bundle);
  }

  /**
   * Same as removeFaqMoreButton for the notice more row, type 8.
   */
  private void removeNoticeMoreButton() {
    for(int i=0; i<items.size(); i++) {
      if(items.get(i).getInt("type") == 8) {
        items.remove(i);
        break;
      }
    }
  }

  /**
   * Returns the child list of the first response section whose type matches, e.g. "faqlist", or
   * null when no section matches.
   */
  private List<Object> findResultList(List<ResponseSearch> list, String type) {
    for(int i=0; i<list.size(); i++) {
      ResponseSearch search = list.get(i);
      if(search.getType().equals(type)) {
        return search.getChildList();
      }
    }
    return null;
  }

  /**
   * Holds the fragment's own items list by reference, so rows the fragment splices in show up
   * after a notify call; counts come from the fragment's searchData.
   */
  public class SearchSupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Bundle> items;
    /**
     * Word passed to the support screen when a section title's more link is tapped; empty until
     * the fragment sets it.
     */
    private String searchWord = "";

    public SearchSupportAdapter(ArrayList<Bundle> items) {
      this.items = items;
    }

    public void setSearchWord(String keyword) {
      this.searchWord = keyword;
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public int getItemViewType(int position) {
      // The Bundle's "type" doubles as the view type, so onCreateViewHolder maps the same numbers
      // to holders.
      return items.get(position).getInt("type");
    }

    /**
     * Both title types share one layout and both entry types share another; separate holders let
     * binding and clicks tell FAQ from notice. Type 9 and any unlisted type fall through to the
     * divider.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if(viewType == 1) {
        View itemView = View.inflate(parent.getContext(), R.layout.search_result_header, null);
        return new HeaderViewHolder(itemView);
      } else if(viewType == 4) {
        View itemView = View.inflate(parent.getContext(), R.layout.search_result_support_title, null);
        return new FaqTitleViewHolder(itemView);
      } else if(viewType == 7) {
        View itemView = View.inflate(parent.getContext(), R.layout.search_result_support_title, null);
        return new NoticeTitleViewHolder(itemView);
      } else if(viewType == 2) {
        View itemView = View.inflate(parent.getContext(), R.layout.support_total_count_layout, null);
        return new TotalCountViewHolder(itemView);
      } else if(viewType == 3) {
        View itemView = View.inflate(parent.getContext(), R.layout.search_support_row, null);
        return new FaqViewHolder(itemView);
      } else if(viewType == 6) {
        View itemView = View.inflate(parent.getContext(), R.layout.search_support_row, null);
        return new NoticeViewHolder(itemView);
      } else if(viewType == 5) {
        View itemView = View.inflate(parent.getContext(), R.layout.search_support_more_view, null);
        return new FaqMoreViewHolder(itemView);
      } else if(viewType == 8) {
        View itemView = View.inflate(parent.getContext(), R.layout.search_support_more_view, null);
        return new NoticeMoreViewHolder(itemView);
      } else {
        View itemView = View.inflate(parent.getContext(), R.layout.list_header_divider, null);
        return new DividerViewHolder(itemView);
      }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      // Dispatches on holder class; more and divider holders need no per-position data because
      // their listeners are set in their constructors.
      if(holder instanceof FaqTitleViewHolder) {
        FaqTitleViewHolder faqTitleViewHolder = (FaqTitleViewHolder) holder;
        faqTitleViewHolder.titleText.setText(holder.itemView.getResources().getString(R.string.str_faq));
        // Shows the server total for the category, not how many entries are loaded.
        faqTitleViewHolder.countText.setText("" + searchData.getSearchTotalCount("faqlist"));

      } else if(holder instanceof NoticeTitleViewHolder) {
        NoticeTitleViewHolder noticeTitleViewHolder = (NoticeTitleViewHolder) holder;
        noticeTitleViewHolder.titleText.setText(holder.itemView.getResources().getString(R.string.str_notice));
        noticeTitleViewHolder.countText.setText("" + searchData.getSearchTotalCount("noticelist"));

      } else if(holder instanceof TotalCountViewHolder) {
        TotalCountViewHolder totalCountViewHolder = (TotalCountViewHolder)holder;
        totalCountViewHolder.countText.setText("" + getTotalCount());

      } else if(holder instanceof FaqViewHolder) {
        FaqViewHolder faqViewHolder = (FaqViewHolder) holder;
        // Entry data comes from the Bundle at this position, so positions must match items after
        // every insert.
        ListFaq faq = (ListFaq) items.get(position).getSerializable("faq");
        faqViewHolder.typeText.setText(faq.faqtypetext);

        // The title is highlighted for the newest recent keyword, read again on each bind.
        faqViewHolder.titleText.setText(Html.fromHtml(Utils.highlightText(faq.faqtitle, PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0), "#a5a5a5", "#3887ff")));

      } else if(holder instanceof NoticeViewHolder) {
        NoticeViewHolder noticeViewHolder = (NoticeViewHolder) holder;
        ListNotice notice = (ListNotice) items.get(position).getSerializable("notice");
        noticeViewHolder.typeText.setText(notice.noticetypetext);

        noticeViewHolder.titleText.setText(Html.fromHtml(Utils.highlightText(notice.noticetitle, PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0), "#a5a5a5", "#3887ff")));

      } else if(holder instanceof FaqMoreViewHolder) {
        FaqMoreViewHolder faqMoreViewHolder = (FaqMoreViewHolder) holder;

      } else if(holder instanceof NoticeMoreViewHolder) {
        NoticeMoreViewHolder noticeMoreViewHolder =(NoticeMoreViewHolder) holder;

      } else if(holder instanceof DividerViewHolder) {
        DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;

      } else if(holder instanceof HeaderViewHolder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

        // The header text is built in three parts: the formatted message with the keyword
        // highlighted, a space, then the count in blue and the tail in grey.
        String messageFormat = holder.itemView.getResources().getString(R.string.search_result_message);
        String keyword = PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0);
        String supportLabel = holder.itemView.getResources().getString(R.string.str_support);
        String message = String.format(messageFormat, keyword, supportLabel);

        // Falls back to "0" if computing the total throws.
        String count = "0";
        try {
          count = Integer.toString(getTotalCount());
        } catch(Exception e) {
        }

        String messageTail = headerViewHolder.itemView.getResources().getString(R.string.search_result_message_tail);
        String messageHtml = Utils.highlightText(message, PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0), "#a5a5a5", "#3887ff");
        headerViewHolder.keywordText.setText(Html.fromHtml(messageHtml));
        headerViewHolder.keywordText.append(" ");
        // Highlighting the count against itself colours the whole number blue; the tail below
        // passes grey twice, so it stays grey.
        String countHtml = Utils.highlightText(count, count, "#a5a5a5", "#3887ff");
        headerViewHolder.keywordText.append(Html.fromHtml(countHtml));
        String tailHtml = Utils.highlightText(messageTail, messageTail, "#a5a5a5", "#a5a5a5");
        headerViewHolder.keywordText.append(Html.fromHtml(tailHtml));
      }
    }

    private int getTotalCount() {
      // Same sum as the fragment's getTotalResultCount: FAQ total plus notice total.
      return searchData.getSearchTotalCount("faqlist") + searchData.getSearchTotalCount("noticelist");
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

      TextView keywordText;
      View divider;

      public HeaderViewHolder(View V) {
        super(V);
        keywordText = V.findViewById(ViewIds.text_keyword);
        divider = V.findViewById(ViewIds.divider);

        // The header always shows its divider.
        divider.setVisibility(View.VISIBLE);
      }
    }

    public class DividerViewHolder extends RecyclerView.ViewHolder {
      public DividerViewHolder(View V) {
        super(V);
      }
    }

    public class TotalCountViewHolder extends RecyclerView.ViewHolder {

      TextView countText;

      public TotalCountViewHolder(View V) {
        super(V);
        countText = V.findViewById(ViewIds.text_count);
      }
    }

    public class FaqTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      TextView titleText;
      TextView countText;
      TextView moreText;

      public FaqTitleViewHolder(View V) {
        super(V);
        titleText = V.findViewById(ViewIds.text_title);
        countText = V.findViewById(ViewIds.text_count);
        moreText = V.findViewById(ViewIds.tv_more);
        // Shows the title's more link and routes its taps to onClick.
        moreText.setVisibility(View.VISIBLE);
        moreText.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
        // Opens the support screen with section index 0 for FAQs and the current search word,
        // without a specific entry.
        MoveActivityUtils.moveToSupport(view.getContext(), 0, searchWord, "");
      }
    }

    public class NoticeTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      TextView titleText;
      TextView countText;
      TextView moreText;

      public NoticeTitleViewHolder(View V) {
        super(V);
        titleText = V.findViewById(ViewIds.text_title);
        countText = V.findViewById(ViewIds.text_count);
        moreText = V.findViewById(ViewIds.tv_more);
        moreText.setVisibility(View.VISIBLE);
        moreText.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
        // Same as the FAQ title, with section index 1 for notices.
        MoveActivityUtils.moveToSupport(view.getContext(), 1, searchWord, "");
      }
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      TextView typeText;
      TextView titleText;
      View divider;

      public FaqViewHolder(View V) {
        super(V);
        typeText = V.findViewById(ViewIds.text_type);
        titleText = V.findViewById(ViewIds.text_title);
        divider = V.findViewById(ViewIds.divider);
        V.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
        // Reads the adapter position at tap time, since inserted pages shift rows after binding.
        ListFaq faq = (ListFaq) items.get(getAdapterPosition()).getSerializable("faq");
        // Opens the FAQ section focused on this entry's id, with no search word.
        MoveActivityUtils.moveToSupport(view.getContext(), 0, "", faq.faqid);
      }
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      TextView typeText;
      TextView titleText;
      View divider;

      public NoticeViewHolder(View V) {
        super(V);
        typeText = V.findViewById(ViewIds.text_type);
        titleText = V.findViewById(ViewIds.text_title);
        divider = V.findViewById(ViewIds.divider);
        V.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
        ListNotice notice = (ListNotice) items.get(getAdapterPosition()).getSerializable("notice");
        MoveActivityUtils.moveToNoticeDetail(view.getContext(), notice.noticeid);
      }
    }

    public class FaqMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      ImageButton moreButton;

      public FaqMoreViewHolder(View V) {
        super(V);
        moreButton = V.findViewById(ViewIds.button_more);
        moreButton.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
        // Fetches the next FAQ page; false keeps the current rows.
        loadResults("faq", false);
      }
    }

    public class NoticeMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      ImageButton moreButton;

      public NoticeMoreViewHolder(View V) {
        super(V);
        moreButton = V.findViewById(ViewIds.button_more);
        moreButton.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
        // Fetches the next notice page and keeps the current rows.
        loadResults("notice", false);
      }
    }
  }

  /**
   * Requests one page for a category and merges it in. For "faq" or "notice" the offset is the
   * number already held, e.g. 10 loaded gives startIndex 10 and asks for entries 10 to 19; any
   * other category, such as "customer" from onRefresh, keeps the current startIndex.
   */
  public void loadResults(final String category, final boolean isRefresh) {
    if(category.equals("faq")) {
      startIndex = searchData.getSearchTypeList("faqlist", 0).size();
    } else if(category.equals("notice")) {
      startIndex = searchData.getSearchTypeList("noticelist", 0).size();
    }

    // A refresh clears the rows and notifies at once so no stale rows stay visible while the
    // request runs.
    if(isRefresh) {
      items.clear();
      if(adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }

    ((BaseActivity)getActivity()).showLoadingDialog(null, true);

    NetworkManager.getInstance().requestSearch(category, keyword, startIndex, pageSize, "score", new NetworkManager.OnNetworkListener<ResponseSearchData>() {
      @Override
      public void OnNetworkResult(APIConstants.URL urltype, ResponseSearchData response) {
        ((BaseActivity)getActivity()).dismissLoadingDialog();
        if(response.isSuccess()) {
          // The refresh path replaces the support lists in searchData and rebuilds every row,
          // which also recomputes faqPosition and noticePosition.
          if(category.equals("customer")) {
            searchData.removeSupportList();
            searchData.addItemList(response.list);
            buildItemList();
            if(adapter != null) {
              adapter.notifyDataSetChanged();
            }
          } else {
            // searchData is updated first because addSearchResults compares the new loaded count
            // with the total to decide whether the more row goes.
            searchData.addItemList(response.list);
            addSearchResults(response.list, category);
          }

        } else {
          // After a failed refresh the rows cleared above are rebuilt from the data still held,
          // then the error dialog is shown.
          if(isRefresh) {
            buildItemList();
            if(adapter != null) {
              adapter.notifyDataSetChanged();
            }
          }
          Errors.showErrorDialog(getActivity(), response, false);
        }
      }
    });
  }

  /**
   * Inserts a fetched page at the tracked index for its section and keeps both indices in step.
   */
  private void addSearchResults(List<ResponseSearch> lists, String type) {
    if(type.equals("faq")) {
      List<Object> faqs = findResultList(lists, "faqlist");
      for(int i=0; i<faqs.size(); i++) {
        ListFaq faq = (ListFaq) faqs.get(i);

        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putSerializable("faq", faq);

        // Each FAQ insert also pushes the notice section down one: with faqPosition 5 and
        // noticePosition 10, two new FAQs land at 5 and 6 and the indices become 7 and 12.
        items.add(faqPosition, bundle);
        faqPosition++;
        noticePosition++;
      }

      // Once all FAQs are loaded the more row is removed; it sat before the notice section, so
      // noticePosition drops by one, 12 to 11 in the example above.
      if(searchData.getSearchResultCount("faqlist") >= searchData.getSearchTotalCount("faqlist")) {
        removeFaqMoreButton();
        noticePosition--;
      }

    } else {
      List<Object> notices = findResultList(lists, "noticelist");
      for(int i=0; i<notices.size(); i++) {
        ListNotice notice = (ListNotice) notices.get(i);

        Bundle bundle = new Bundle();
        bundle.putInt("type", 6);
        bundle.putSerializable("notice", notice);

        items.add(noticePosition, bundle);
        noticePosition++;
      }

      // The notice more row sits after the tracked index, so removing it moves no index.
      if(searchData.getSearchResultCount("noticelist") >= searchData.getSearchTotalCount("noticelist")) {
        removeNoticeMoreButton();
      }
    }

    // One full notify covers both the insertions and any removal.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onRefresh() {
    // Positions reset here and are set again by buildItemList when the refresh succeeds.
    startIndex = 0;
    noticePosition = faqPosition = 0;
    loadResults("customer", true);
    // The swipe spinner stops at once; the loading dialog shown in loadResults covers the request.
    swipeLayout.setRefreshing(false);
  }

  /**
   * Returns null when there is no parent or the parent is another fragment type.
   */
  private NavSearchFragment getNavSearchFragment() {
    Fragment fragment = getParentFragment();
    if(fragment != null) {
      if(fragment instanceof NavSearchFragment) {
        return (NavSearchFragment) fragment;
      }
    }
    return null;
  }

  /**
   * Zero here selects the empty layout in updateContent and skips all rows in buildItemList.
   */
  private int getTotalResultCount() {
    return searchData.getSearchTotalCount("faqlist") + searchData.getSearchTotalCount("noticelist");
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
  public void onDestroyView() {
    super.onDestroyView();
  }

}
