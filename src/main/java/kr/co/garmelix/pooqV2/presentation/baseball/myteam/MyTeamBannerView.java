/*
 * Inflates a banner layout and fills it from a list of cells, choosing a text-only or image layout
 * by the first cell's thumbnail. bindCells does nothing unless it gets at least two cells. In
 * text-only mode, the first cell gives the title and subtitle and the second gives the footer and
 * the bound cell. In image mode, the first cell is stored whole, each middle cell becomes a
 * clickable 50dp round thumbnail, and the last cell is bound. Clicks on those thumbnails go to the
 * listener given to setCallback.
 */
package kr.co.garmelix.pooqV2.presentation.baseball.myteam;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.band.TitlelistDto;
import kr.co.garmelix.pooqV2.databinding.ViewMyTeamBannerBinding;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.Utils;

public class MyTeamBannerView extends ConstraintLayout {

    private ViewMyTeamBannerBinding binding;
    private DebouncedItemListener callback;
    private CelllistDto lastCell;

    public MyTeamBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    private void initBinding() {
        // Attaches the inflated layout to this view, so the banner is its own content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_my_team_banner, this, true);
    }


    public void bindCells(List<CelllistDto> celllistDtos) {
        if (celllistDtos.size() > 1) {
            MyTeamViewModel myTeamViewModel = new MyTeamViewModel();
            //  배경이미지 없으면 text only임.
            if (TextUtils.isEmpty(celllistDtos.get(0).getThumbnail().trim())) {
                //  text 만 있는 경우 들어오는 부분. 첫번째와 마지막 셀과 타이틀 셋팅이 같지만 index만 다름.
                myTeamViewModel.mVisible.set(true);
                // Title and subtitle need at least two entries; with fewer, both stay unset on the
                // new view model.
                if (celllistDtos.get(0).getTitlelist().size() > 1) {
                    myTeamViewModel.mTitle.set(((TitlelistDto) celllistDtos.get(0).getTitlelist().get(0)).getText());
                    myTeamViewModel.mSubtitle.set(((TitlelistDto) celllistDtos.get(0).getTitlelist().get(1)).getText());
                }
                // Footer and bound cell come only from the second cell, even if the list has more
                // than two.
                if (celllistDtos.get(1).getTitlelist().size() > 0) {
                    myTeamViewModel.mFooter.set(((TitlelistDto) celllistDtos.get(1).getTitlelist().get(0)).getText());
                    lastCell = celllistDtos.get(1);
                    binding.setCellItem(celllistDtos.get(1));
                }
            } else {     //배경이미지 있을때 들어오는 부분
                myTeamViewModel.mVisible.set(false);
                //  최상위 셀 처리 부분
                if (celllistDtos.get(0).getTitlelist().size() > 1) {
                    myTeamViewModel.mCell.set(celllistDtos.get(0));
                }
                // Clears earlier thumbnails so repeated binds do not stack them.
                binding.llInterestTeam.removeAllViews();
                //  circulars 셋팅.
                if (celllistDtos.size() > 2) {
                    // An exception ends the loop, but thumbnails already added stay in the layout.
                    try {
                        for (CelllistDto celllistDto : celllistDtos.subList(1, celllistDtos.size() - 1)
                        ) {
                            int w = Utils.dpToPx(getContext(), 50.0F);
                            int margin = Utils.dpToPx(getContext(), 10.0F);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
                            lp.rightMargin = margin;

                            //  circular 셋팅
                            ImageView ivCircular = new ImageView(getContext());
                            ivCircular.setLayoutParams(lp);
                            ImageLoader.getInstance().loadImageWithPlaceholderAsync(ivCircular.getContext(),
                                    celllistDto.getThumbnail(), ivCircular, R.drawable.thumbnail_placeholder_circle);
                            // callback is read when the thumbnail is clicked, so setCallback must
                            // run before any click.
                            ivCircular.setOnClickListener(v -> callback.clickSection(celllistDto.getOnNavigationEvent(), celllistDto.getOnClickEvent(), celllistDto.getCellType()));
                            binding.llInterestTeam.addView(ivCircular);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //  배경이미지 및 bottom셀 처리 부분
                lastCell = celllistDtos.get(celllistDtos.size() - 1);
                binding.setCellItem(celllistDtos.get(celllistDtos.size() - 1));
            }
            // Each bind installs a new view model, replacing one given through setViewModel.
            binding.setMyTeam(myTeamViewModel);
        }
    }

    public void setCallback(DebouncedItemListener callback) {
        this.callback = callback;
        // The listener is also passed to the layout, so the bound views can use it.
        binding.setViewModel(this.callback);
    }

    public void setViewModel(MyTeamViewModel myTeamViewModel) {
        if (binding != null) {
            binding.setMyTeam(myTeamViewModel);
        }
    }
}
