package kr.co.garmelix.pooqV2.presentation.home.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.garmelix.pooqV2.ViewIds;

/**
 * The protected no-argument constructor limits creation to subclasses and same-package code.
 */
public class HeaderViewHolderText extends RecyclerView.ViewHolder {
    public TextView titleText;

    protected HeaderViewHolderText() {
        super(null);
    }

    // A row holding one title text, e.g. a movie row of the auto-complete list.
    public HeaderViewHolderText(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(ViewIds.text_title);
    }
}
