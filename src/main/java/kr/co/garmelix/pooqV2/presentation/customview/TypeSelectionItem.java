package kr.co.garmelix.pooqV2.presentation.customview;

import android.view.View;

/**
 * One bottom view that wants the bottom of the screen (1 cast info, 2 home shopping, 3 download),
 * and whether it is currently selected. SelectionManager holds the list; the view argument is
 * not kept (callers pass null).
 */
public class TypeSelectionItem {
    private final int type;
    private boolean selected;

    public TypeSelectionItem(int type, boolean selected, View view) {
        this.type = type;
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
