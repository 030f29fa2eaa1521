package kr.co.garmelix.pooqV2.presentation.search.rank

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import kr.co.garmelix.pooqV2.R

/**
 * The tag search entries of the search home (series and movie), with their icon and title.
 */
sealed class TagItem(private val resources: Resources, private val iconId: Int, private val titleId: Int) {

    fun getIcon(): Drawable? = ResourcesCompat.getDrawable(resources, iconId, null)

    fun getTitle(): String = resources.getString(titleId)

    class Series(resources: Resources) :
        TagItem(resources, R.drawable.ic_tag_series_w, R.string.search_popular_tag_group_button_title_series)

    class Movie(resources: Resources) :
        TagItem(resources, R.drawable.ic_tag_movie_w, R.string.search_popular_tag_group_button_title_movie)
}
