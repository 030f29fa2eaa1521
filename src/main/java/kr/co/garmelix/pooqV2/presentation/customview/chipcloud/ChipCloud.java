/*
 * Builds text chips from a label array into a FlowLayout with 8dp gaps and handles their taps by
 * mode. A chip's index is its child index, and onChipClick finds chips by that index. Call setMode
 * before setChips: the initial selection applies only outside NONE mode, and a later mode change
 * does not revisit existing chips.
 */
package kr.co.garmelix.pooqV2.presentation.customview.chipcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import kr.co.garmelix.pooqV2.R;

/**
 * 글자 칩 묶음. 칩을 FlowLayout으로 줄바꿈해 늘어놓고, 모드에 따라 눌린 칩을 선택/해제해 listener에 알린다.
 * NONE은 선택 상태 없이 누를 때마다 onChipSelected, SINGLE은 하나만, MULTI는 여러 개를 켜고 끈다.
 */
public class ChipCloud extends FlowLayout {

    public enum ChipCloudMode { SINGLE, MULTI, NONE }

    private ChipCloudMode mode = ChipCloudMode.NONE;
    /**
     * Row alignment that FlowLayout.onLayout reads. setGravity requests a new layout so the change
     * takes effect.
     */
    private Gravity gravity = Gravity.LEFT;
    private ChipSelectionListener listener;

    public ChipCloud(Context context) {
        super(context);
    }

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getVerticalSpacing() {
        return dp(8);
    }

    @Override
    protected int getMinimumHorizontalSpacing() {
        return dp(8);
    }

    @Override
    protected Gravity getGravity() {
        return gravity;
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    public void setMode(ChipCloudMode mode) {
        this.mode = mode;
    }

    public void setChipSelectionListener(ChipSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * 기존 칩을 지우고 labels 순서대로 칩을 만든다. selected의 위치는 처음부터 선택된 채로 둔다 (알리지 않는다).
     */
    public void setChips(String[] labels, List<Integer> selected) {
        removeAllViews();
        if (labels == null) return;
        for (int i = 0; i < labels.length; i++) {
            TextView chip = new TextView(getContext());
            chip.setText(labels[i]);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            chip.setPadding(dp(12), dp(6), dp(12), dp(6));
            chip.setBackgroundResource(R.drawable.bg_rounded_gray_solid);
            // The initial selection is set without calling the listener. In NONE mode no chip
            // starts selected.
            chip.setSelected(mode != ChipCloudMode.NONE && selected != null && selected.contains(i));
            final int index = i;
            chip.setOnClickListener(v -> onChipClick(index));
            addView(chip);
        }
    }

    private void onChipClick(int index) {
        View chip = getChildAt(index);
        if (mode == ChipCloudMode.NONE) {
            if (listener != null) listener.onChipSelected(index);
            return;
        }
        // Tapping a selected chip deselects it in SINGLE and MULTI alike, so SINGLE can end with
        // nothing selected.
        if (chip.isSelected()) {
            chip.setSelected(false);
            if (listener != null) listener.onChipDeselected(index);
            return;
        }
        if (mode == ChipCloudMode.SINGLE) {
            // SINGLE clears every other selected chip and reports each before the new selection.
            // Moving from chip 0 to chip 2 calls onChipDeselected(0), then onChipSelected(2).
            for (int i = 0; i < getChildCount(); i++) {
                if (i != index && getChildAt(i).isSelected()) {
                    getChildAt(i).setSelected(false);
                    if (listener != null) listener.onChipDeselected(i);
                }
            }
        }
        chip.setSelected(true);
        if (listener != null) listener.onChipSelected(index);
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density, rounded to the nearest pixel.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
