/*
 * Closed set of requests to act outside the search screen, some carrying a Bundle or a nullable
 * landing string; because the class is sealed, a when over it can be exhaustive.
 */
package com.quarania.search.viewmodel

import android.os.Bundle

sealed class ExternalOperation {
    data class SendSearchTabBarEventLog(val landing: String?) : ExternalOperation()
    data class KeywordSearchResult(val bundle: Bundle) : ExternalOperation()
    data object RefreshSearchView : ExternalOperation()
    data class MoveToTagSearch(val bundle: Bundle) : ExternalOperation()
    data object FinishExternalActivity : ExternalOperation()
    data object HandleSearchKeywordLengthLimit : ExternalOperation()
    /**
     * Leaving out entryPath gives TagList, so bundle must then be passed by name.
     */
    data class TagSearchResult(
        val entryPath: TagSearchEntryPath = TagSearchEntryPath.TagList,
        val bundle: Bundle,
    ) : ExternalOperation()
}
