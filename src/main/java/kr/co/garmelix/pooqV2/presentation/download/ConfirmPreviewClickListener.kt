/*
 * Turns a dialog button click into a call to DownloadContentsActivity.onPreviewExitDialogClicked.
 * It forwards the preview, content model and ids captured at construction, plus the shared Ref
 * holders, the dialog and the clicked button index.
 */
package kr.co.garmelix.pooqV2.presentation.download

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel

class ConfirmPreviewClickListener(
    val confirmed: Ref.BooleanRef,
    val activity: DownloadContentsActivity,
    val preview: ResponseStreamingVideo.Preview,
    val model: DownloadUiModel,
    val cpId: String,
    val channelId: String,
    val programId: String,
    val resultRef: Ref.ObjectRef<Int>,
    val pendingRef: Ref.ObjectRef<Function0<Unit>>,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        DownloadContentsActivity.onPreviewExitDialogClicked(
            confirmed,
            activity,
            preview,
            model,
            cpId,
            channelId,
            programId,
            resultRef,
            pendingRef,
            di,
            i,
        )
    }
}
