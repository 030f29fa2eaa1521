/*
 * Gson TypeToken subclass that captures List<SearchRecommendKeywordDto>, so a JSON array
 * deserializes into that generic list; it also stores a fragment reference.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import kr.co.garmelix.pooqV2.data.model.search.SearchRecommendKeywordDto;

class KeywordListType extends TypeToken<List<SearchRecommendKeywordDto>> {
    final SearchFragment fragment;

    KeywordListType(final SearchFragment fragment) {
        this.fragment = fragment;
    }
}
