/*
 * Draws the movie's meta area: brand logos, title, a line of year, running time, age, genre and
 * tags, comments, and then a row of action buttons. All displayed values come from the movie
 * model. The favour state is read from the shared MutableState, while changes are sent out through
 * onSelect. Downloads are sent out through onDownload with a converted model. The whole action row
 * is left out when the fragment reports the adult flag.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.quarania.domain.model.DownloadModel
import com.quarania.domain.model.toDownloadModel
import com.quarania.domain.model.detail.MovieDetailModel
import com.quarania.wvbusiness.definition.ContentType
import kr.co.garmelix.pooqV2.presentation.detail.model.SnsShareEventModel

class MetaAreaItemContent(
    private val model: MovieDetailModel,
    private val fragment: DetailMovieBottomSheetFragment,
    private val selected: MutableState<Boolean?>,
    private val onSelect: (Boolean) -> Unit,
    private val onDownload: (DownloadModel) -> Unit,
    private val link: String,
    private val title: String
) {
    /**
     * Emits its children straight into the enclosing layout, so how they stack depends on the
     * caller.
     */
    @Composable
    fun drawMetaArea(item: LazyItemScope) {
        Spacer(Modifier.height(16.dp))

        BrandLogoList(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp),
            list = model.brandLogoList
        )

        DetailTitle(
            modifier = Modifier
            .padding(start = 12.dp, end = 12.dp),
            title = model.title
        )

        Spacer(Modifier.height(4.dp))

        ContentMetaSeasonRunningTimeAgeGenreSection(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp),
            season = model.originalReleaseYear,
            runningTime = model.getPlayTimeMMToString(),
            age = model.checkTargetAge,
            adultFlag = model.isVideoOrBroadcast,
            genre = model.getTitleGenre(),
            tags = model.contentTagList
        )

        ContentsDetailComments(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp),
            autoComment = model.autoComment,
            manualComment = model.comment
        )

        // When isAdultFlag reports true, the favour, share and download buttons are all hidden,
        // and so is the 20.dp gap above them.
        if (!DetailMovieBottomSheetFragment.isAdultFlag(fragment)) {
            Spacer(modifier = Modifier.height(20.dp))

            val horizontalSpacing = 16.dp

            // FlowRow wraps children onto a new line when they don't fit, with 16.dp between
            // lines. The 4.dp main-axis spacing also falls between each spacer and the buttons, so
            // favour and share sit 4 + 38 + 4 = 46.dp apart.
            FlowRow(
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp),
                mainAxisSpacing = 4.dp,
                crossAxisAlignment = FlowCrossAxisAlignment.Center,
                crossAxisSpacing = horizontalSpacing
            ) {
                Spacer(modifier = Modifier.width(12.dp))

                // selected is nullable; both null and false draw the button as not favoured, and
                // only true counts as favoured.
                ButtonFavor(
                    favored = selected.value == true,
                    onFavorChangeAction = onSelect
                )

                Spacer(modifier = Modifier.width(38.dp))

                // A movie is shared as ContentType.MOVIE, grouped under its movie group.
                val shareDataModel = SnsShareEventModel(
                    contentId = model.movieId,
                    groupId = model.movieGroupId,
                    contentTitle = model.title,
                    contentType = ContentType.MOVIE
                )

                shareDataModel.apply {
                    // The share link and title come from this class's constructor arguments, not
                    // from the model.
                    shareLink = link
                    shareTitle = title
                    shareType = model.image
                    // Only the first genre entry is used, and firstOrNull with an empty-string
                    // fallback keeps these fields non-null when the genre list is empty.
                    shareMessage = model.genre.list.map { it.value }.firstOrNull() ?: ""
                    shareImage = model.genre.list.map { it.text }.firstOrNull() ?: ""
                }


                ButtonShare(shareDataModel)

                // The download button appears only when isDownloadable holds. With the row
                // spacing, the gap before it is 4 + 33 + 4 = 41.dp.
                if (model.isDownloadable()) {
                    Spacer(modifier = Modifier.width(33.dp))

                    ButtonDownload {
                        // The conversion runs on each click, always from the model fixed at
                        // construction.
                        onDownload.invoke(model.toDownloadModel())
                    }
                }
            }
        }
    }
}
