/*
 * Callback pair, each method receiving the index of the affected item.
 */
package kr.co.garmelix.pooqV2.presentation.customview.chipcloud;

public interface ChipSelectionListener {
    void onChipSelected(int index);

    void onChipDeselected(int index);
}
