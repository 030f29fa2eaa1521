/*
 * Butter Knife binding for TagSearchLiveFragment. The constructor looks up the recycler, swipe
 * layout, empty layout and message text by id in the inflated view and writes them into the
 * fragment's fields, and unbind sets those fields back to null.
 */
package kr.co.garmelix.pooqV2.search.tag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class TagSearchLiveFragment_ViewBinding implements Unbinder {

    private TagSearchLiveFragment target;

    public TagSearchLiveFragment_ViewBinding(TagSearchLiveFragment tagSearchLiveFragment, View view) {
        this.target = tagSearchLiveFragment;
        // findRequiredViewAsType throws if the id is absent from the view or the view has another
        // type, so a layout change that drops or retypes a view surfaces here.
        tagSearchLiveFragment.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        tagSearchLiveFragment.swipeLayout = Utils.findRequiredViewAsType(view, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        tagSearchLiveFragment.emptyLayout = Utils.findRequiredViewAsType(view, R.id.linear_emtpy, "field 'emptyLayout'", LinearLayout.class);
        tagSearchLiveFragment.messageTxt = Utils.findRequiredViewAsType(view, R.id.text_message, "field 'messageTxt'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        TagSearchLiveFragment tagSearchLiveFragment = this.target;
        // A second unbind finds target null and throws, because the first call already cleared it.
        if (tagSearchLiveFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        tagSearchLiveFragment.recycler = null;
        tagSearchLiveFragment.swipeLayout = null;
        tagSearchLiveFragment.emptyLayout = null;
        tagSearchLiveFragment.messageTxt = null;
    }
}
