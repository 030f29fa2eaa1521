/*
 * Shows a titled, closable strip of related items in the player from a ListJsonDto. The layout is
 * inflated and bound through ButterKnife at construction, so tvTitle and recycler exist before set
 * runs. set stores the activity and list. When the cell list has entries, it derives a view type
 * from the cell type and builds a RelatedContentAdapter. Band clicks on that adapter open the
 * item's deep link through the stored activity and then send its tracking event.
 */
package kr.co.garmelix.pooqV2.player.related;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooq.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.TitlelistDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.ListJsonDto;
import kr.co.garmelix.pooqV2.cloverfield.multisection.callback.MultiSectionCallback;
import kr.co.garmelix.pooqV2.tracking.EventTracker;
import kr.co.garmelix.pooqV2.utils.DeepLinkUtils;
import kr.co.garmelix.pooqV2.utils.BandUtils;

public class PlayerRelatedContentView extends FrameLayout {

  @BindView(R.id.tv_related_title) TextView tvTitle;
  @BindView(R.id.recycler) RecyclerView recycler;

  private RelatedContentAdapter adapter;
  private int viewType;
  /**
   * Used for deep-link handling in band clicks; while it is null, clicks do nothing.
   */
  private Activity activity;
  private ListJsonDto listData;
  private Context context;

  public PlayerRelatedContentView(@NonNull Context context) {
    super(context);
    // Stored before setupContents runs, because the inflater is obtained from this context.
    this.context = context;
    setupContents();
  }

  public PlayerRelatedContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    setupContents();
  }

  public PlayerRelatedContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    setupContents();
  }

  /**
   * Only called from set after the cell list was found non-empty, which is why the later
   * getCelllist() call needs no null check of its own.
   */
  private void setupAdapter() {
    if (listData.getCellToplist() != null) {
      if (listData.getCellToplist().getTitleList() != null && listData.getCellToplist().getTitleList().size() > 0) {
        // Only the first title entry is shown; with no titles, the text view keeps what it showed
        // before, including a title from an earlier set call.
        TitlelistDto title = listData.getCellToplist().getTitleList().get(0);
        tvTitle.setText(title.getText());
      }
    }

    adapter = new RelatedContentAdapter();
    adapter.setViewType(viewType);
    adapter.setMultiSectionCallBack(new MultiSectionCallback() {
      @Override
      public void onClickBand(EventListDto bandItem, EventListDto eventListDto, String quickReplyText) {
        // A click is dropped, and no event is sent, when there is no activity, no band item, or a
        // null or empty URL.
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
        // Reports the long press as not handled.
        return false;
      }
    });

    adapter.setCellList(listData.getCellToplist().getCelllist());
    recycler.setAdapter(adapter);
    recycler.setHasFixedSize(true);
  }

  private void setupContents() {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService
        (Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.view_player_related_contents, null, false);
    ButterKnife.bind(this, view);
    addView(view);
  }

  @OnClick(R.id.btn_related_close)
  public void onClickClose() {
    // Hides the whole view; set only toggles the recycler, so it never brings this view back.
    setVisibility(GONE);
  }

  public void set(Activity activity, ListJsonDto listData) {
    this.activity = activity;
    this.listData = listData;

    if (listData.getCellToplist() != null
        && listData.getCellToplist().getCelllist() != null && listData.getCellToplist().getCelllist().size() > 0) {
      // Must be assigned before setupAdapter, which hands it to the new adapter.
      viewType = BandUtils.getViewType(listData.getCellToplist().getCellType());
      setupAdapter();
      recycler.setVisibility(VISIBLE);
    } else {
      // The recycler is hidden, but the title keeps its previous text.
      recycler.setVisibility(GONE);
    }
  }
}
