/*
 * Tells DiffUtil how two lists of CelllistDto cells differ, so that a RecyclerView can apply
 * minimal updates. Two items count as the same cell when their thumbnail strings match. Their
 * contents are unchanged when the DTOs are equal. A null list counts as empty.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;

public class CellListDiffCallback extends DiffUtil.Callback {
    private List newList;
    private List oldList;

    /**
     * Leaves both lists null, so both sizes are 0 and DiffUtil never asks to compare items.
     */
    public CellListDiffCallback() {
    }

    public CellListDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the thumbnail alone. TextUtils.equals treats two null thumbnails as equal,
        // so cells without thumbnails match each other, and distinct cells that share a thumbnail
        // also match.
        return TextUtils.equals(((CelllistDto) this.oldList.get(oldItemPosition)).getThumbnail(), ((CelllistDto) this.newList.get(newItemPosition)).getThumbnail());
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The superclass returns null, so changed items are rebound in full without a partial
        // payload.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getNewListSize() {
        List list = this.newList;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getOldListSize() {
        List list = this.oldList;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Called only for pairs that areItemsTheSame matched; the result depends on
        // CelllistDto.equals.
        return ((CelllistDto) this.oldList.get(oldItemPosition)).equals((CelllistDto) this.newList.get(newItemPosition));
    }
}
