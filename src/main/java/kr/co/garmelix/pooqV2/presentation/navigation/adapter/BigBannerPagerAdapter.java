/*
 * Builds the pages of a ViewPager banner carousel from a list of cells, with one inflated
 * data-binding view per page. setItems supplies the list and setListener the click handler.
 * instantiateItem then binds a cell, its image URLs wrapped in a BannerResource, and the handler
 * into a phone or tablet layout. Each page's root view is also its key object, so isViewFromObject
 * compares by identity and destroyItem removes that same view. If binding fails, the page stays in
 * place with a placeholder image.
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
import kr.co.garmelix.pooqV2.data.model.band.BigBannerImageDto;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.databinding.ItemBigBannerBinding;
import kr.co.garmelix.pooqV2.databinding.ItemBigBannerTabletBinding;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;

public class BigBannerPagerAdapter extends PagerAdapter {

    /**
     * Filled by destroyItem with removed page views and holds at most ten.
     */
    private Pools.SimplePool viewPool = new Pools.SynchronizedPool(10);
    private DebouncedItemListener listener;

    private List<CelllistDto> items;

    private BannerResource toResource(BigBannerImageDto imageUrls) {
        return new BannerResource(imageUrls.getBackground(), imageUrls.getText(), AppFlags.isTablet);
    }

    /**
     * The pager only redraws after notifyDataSetChanged, which this method does not call.
     */
    public void setItems(List<CelllistDto> items) {
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        viewPool.release((View) object);
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager does not reach instantiateItem before
        // setItems has run.
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all pages,
        // so a list swapped in by setItems is rebound rather than showing stale cells.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = (View) viewPool.acquire();
        ViewDataBinding binding = null;

        // AppFlags.isTablet picks the tablet layout here and also sets hasShadow in toResource.
        if (AppFlags.isTablet) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_big_banner_tablet, null, false);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_big_banner, null, false);
        }

        // The pager keeps position below getCount, so it indexes the current list.
        CelllistDto cell = items.get(position);

        // Only the phone branch inflates this type, so this test mirrors the AppFlags.isTablet
        // choice above.
        if(binding instanceof ItemBigBannerBinding) {

            // Any exception while binding, such as a cell without image data, is swallowed and the
            // portrait placeholder is shown instead; the page is still added.
            try {
                ((ItemBigBannerBinding)binding).setCell(cell);
                BannerResource listener = toResource(cell.getImage().getPortrait());
                ((ItemBigBannerBinding)binding).setListener(listener);
                ((ItemBigBannerBinding)binding).setHandler(this.listener);
                ((ItemBigBannerBinding)binding).executePendingBindings();
            } catch (Exception e) {
                ((ItemBigBannerBinding)binding).bannerImage.setImageResource(R.drawable.thumbnail_placeholder_portrait);
            }
            // The layout was inflated without a parent, so it must be attached here, and the same
            // root is returned as the page key.
            container.addView(((ItemBigBannerBinding)binding).getRoot());
            return ((ItemBigBannerBinding)binding).getRoot();
        } else {

            try {
                // Tablets prefer the large landscape image and fall back to the plain landscape
                // one when it is null.
                BigBannerImageDto imageUrls = cell.getImage().getLargeLandscape() != null ?
                        cell.getImage().getLargeLandscape() :
                        cell.getImage().getLandscape();
                ((ItemBigBannerTabletBinding)binding).setCell(cell);
                BannerResource listener = toResource(imageUrls);
                ((ItemBigBannerTabletBinding)binding).setListener(listener);
                ((ItemBigBannerTabletBinding)binding).setHandler(this.listener);
                ((ItemBigBannerTabletBinding)binding).executePendingBindings();
            } catch (Exception e) {
                ((ItemBigBannerTabletBinding)binding).bannerImage.setImageResource(R.drawable.thumbnail_placeholder_landscape);
            }
            container.addView(((ItemBigBannerTabletBinding)binding).getRoot());
            return ((ItemBigBannerTabletBinding)binding).getRoot();
        }
    }

    public void setListener(DebouncedItemListener listener) {
        this.listener = listener;
    }

    /**
     * Immutable bundle handed to the layout's listener variable; hasShadow is true only on
     * tablets.
     */
    public static class BannerResource {
        public final String posterUrl;
        public final String textUrl;
        public final boolean hasShadow;

        public BannerResource(String posterUrl, String textUrl, boolean hasShadow) {
            this.posterUrl = posterUrl;
            this.textUrl = textUrl;
            this.hasShadow = hasShadow;
        }

        public String getPosterUrl() {
            return posterUrl;
        }

        public String getTextUrl() {
            return textUrl;
        }

        @Override
        public String toString() {
            return "BannerResource{" +
                    "posterUrl='" + posterUrl + '\'' +
                    ", textUrl='" + textUrl + '\'' +
                    ", hasShadow=" + hasShadow +
                    '}';
        }
    }
}
