/*
 * Shows a list of banner cells in a ViewPager with a row of page indicator dots beneath it. Each
 * constructor inflates the layout, registers a page listener and, on tablets, widens the
 * indicator. displayMultiBanner stores the list, hands it to the shared CellBannerAdapter and
 * installs a fresh BannerPagerAdapter wrapping it. The page listener reads that stored list to
 * pick which dot to light. Banner clicks reach the same adapter through setMultiSectionCallback.
 */
package kr.co.garmelix.pooqV2.elysium.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto;
import kr.co.garmelix.pooqV2.cloverfield.multisection.callback.MultiSectionCallback;
import kr.co.garmelix.pooqV2.customview.BannerPagerAdapter;
import kr.co.garmelix.pooqV2.device.DeviceInfo;
import kr.co.garmelix.pooqV2.databinding.BigBannerBinding;
import kr.co.garmelix.pooqV2.utils.CommonUtils;

public class BigBannerView extends ConstraintLayout {

    private BigBannerBinding binding;
    /**
     * Created once with the view and reused by every displayMultiBanner call, so a callback set
     * earlier carries over to later lists.
     */
    private CellBannerAdapter adapter = new CellBannerAdapter();
    /**
     * Last list given to displayMultiBanner; while it is null or empty, page changes leave the
     * indicator untouched.
     */
    private List<CelllistDto> cellList;

    public BigBannerView(Context context) {
        super(context);
        setupViews();
    }

    public BigBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public BigBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        // Attaches the inflated layout to this view, so viewPager and tabIndicator exist for the
        // code below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_big_banner, this, true);

        // 인디케이터 설정
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (cellList != null && cellList.size() > 0) {
                    // Folds the pager position back into the list range: with 3 cells, position 7
                    // gives dot 1.
                    final int realPosition = position % cellList.size();
                    CommonUtils.setPagerIndicator(getContext(), binding.tabIndicator, cellList.size(), realPosition, R.drawable.ic_indigator_on, R.drawable.ic_indigator_off, 3);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 태블릿에서는 인디케이터를 전체 폭으로 늘려 가운데 정렬한다.
        if (DeviceInfo.isTablet) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.tabIndicator.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.leftMargin = 0;
            params.startToStart = R.id.view_pager;
            binding.tabIndicator.setLayoutParams(params);
            binding.tabIndicator.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    public void displayMultiBanner(List<CelllistDto> cellList) {
        // Stored first so the page listener uses the new list's size from here on.
        this.cellList =  cellList;

        if (binding == null || adapter == null) {
            return;
        }

        binding.viewPager.removeAllViews();

        adapter.setCellList(cellList);
        // A new BannerPagerAdapter on each call makes the pager rebuild its pages from the updated
        // list.
        binding.viewPager.setAdapter(new BannerPagerAdapter(adapter));


        // A null or empty list leaves the previous dots as they were; otherwise the first dot is
        // lit.
        if (cellList != null && cellList.size() > 0) {
            // 멀티섹션에서는 기본 첫번째 표시되도록 한다.
            CommonUtils.setPagerIndicator(getContext(), binding.tabIndicator, cellList.size(), 0, R.drawable.ic_indigator_on, R.drawable.ic_indigator_off, 3);
        }
    }

    public void setMultiSectionCallback(MultiSectionCallback multiSectionCallback) {
        if (adapter != null) {
            // The adapter reports clicks on banner cells to this callback.
            adapter.setBannerClickListener(multiSectionCallback);
        }
    }
}
