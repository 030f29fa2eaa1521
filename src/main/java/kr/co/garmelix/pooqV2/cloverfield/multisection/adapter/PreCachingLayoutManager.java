/*
 * Lays out rows beyond the visible area of a RecyclerView so items just off screen are bound ahead
 * of scrolling, using a set amount when one is given and 600 otherwise.
 */
package kr.co.garmelix.pooqV2.cloverfield.multisection.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PreCachingLayoutManager extends LinearLayoutManager {

    private int defaultExtraLayoutSpace = 600;
    /**
     * Any value of zero or below, including this initial -1, counts as unset, so the default
     * applies.
     */
    private int extraLayoutSpace = -1;
    public PreCachingLayoutManager(Context context) {
        super(context);
    }

    public PreCachingLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public PreCachingLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // For example, after setExtraLayoutSpace(900) this returns 900, and after
        // setExtraLayoutSpace(0) it returns 600.
        if (extraLayoutSpace > 0) {
            return extraLayoutSpace;
        }
        return defaultExtraLayoutSpace;
    }

    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }
}
