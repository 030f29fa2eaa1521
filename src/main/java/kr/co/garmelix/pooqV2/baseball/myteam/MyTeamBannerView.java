/*
 * Inflates a data-bound banner into this layout and fills it from a list of cells. If the first
 * cell has a blank thumbnail, it shows the empty-team state using title texts from the first two
 * cells. Otherwise it shows the first cell as team info, adds a 50dp logo for each middle cell,
 * and binds the last cell as the button data. A new view model is built on every call. setCallback
 * must be called before a logo is tapped, because each logo's click reads the stored callback.
 */
package kr.co.garmelix.pooqV2.baseball.myteam;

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
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto;
import kr.co.garmelix.pooqV2.cloverfield.multisection.callback.MultiSectionCallback;
import kr.co.garmelix.pooqV2.databinding.MyTeamBannerBinding;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.Utils;

public class MyTeamBannerView extends ConstraintLayout {

    private MyTeamBannerBinding binding;
    private MultiSectionCallback callback;
    private CelllistDto currentCell;

    public MyTeamBannerView(Context context) {
        super(context);
        inflateLayout();
    }

    public MyTeamBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public MyTeamBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        // Attaching to this view makes the layout its child, and every constructor runs this, so
        // binding is set before any other method can use it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_my_team_banner, this, true);
    }

    public void displayBanner(List<CelllistDto> celllist) {

        // A list with zero or one cell leaves the view unchanged. The first cell decides which
        // state is shown, and the second or the last cell supplies the bound data.
        if (celllist.size() > 1) {

            MyTeamViewModel viewModel = new MyTeamViewModel();
            // A thumbnail that is empty or only whitespace counts as no team chosen; trim runs
            // first, so a null thumbnail would throw here.
            if (TextUtils.isEmpty(celllist.get(0).getThumbnail().trim())) {
                viewModel.isEmptyMyTeam.set(true);
                // At least two titles are needed: the first becomes the title and the second the
                // subtitle.
                if (celllist.get(0).getTitlelist().size() > 1) {
                    viewModel.emptyTeamTitle.set(celllist.get(0).getTitlelist().get(0).getText());
                    viewModel.emptyTeamSubTitle.set(celllist.get(0).getTitlelist().get(1).getText());
                }

                if (celllist.get(1).getTitlelist().size() > 0) {
                    viewModel.selectMyTeamTitle.set(celllist.get(1).getTitlelist().get(0).getText());
                    // In the empty state only the second cell is bound as data, and only when it
                    // has a title. Otherwise currentCell and the binding data keep their previous
                    // values.
                    currentCell = celllist.get(1);
                    binding.setData(currentCell);
                }
            } else {
                viewModel.isEmptyMyTeam.set(false);

                if (celllist.get(0).getTitlelist().size() > 1) {
                    viewModel.myTeamInfo.set(celllist.get(0));
                }

                // The container is cleared on every call so that repeated calls replace the logos
                // instead of adding more.
                binding.llInterestTeam.removeAllViews();
                if (celllist.size() > 2) {
                    //응원/관심 팀 표시
                    try {
                        // subList(1, size - 1) skips the first cell (the team info) and the last
                        // cell (the button). For example, 5 cells give logos for indexes 1 to 3.
                        // The size > 2 check guarantees at least one logo.
                        for (CelllistDto cell : celllist.subList(1, celllist.size() - 1)) {
                            int logoSize = Utils.dpToPx(getContext(), 50.0F);
                            int margin = Utils.dpToPx(getContext(), 10.0F);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(logoSize, logoSize);
                            lp.rightMargin = margin;
                            ImageView teamLogo = new ImageView(getContext());
                            teamLogo.setLayoutParams(lp);
                            ImageLoader.getInstance().displayImageNoAnim(teamLogo.getContext(), cell.getThumbnail(), teamLogo, R.drawable.img_default_thum_3);
                            //팀로고 클릭 이벤트
                            teamLogo.setOnClickListener(v -> callback.onClickBand(cell.getOnNavigationEvent(), cell.getOnClickEvent(), cell.getCellType()));
                            // Each logo's click sends that cell's navigation event, click event
                            // and cell type to the callback held when the click happens.
                            binding.llInterestTeam.addView(teamLogo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //버튼 설정
                currentCell = celllist.get(celllist.size() - 1);
                // The last cell is always bound as the button data in this state, even when it
                // also produced no logo.
                binding.setData(currentCell);
            }
            // The view model is bound only after all its fields are set, for both states.
            binding.setViewModel(viewModel);
        }
    }

    public void setCallback(MultiSectionCallback callback) {
        this.callback = callback;
        // The same callback is given to the binding, so handlers in the layout and the logo clicks
        // report to one target.
        binding.setCallback(callback);
    }

    public void setViewModel(MyTeamViewModel viewModel) {
        // binding is set by every constructor, so this guard only matters if inflation returns
        // null.
        if (binding != null) {
            binding.setViewModel(viewModel);
        }
    }
}
