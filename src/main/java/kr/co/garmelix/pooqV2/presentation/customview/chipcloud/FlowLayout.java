/*
 * Places children in rows. onMeasure packs visible children left to right and starts a new row
 * when the next child plus the minimum gap would pass the inner width. onLayout repeats the same
 * packing on the measured widths, then shifts or spreads each row by getGravity. Both passes must
 * break rows by the same rule, or the measured height won't match the rows drawn. GONE children
 * take no space in either pass.
 */
package kr.co.garmelix.pooqV2.presentation.customview.chipcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when the next child does not fit.
 * Subclasses give the row spacing, the minimum space between children and the row alignment.
 */
public abstract class FlowLayout extends ViewGroup {

    public enum Gravity { LEFT, RIGHT, CENTER, STAGGERED }

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract int getVerticalSpacing();

    protected abstract int getMinimumHorizontalSpacing();

    protected abstract Gravity getGravity();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so every child stays on one row and the
        // measured width is that row's width.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int rowWidth = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // rowWidth > 0 keeps the first child on its row even when it alone is wider than
            // maxWidth.
            if (!unbounded && rowWidth > 0 && rowWidth + getMinimumHorizontalSpacing() + w > maxWidth) {
                height += rowHeight + getVerticalSpacing();
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? getMinimumHorizontalSpacing() : 0) + w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            widest = Math.max(widest, rowWidth);
        }
        // The last row's height is added here, with no vertical gap after it.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop();
        int start = 0;
        while (start < getChildCount()) {
            // Take the children that fit on this row, then place them by the gravity.
            int end = start, rowWidth = 0, rowHeight = 0, count = 0;
            while (end < getChildCount()) {
                View child = getChildAt(end);
                if (child.getVisibility() != GONE) {
                    int w = child.getMeasuredWidth();
                    // count > 0 matches rowWidth > 0 in onMeasure: a child wider than the row
                    // still gets a row of its own.
                    if (count > 0 && rowWidth + getMinimumHorizontalSpacing() + w > maxWidth) break;
                    rowWidth += (count > 0 ? getMinimumHorizontalSpacing() : 0) + w;
                    rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                    count++;
                }
                end++;
            }
            int spacing = getMinimumHorizontalSpacing();
            int x = getPaddingLeft();
            Gravity gravity = getGravity();
            if (gravity == Gravity.RIGHT) {
                // RIGHT shifts the row by all of its free space and CENTER by half. With 300px of
                // room and a 200px row, the row starts 100px or 50px past the left padding.
                x += maxWidth - rowWidth;
            } else if (gravity == Gravity.CENTER) {
                x += (maxWidth - rowWidth) / 2;
            } else if (gravity == Gravity.STAGGERED && count > 1 && end < getChildCount()) {
                // STAGGERED spreads the free space into the gaps so the row reaches both edges.
                // Three children taking 260 of 300px get 20px more per gap. The last row and
                // one-child rows keep the plain spacing.
                spacing += (maxWidth - rowWidth) / (count - 1);
            }
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + spacing;
            }
            // Each row moves y down by its tallest child plus the vertical spacing.
            y += rowHeight + getVerticalSpacing();
            start = end;
        }
    }
}
