package kr.co.garmelix.pooqV2.presentation.search.rank

import androidx.annotation.StringRes
import com.quarania.wvbusiness.definition.ContentType
import kr.co.garmelix.pooqV2.R

/**
 * The ranking pages in tab order. path is the {popular} segment of fz/search/popular/keyword/{popular}
 * and id the tab title.
 */
enum class RankCategory(val path: String, @StringRes val id: Int) {
    SERIES(ContentType.PROGRAM.type, R.string.search_popular_tab_button_title_series),
    MOVIE(ContentType.MOVIE.type, R.string.search_popular_tab_button_title_movie)
}
