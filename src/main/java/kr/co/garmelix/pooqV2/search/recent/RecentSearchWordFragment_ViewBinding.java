/*
 * Assigns the recycler_word list field of RecentSearchWordFragment from the inflated layout, and
 * nulls it on unbind. A missing or mistyped view makes the constructor throw.
 */
package kr.co.garmelix.pooqV2.search.recent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class RecentSearchWordFragment_ViewBinding implements Unbinder {
  private RecentSearchWordFragment target;

  public RecentSearchWordFragment_ViewBinding(RecentSearchWordFragment target, View source) {
    this.target = target;

    target.wordList = Utils.findRequiredViewAsType(source, R.id.recycler_word, "field 'wordList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecentSearchWordFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordList = null;
  }
}
