/*
 * Passes every PagerAdapter call through to a wrapped adapter, but reports Integer.MAX_VALUE pages
 * so the pager can keep scrolling. Each position is folded back onto a real page as position
 * modulo the real count. Saving, restoring, view matching and item positions go through unchanged.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps a PagerAdapter so that the pager can be swiped on past the last page: the count is
 * Integer.MAX_VALUE and each position is mapped onto the wrapped adapter's pages (position % real
 * count). With no pages the count is 0.
 */
public class InfinitePagerAdapter extends PagerAdapter {

    private final PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        // A count of 0 for an empty wrapped adapter means the pager asks for no page at all, so
        // the modulo in instantiateItem never divides by zero.
        return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 real pages, position 7 shows real page 1. Pager positions are never negative, so
        // the remainder is a valid index.
        return adapter.instantiateItem(container, position % getRealCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Math.max(1, …) keeps the modulo defined if the wrapped adapter became empty while pages
        // are still attached.
        adapter.destroyItem(container, position % Math.max(1, getRealCount()), object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, position % Math.max(1, getRealCount()), object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        // The wrapped adapter is notified first, then this one, so the pager rereads the count
        // from the updated data.
        super.notifyDataSetChanged();
    }
}
