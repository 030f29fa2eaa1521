/*
 * Pages CelllistDto banners in a ViewPager and reuses page views through a pool. destroyItem hands
 * a removed page's view to the pool, and instantiateItem takes a view from the pool before
 * inflating a new one. Each page is then bound with the phone or tablet binding that fits its
 * view. Because getItemPosition answers POSITION_NONE, every notifyDataSetChanged rebuilds all
 * pages through this cycle.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pools;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.databinding.ItemMultiBannerBinding;
import kr.co.garmelix.pooqV2.databinding.ItemMultiBannerTabletBinding;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;

public class MultiBannerPagerAdapter extends PagerAdapter {
    private List   items;
    private DebouncedItemListener listener;
    /**
     * Holds at most 10 idle page views and can be used from several threads. When the pool is
     * full, release returns false and the view is simply dropped.
     */
    private Pools.SimplePool viewPool = new Pools.SynchronizedPool<View>(10);

    public void setListener(DebouncedItemListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the pager, so callers must call notifyDataSetChanged to show new items.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view goes into the pool before it leaves the container. Releasing a view that is
        // already in the pool makes the pool throw.
        viewPool.release((View) object);
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // AppFlags.isTablet picks the layout only when a new view is inflated. A pooled view
        // keeps the layout it was first inflated with.
        View v = (View) viewPool.acquire();
        ViewDataBinding binding;
        if (v == null) {
            if (AppFlags.isTablet) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_multi_banner_tablet, null, false);
            } else {
                binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_multi_banner, null, false);
            }
        } else {
            // bind on a pooled view returns the binding already attached to it, so the binding
            // keeps the class of its first inflation.
            binding = DataBindingUtil.bind(v);
        }

        CelllistDto item = (CelllistDto) items.get(position);
        // The binding's class picks the setter: the phone binding takes cell2 and the tablet
        // binding takes cell.
        if (binding instanceof ItemMultiBannerBinding) {
            ItemMultiBannerBinding b = (ItemMultiBannerBinding) binding;
            b.setCell2(item);
            b.setEventHandler(listener);
            b.executePendingBindings();
            container.addView(b.getRoot());
            return b.getRoot();
        }else {
            ItemMultiBannerTabletBinding b = (ItemMultiBannerTabletBinding) binding;
            b.setCell(item);
            b.setEventHandler(listener);
            b.executePendingBindings();
            container.addView(b.getRoot());
            return b.getRoot();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is identified by its root view, which is the object instantiateItem returns.
        return view == object;
    }
}
