/*
 * Fills a header row holder's titleTxt and countTxt from the text_title and text_count views of
 * the row. findRequiredViewAsType fails if either view is missing or of another type. unbind nulls
 * both fields and the stored target, so a second call throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.search.autosearch.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class AutoSearchResultAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private AutoSearchResultAdapter.HeaderViewHolder target;

    public AutoSearchResultAdapter$HeaderViewHolder_ViewBinding(AutoSearchResultAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleTxt'", TextView.class);
        target.countTxt = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'countTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        AutoSearchResultAdapter.HeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.countTxt = null;
    }
}
