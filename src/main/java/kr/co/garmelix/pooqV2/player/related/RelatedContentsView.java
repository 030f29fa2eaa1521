/*
 * Shows related items as a grid, with a title, an empty-state text and a close button. set stores
 * the activity and list and takes the cell type and its derived view type from the list. When the
 * cell list has entries, it builds a CellListAdapter and a GridLayoutManager whose column count
 * depends on the view type and the tablet flag. Otherwise it shows the empty text in place of the
 * grid. Band clicks open the item's deep link through the stored activity and then send its
 * tracking event.
 */
package kr.co.garmelix.pooqV2.player.related;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooq.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.TitlelistDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.ListJsonDto;
import kr.co.garmelix.pooqV2.cloverfield.list.adapter.CellListAdapter;
import kr.co.garmelix.pooqV2.cloverfield.multisection.callback.MultiSectionCallback;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.widget.GridSpacingDecoration;
import kr.co.garmelix.pooqV2.tracking.EventTracker;
import kr.co.garmelix.pooqV2.utils.DeepLinkUtils;
import kr.co.garmelix.pooqV2.utils.BandUtils;

public class RelatedContentsView extends FrameLayout {

  @BindView(R.id.tv_related_title) TextView tvTitle;
  @BindView(R.id.recycler) RecyclerView recycler;
  @BindView(R.id.tv_empty) TextView tvEmpty;

  private Unbinder unbinder;
  private ListJsonDto cellListData;
  /**
   * Starts empty and is overwritten by each set call that has a non-empty cell list; the adapter
   * receives it, and viewType is derived from it.
   */
  private String cellType = "";
  private int viewType;
  private CellListAdapter adapter;
  private Activity activity;
  private Context context;

  public RelatedContentsView(@NonNull Context context) {
    super(context);
    this.context = context;
    initView();
  }

  public RelatedContentsView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  public RelatedContentsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
  }

  private void initView() {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService
        (Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.view_related_contents, null, false);
    unbinder = ButterKnife.bind(this, view);
    addView(view);
  }

  /**
   * Example: on a tablet, a viewType of 2 gives 4 columns and any other value gives 3; on a phone,
   * they give 3 and 2. Reads viewType, so set must assign it first.
   */
  private int calculateSpanCount(final Configuration config) {
    int spanCount;

    // view type 2 gets one column more than the others
    if (AppFlags.isTablet) {
      spanCount = (viewType == 2) ? 4 : 3;
    } else {
      spanCount = (viewType == 2) ? 3 : 2;
    }

    return spanCount;
  }

  private void setupContents() {
    if (cellListData.getCellToplist() != null) {
      if (cellListData.getCellToplist().getTitleList() != null && cellListData.getCellToplist().getTitleList().size() > 0) {
        TitlelistDto title = cellListData.getCellToplist().getTitleList().get(0);
        // Only the first title entry is shown; with no titles, the previous text stays.
        tvTitle.setText(title.getText());
      }
    }

    adapter = new CellListAdapter();
    adapter.setViewType(viewType);
    adapter.setCellType(this.cellType);
    adapter.setMultiSectionCallBack(new MultiSectionCallback() {
      @Override
      public void onClickBand(EventListDto bandItem, EventListDto eventListDto, String quickReplyText) {
        // Clicks without an activity, a band item or a non-empty URL are ignored and not tracked.
        if (activity != null && bandItem != null) {
          if (bandItem.getUrl() != null && !TextUtils.isEmpty(bandItem.getUrl())) {
            DeepLinkUtils.handleDeepLink(activity, bandItem.getUrl(), false);
            EventTracker.getInstance().send(eventListDto);
          }
        }
      }

      @Override
      public void requestBand(EventListDto eventListDto, int requestType) {

      }

      @Override
      public void onClickAlarm(View view, CelllistDto celllistDto) {

      }

      @Override
      public void onClickViewMore(EventListDto eventListDto) {

      }

      @Override
      public boolean onLongClick(View view, EventListDto eventListDTO, int callerType, int cellPos) {
        return false;
      }
    });

    adapter.setCellList(cellListData.getCellToplist().getCelllist());
    int spanCount = calculateSpanCount(getResources().getConfiguration());
    // The same span count feeds both the layout manager and the spacing decoration, so the gaps
    // match the number of columns.
    int spacing = getResources().getDimensionPixelSize(R.dimen.cell_landscape_padding);

    recycler.setLayoutManager(new GridLayoutManager(context, spanCount));
    // set may run many times on the same recycler; without this clearing, each call would add
    // another GridSpacingDecoration and the gaps would add up.
    while (recycler.getItemDecorationCount() > 0) {
      recycler.removeItemDecorationAt(0);
    }
    recycler.addItemDecoration(new GridSpacingDecoration(spanCount, spacing, false));
    recycler.setAdapter(adapter);
    recycler.setHasFixedSize(true);
  }

  public void set(Activity activity, ListJsonDto listData) {
    this.activity = activity;
    this.cellListData = listData;

    if (listData.getCellToplist() != null
        && listData.getCellToplist().getCelllist() != null && listData.getCellToplist().getCelllist().size() > 0) {
      this.cellType = listData.getCellToplist().getCellType();
      // Derived from the new cell type before setupContents, which uses it for both the adapter
      // and the column count.
      viewType = BandUtils.getViewType(cellType);

      setupContents();
      recycler.setVisibility(VISIBLE);
      tvEmpty.setVisibility(GONE);
    } else {
      recycler.setVisibility(GONE);
      // The empty text takes the grid's place, while the title keeps its previous text.
      tvEmpty.setVisibility(VISIBLE);
    }
  }

  @OnClick(R.id.btn_related_close)
  void onClickClose() {
    // Hides the whole view; set does not make it visible again.
    setVisibility(GONE);
  }
}
