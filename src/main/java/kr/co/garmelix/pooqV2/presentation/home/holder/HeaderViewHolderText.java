package kr.co.garmelix.pooqV2.presentation.home.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The protected no-argument constructor limits creation to subclasses and same-package code.
 */
public class HeaderViewHolderText extends RecyclerView.ViewHolder {
    protected HeaderViewHolderText() {
        super(null);
    }
}
