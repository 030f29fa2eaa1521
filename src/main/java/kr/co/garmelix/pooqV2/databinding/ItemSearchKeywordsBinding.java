/*
 * Declares the row binding for a recommended search keyword: it exposes the keyword TextView,
 * passed in as tvKeyword, and holds the bindable keyword value that setKeyword stores and
 * executeBindings renders.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.search.SearchRecommendKeywordDto;

public abstract class ItemSearchKeywordsBinding extends ViewDataBinding {
    @NonNull
    public final TextView keywordView;
    @Bindable
    protected SearchRecommendKeywordDto mKeyword;

    protected ItemSearchKeywordsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvKeyword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keywordView = tvKeyword;
    }
    public abstract void setKeyword(@Nullable SearchRecommendKeywordDto Data);
}
