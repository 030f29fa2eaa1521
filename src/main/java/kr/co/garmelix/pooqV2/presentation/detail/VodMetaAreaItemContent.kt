/*
 * Draws the metadata block of a VOD detail sheet as one lazy-list item: brand logos, title,
 * season, age and genre info, and comments. A row of like, share and optional download buttons
 * follows. The row appears only when the fragment's adult flag is off. Like and download clicks go
 * back to the caller through the supplied callbacks. Share data comes from the model plus the
 * share link and title passed in.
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
import com.quarania.domain.model.detail.VodDetailModel
import com.quarania.domain.model.toDownloadModel
import com.quarania.wvbusiness.definition.ContentType
import kr.co.garmelix.pooqV2.presentation.detail.model.SnsShareEventModel
import kotlin.jvm.internal.Ref

internal class MetaAreaItemContent(
    private val model: VodDetailModel,
    private val fragment: DetailVodBottomSheetFragment,
    private val favoriteRef: Ref.ObjectRef<MutableState<Boolean?>>,
    private val onLikeClick: (Boolean) -> Unit,
    private val onDownloadClick: (DownloadModel) -> Unit,
    private val shareLink: String,
    private val shareTitle: String
) {
    /**
     * Spacers and 12.dp side padding set the block's spacing. Each part reads the model fresh on
     * every composition.
     */
    @Composable
    fun LazyItemScope.drawMetaArea() {
        Spacer(modifier = Modifier.height(16.dp))
        brandLogoList(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp),
            brandLogoList = model.brandLogoList
        )
        detailTitle(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp),
            titleText = model.seasonTitle
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The season label embeds model.seasonCount directly, so a count of 3 renders with 3 in
        // the text.
        ContentMetaSeasonRunningTimeAgeGenreSection(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp),
            seasonText = "시즌 ${model.seasonCount}개",
            checkSeasonTargetAge = model.checkSeasonTargetAge,
            isVideoOrBroadcast = model.isVideoOrBroadcast,
            genreText = model.genreText,
            contentTagList = model.contentTagList
        )
        contentsDetailComments(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp),
            autoComment = model.autoComment,
            comment = model.comment
        )

        // Action buttons are hidden while the adult restriction applies
        if (!DetailVodBottomSheetFragment.isAdultEnabledOf(fragment)) {
            Spacer(modifier = Modifier.height(20.dp))

            FlowRow(
                modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                crossAxisAlignment = FlowCrossAxisAlignment.Center,
                crossAxisSpacing = 16.dp
            ) {
                Spacer(modifier = Modifier.width(12.dp))
                // The like state is read through the ref's current MutableState. Its value may be
                // null, and it is passed to likeButton unchanged. Changing the state recomposes
                // this row.
                likeButton(favoriteRef.element.value, onLike = onLikeClick)
                Spacer(modifier = Modifier.width(38.dp))
                // A new share model is built on every composition from the current model values.
                val shareAction =
                    SnsShareEventModel(
                        model.contentId,
                        model.programId,
                        model.programTitle,
                        ContentType.VOD
                    )
                shareAction.shareLink = shareLink
                shareAction.shareTitle = shareTitle
                shareAction.shareType = model.programImage
                shareAction.shareMessage = model.genreValue
                shareAction.shareImage = model.genreText
                buttonShare(snsShareEventModel = shareAction)
                // The download button and its leading spacer appear only when the model is
                // downloadable.
                if (model.isDownloadable) {
                    Spacer(modifier = Modifier.width(33.dp))
                    buttonDownload(onClickDownload = {
                        sendDownloadModel(onDownload = onDownloadClick, vodDetailModel = model)
                    })
                }
            }
        }
    }

    /**
     * The download model is built from the detail model at click time, not during composition.
     */
    private fun sendDownloadModel(onDownload: (DownloadModel) -> Unit, vodDetailModel: VodDetailModel) {
        onDownload.invoke(vodDetailModel.toDownloadModel())
    }
}
