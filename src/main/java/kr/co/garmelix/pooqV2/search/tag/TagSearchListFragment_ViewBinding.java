/*
 * Binds a TagSearchListFragment to its inflated layout. The constructor looks up the tab strip,
 * pager, tag container, research layout and research text by id and stores them in the fragment's
 * fields. It also routes clicks on the research text to the fragment's onClick through a
 * debouncing listener. unbind reverses this once: it clears the fields and detaches the listener,
 * and a second call throws.
 */
package kr.co.garmelix.pooqV2.search.tag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.customview.CustomViewPager;

public class TagSearchListFragment_ViewBinding implements Unbinder {
  private TagSearchListFragment target;

  /**
   * Held only so unbind can detach the click listener from the same view it was set on.
   */
  private View tagResearchView;

  public TagSearchListFragment_ViewBinding(final TagSearchListFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_tag_result, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager_tag_result, "field 'pager'", CustomViewPager.class);
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.linear_tag, "field 'tagContainer'", LinearLayout.class);
    target.tagResearchLayout = Utils.findRequiredViewAsType(source, R.id.relative_tag_research, "field 'tagResearchLayout'", RelativeLayout.class);
    // Found as a plain View first because this one instance both fills tagResearchTxt and receives
    // the listener; the description string names the field and method in the error raised when the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.text_tag_research, "field 'tagResearchTxt' and method 'onClick'");
    target.tagResearchTxt = Utils.castView(view, R.id.text_tag_research, "field 'tagResearchTxt'", TextView.class);
    tagResearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TagSearchListFragment target = this.target;
    // target is nulled before the fields are cleared, so any later call fails here instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
    target.tagContainer = null;
    target.tagResearchLayout = null;
    target.tagResearchTxt = null;

    tagResearchView.setOnClickListener(null);
    tagResearchView = null;
  }
}
