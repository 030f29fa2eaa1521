/*
 * Hosts the download list screen: it locks phones to portrait, passes the launch intent's tab and
 * network-error extras to the view model, then renders a Compose screen from the view model's
 * state. User actions from the screen, the option sheet and the confirm dialogs go back to the
 * view model through emitEvent. One-shot effects come back on eventsFlow, collected only while the
 * activity is STARTED, and each effect maps to a dialog, a toast, playback or finishing. Playback
 * takes one of two paths: completed newer-style items open the in-app offline player by id, and
 * older files go to an external video app through ACTION_VIEW.
 */
package kr.co.garmelix.pooqV2.presentation.download

import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo
import kr.co.garmelix.pooqV2.data.repository.download.DownloadFileMgr
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity
import kr.co.garmelix.pooqV2.presentation.dialog.ServiceDialogActivity
import kr.co.garmelix.pooqV2.presentation.download.compose.DownloadContentsScreen
import kr.co.garmelix.pooqV2.presentation.download.component.dialog.DownloadAlertDialog
import kr.co.garmelix.pooqV2.presentation.download.component.dialog.DownloadOptionDialog
import kr.co.garmelix.pooqV2.presentation.download.component.dialog.OptionItem
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadContentEvent
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadTab
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiType
import kr.co.garmelix.pooqV2.presentation.offline.OfflinePlayerActivity
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishPreviewView
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.utils.FileUtils
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.Utils
import java.io.File

class DownloadContentsActivity : BaseActivity() {
    private val tag: String = DownloadContentsActivity::class.java.simpleName

    /**
     * Created lazily on first access and scoped to this activity. initData in onCreate is the
     * first call that touches it, so the tab is set before any state is collected.
     */
    private val viewModel: DownloadContentsV2ViewModel by viewModels()

    /**
     * Tablets keep free rotation, and only phones are pinned to portrait. If the platform rejects
     * the request with IllegalStateException, it is only logged and the activity keeps its current
     * orientation.
     */
    private fun lockPortraitOrientation() {
        if (!AppFlags.isTablet) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only items in the COMPLETED state open the player. Any other state returns silently without
     * feedback to the user.
     */
    private fun openOfflinePlayer(model: DownloadUiModel) {
        if (model.downloadUiType == DownloadUiType.COMPLETED) {
            val intent = Intent(this, OfflinePlayerActivity::class.java)
            // The offline player looks the download up by its id (content id and quality).
            intent.putExtra("contentId", model.id)
            // Uses the same start action as the service dialog intent below, so the receiving
            // activity treats it as a normal app-internal launch.
            intent.action = DeepLinkHandler.INTENT_ACTION_START
            startActivity(intent)
        }
    }

    /**
     * On API levels above P (for example SDK_INT 29 > 28), the path is built from the download
     * directory, playType and "<fileName>.mp4". The app's external download path is tried first,
     * then the external storage root, and the file is wrapped in a FileProvider URI. On P and
     * older, filePath is used instead and fileName and playType are ignored. Every failure,
     * including any thrown exception, ends in the same "cannot play" toast.
     */
    private fun playDownloadedFile(context: Context, filePath: String, fileName: String, playType: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val fileProviderUri: Uri?
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                val mp4FileName = "$fileName.mp4"
                // The read grant lets the external player open the content URI, since it has no
                // access of its own to the app's files.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                var downloadFilePath = DownloadFileMgr.instance()
                    .getDownloadFilePath(FileUtils.getExternalDownloadPath(context), playType, mp4FileName)
                if (!File(downloadFilePath).exists()) {
                    // Fall back to the external storage root
                    downloadFilePath = DownloadFileMgr.instance()
                        .getDownloadFilePath(Environment.getExternalStorageDirectory().path, playType, mp4FileName)
                    if (!File(downloadFilePath).exists()) {
                        Utils.showToastRes(context.applicationContext, R.string.can_not_play_video)
                        return
                    }
                }
                fileProviderUri = DownloadFileMgr.instance()
                    .getFileProviderUri(context.applicationContext, downloadFilePath)
            } else {
                // filePath is trimmed and concatenated straight onto the storage root with no
                // separator added, so it must carry its own leading one.
                fileProviderUri = Uri.parse(Environment.getExternalStorageDirectory().path + filePath.trim())
            }
            // A null URI from the provider lookup falls through to the toast below instead of
            // launching an empty intent.
            if (fileProviderUri != null) {
                intent.setDataAndType(fileProviderUri, "video/*")
                context.startActivity(intent)
                return
            }
            Utils.showToastRes(context.applicationContext, R.string.can_not_play_video)
        } catch (e: Exception) {
            Utils.showToastRes(context.applicationContext, R.string.can_not_play_video)
        }
    }

    /**
     * Posted with runOnUiThread so it can be called from any thread. Both buttons share an empty
     * listener, so the dialog is purely informational.
     */
    private fun showDownloadCompleteDialog() {
        runOnUiThread {
            Utils.showPopupDialog(
                true,
                this,
                appData.getString(R.string.str_popup_notice),
                appData.getString(R.string.download_complete_download_in_storage),
                appData.getString(R.string.str_ok),
                appData.getString(R.string.str_cancel)
            ) { _, _ -> }
        }
    }

    /**
     * Same informational pattern as the completed-download dialog, with only the message
     * differing. Both buttons simply close it.
     */
    private fun showDownloadingDialog() {
        runOnUiThread {
            Utils.showPopupDialog(
                true,
                this,
                appData.getString(R.string.str_popup_notice),
                appData.getString(R.string.player_download_ing_description),
                appData.getString(R.string.str_ok),
                appData.getString(R.string.str_cancel)
            ) { _, _ -> }
        }
    }

    /**
     * The count is formatted into the localized message. Only the confirm button emits the delete
     * action, and cancelling leaves the list untouched.
     */
    private fun showDeleteAllConfirm(count: Int) {
        val message = String.format(getString(R.string.delete_all_download), count)
        Utils.showConfirmDialog(
            this,
            message,
            getString(R.string.str_ok),
            getString(R.string.str_cancel)
        ) { _, which ->
            // 11: confirm button
            if (which == 11) {
                viewModel.emitEvent(DownloadScreenAction.ConfirmDeleteAllContents)
            }
        }
    }

    /**
     * Mirrors showDeleteAllConfirm, but the confirm button emits the expired-only delete action.
     */
    private fun showDeleteExpiredConfirm(count: Int) {
        val message = String.format(getString(R.string.delete_expired_download), count)
        Utils.showConfirmDialog(
            this,
            message,
            getString(R.string.str_ok),
            getString(R.string.str_cancel)
        ) { _, which ->
            // 11: confirm button
            if (which == 11) {
                viewModel.emitEvent(DownloadScreenAction.ConfirmDeleteExpiredContents)
            }
        }
    }

    private fun showLteDownloadOffNotice() {
        val title: String = appData.getString(R.string.download_network_lte_title)
        val message: String = appData.getString(R.string.lte_download_off_and_set_on)
        // The numeric type is stored under DIALOG_TYPE and read by ServiceDialogActivity. This
        // notice and the network error notice pass 101, while the capacity notice passes 0.
        startServiceDialog(101, title, message)
    }

    private fun showNotEnoughCapacityNotice() {
        val title: String = getString(R.string.str_popup_notice)
        val message: String = getString(R.string.download_not_enough_capacity)
        startServiceDialog(0, title, message)
    }

    private fun showNetworkErrorNotice() {
        val title: String = appData.getString(R.string.download_network_error_title)
        val message: String = appData.getString(R.string.data_can_not_use)
        startServiceDialog(101, title, message)
    }

    /**
     * A one-button notice: the cancel text is null and the click listener does nothing, so tapping
     * OK just closes it.
     */
    private fun showNoticePopUpDialog(message: String) {
        Utils.showPopupDialog(
            true,
            this,
            appData.getString(R.string.str_popup_notice),
            message,
            appData.getString(R.string.str_ok),
            null,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                }
            }
        )
    }

    /**
     * Builds the exit dialog from the server preview data. An exitBtn such as "A,B" gives two
     * buttons labelled through getButtonText, and any other value gives one button. With no
     * preview, a one-button dialog shows the default title and a fixed Korean message. In that
     * case a tap calls moveToPurchasePage with a null action.
     */
    private fun showPreviewExitDialog(
        preview: ResponseStreamingVideo.Preview?,
        cpId: String?,
        channelId: String?,
        programId: String?,
        model: DownloadUiModel
    ) {
        val defaultOkText: String = appData.getString(R.string.str_ok)
        val defaultCloseText: String = appData.getString(R.string.str_close)
        var isOneButton = true
        var secondAction: String? = null
        var firstAction: String? = null
        var title: String? = appData.getString(R.string.str_popup_notice)
        var okText: String? = appData.getString(R.string.str_ok)
        var closeText: String? = appData.getString(R.string.str_close)
        isOneButton = true
        val exitMessage: String?
        if (preview != null) {
            title = preview.exitTitle
            exitMessage = preview.exitMessage
            if (preview.exitBtn.isNotEmpty()) {
                // Two buttons are given as "first,second"
                if (preview.exitBtn.contains(",")) {
                    isOneButton = false
                    // The split splits on commas, and dropLastWhile then strips trailing empty
                    // pieces. For example, "PURCHASE,CANCEL" becomes ["PURCHASE", "CANCEL"], and
                    // the two pieces become the two actions.
                    val buttons = preview.exitBtn.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    firstAction = buttons[0]
                    okText = Utils.getButtonText(appData, buttons[0])
                    secondAction = buttons[1]
                    closeText = Utils.getButtonText(appData, buttons[1])
                } else {
                    isOneButton = true
                    okText = Utils.getButtonText(appData, preview.exitBtn)
                }
            } else {
                isOneButton = true
                // An empty exitBtn is still passed to getButtonText, so the OK label comes from
                // whatever that helper returns for an empty value.
                okText = Utils.getButtonText(appData, preview.exitBtn)
            }
        } else {
            exitMessage = "다운로드 실패"
        }
        // For one button, any tap passes the raw exitBtn to moveToPurchasePage. With two buttons,
        // the confirm button (which == 11) deletes the item when the first action is DELETE, and
        // otherwise opens the purchase page with firstAction. The other button opens the purchase
        // page with firstAction unless secondAction is CANCEL.
        Utils.showPopupDialog(isOneButton, this, title, exitMessage, okText, closeText) { _, which ->
            if (isOneButton) {
                Utils.moveToPurchasePage(
                    this, preview?.exitBtn, model.contentType, model.contentId, cpId, channelId, programId
                )
            } else if (which == 11) {
                if (firstAction == PlayFinishPreviewView.PreviewAction.DELETE.toString()) {
                    viewModel.emitEvent(DownloadScreenAction.DeleteDownloadContent(model))
                } else {
                    Utils.moveToPurchasePage(
                        this, firstAction, model.contentType, model.contentId, cpId, channelId, programId
                    )
                }
            } else if (secondAction != PlayFinishPreviewView.PreviewAction.CANCEL.toString()) {
                Utils.moveToPurchasePage(
                    this, firstAction, model.contentType, model.contentId, cpId, channelId, programId
                )
            }
        }
    }

    /**
     * The dialog activity is launched by sending a PendingIntent built from the application
     * context, with request code 0 and FLAG_UPDATE_CURRENT. Repeated calls therefore reuse one
     * PendingIntent and replace its extras with the latest title, message and type. FLAG_IMMUTABLE
     * is required when targeting Android 12 and later. A CanceledException is only logged, so the
     * notice is silently skipped.
     */
    private fun startServiceDialog(type: Int, title: String, msg: String) {
        val bundle = Bundle()
        bundle.putInt("DIALOG_TYPE", type)
        bundle.putString("DIALOG_TITLE", title)
        bundle.putString("DIALOG_MESSAGE", msg)
        val intent = Intent(applicationContext, ServiceDialogActivity::class.java)
        intent.putExtras(bundle)
        intent.action = DeepLinkHandler.INTENT_ACTION_START
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        try {
            pendingIntent.send()
        } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing TYPE key, and with no extras at all fromValue receives
     * null. NETWORK_ERROR falls back to false in both cases.
     */
    private fun initData() {
        viewModel.updateTabType(
            DownloadTab.fromValue(intent?.extras?.getInt("TYPE")),
            intent?.extras?.getBoolean("NETWORK_ERROR") ?: false
        )
    }

    /**
     * Every exit gets the slide-out-down animation, including back presses and the NavigateUp
     * effect. The call comes after super.finish so it applies to this closing transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    /**
     * Routes back presses through finish so they get the same exit animation as every other close.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is locked and the tab is set before setContent, so the first composition
        // already sees the correct tab state.
        lockPortraitOrientation()
        initData()
        setContent {
            val uiState by viewModel.state.collectAsStateWithLifecycle()
            val effects = viewModel.eventsFlow
            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on the flow and the lifecycle owner, so the collector restarts only if one of
            // them changes. repeatOnLifecycle cancels collection on STOP and restarts it on START,
            // so effects are never handled while the activity is in the background.
            LaunchedEffect(effects, lifecycleOwner) {
                lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    effects.collect { effect ->
                        when (effect) {
                            is DownloadUiEvent.NavigateUp -> finish()
                            is DownloadUiEvent.ShowToast ->
                                Utils.showToastMessage(applicationContext, effect.message)
                            is DownloadUiEvent.ShowPreviewDialog ->
                                showPreviewExitDialog(
                                    effect.preview,
                                    effect.cpId,
                                    effect.channelId,
                                    effect.programId,
                                    effect.model
                                )
                            is DownloadUiEvent.ShowConfirmDeleteExpiredContentsDialog -> showDeleteExpiredConfirm(effect.count)
                            is DownloadUiEvent.ShowConfirmDeleteAllContentsDialog -> showDeleteAllConfirm(effect.count)
                            is DownloadUiEvent.PlayDownloadedV1Content ->
                                playDownloadedFile(
                                    this@DownloadContentsActivity,
                                    effect.filePath,
                                    effect.fileName,
                                    effect.playType
                                )
                            is DownloadUiEvent.PlayDownloadedV2Content -> openOfflinePlayer(effect.model)
                            is DownloadUiEvent.ShowNoticePopupDialog -> showNoticePopUpDialog(effect.message)
                            // These effects carry no data, so they are matched by identity,
                            // without is.
                            DownloadUiEvent.ShowDownloadNotAvailableDueToLteOptionDialog -> showLteDownloadOffNotice()
                            DownloadUiEvent.ShowNetworkNotConnectedDialog -> showNetworkErrorNotice()
                            DownloadUiEvent.ShowAlreadyDownloadedDialog -> showDownloadCompleteDialog()
                            DownloadUiEvent.ShowAlreadyQueuedDownloadDialog -> showDownloadingDialog()
                            DownloadUiEvent.ShowDownloadStorageSizeNotEnoughDialog -> showNotEnoughCapacityNotice()
                        }
                    }
                }
            }
            // Screen actions are forwarded unchanged to the view model.
            DownloadContentsScreen(
                uiState = uiState,
                onAction = viewModel::emitEvent
            )

            // The option sheet exists only while the state holds optionDialogUiState. Closing it
            // goes through the sheet's onDismiss, which the view model presumably uses to clear
            // that state.
            if (uiState.optionDialogUiState != null) {
                // uiState.optionDialogUiState is read through checkNotNull because the null check
                // above does not smart-cast it. The local val also keeps one snapshot for every
                // lambda below.
                val optionSheet = checkNotNull(uiState.optionDialogUiState)
                DownloadOptionDialog(
                    optionSheet.event.title,
                    optionSheet.onDismiss
                ) {
                    // event is not smart-cast inside the lambdas, so each use casts explicitly.
                    // The enclosing when branch guarantees that the cast holds.
                    when (optionSheet.event) {
                        is DownloadContentEvent.ReDownloadContent -> {
                            // One option is shown for each quality returned by
                            // filteredQualityItemList, and picking one emits a re-download of the
                            // same model at that quality. A delete option always follows the list.
                            Column(modifier = Modifier.fillMaxWidth()) {
                                (optionSheet.event as DownloadContentEvent.ReDownloadContent).filteredQualityItemList().forEach { quality ->
                                    OptionItem(title = quality.name, onClick = {
                                        viewModel.emitEvent(
                                            DownloadScreenAction.ReDownloadContent(
                                                (optionSheet.event as DownloadContentEvent.ReDownloadContent).model,
                                                quality
                                            )
                                        )
                                    })
                                }
                                // Both sheet kinds end with this warning-styled delete option.
                                // Both emit the same in-dialog delete action, for whichever model
                                // the sheet was opened for.
                                OptionItem(title = "파일 삭제", isWarning = true, onClick = {
                                    viewModel.emitEvent(
                                        DownloadScreenAction.DeleteDownloadContentInOptionDialog(
                                            (optionSheet.event as DownloadContentEvent.ReDownloadContent).model
                                        )
                                    )
                                })
                            }
                        }

                        is DownloadContentEvent.UpdateExpiredContent -> {
                            // Expired content gets exactly two choices: renew its expiration date,
                            // or delete it.
                            Column(modifier = Modifier.fillMaxWidth()) {
                                OptionItem(title = "만료 파일 갱신", onClick = {
                                    viewModel.emitEvent(
                                        DownloadScreenAction.RenewExpirationDateForDownloadedContent(
                                            (optionSheet.event as DownloadContentEvent.UpdateExpiredContent).model
                                        )
                                    )
                                })
                                OptionItem(title = "파일 삭제", isWarning = true, onClick = {
                                    viewModel.emitEvent(
                                        DownloadScreenAction.DeleteDownloadContentInOptionDialog(
                                            (optionSheet.event as DownloadContentEvent.UpdateExpiredContent).model
                                        )
                                    )
                                })
                            }
                        }
                    }
                }
            }

            // The alert dialog is driven entirely by state: it shows while alertDialogUiState is
            // non-null and disappears once the view model clears it.
            if (uiState.alertDialogUiState != null) {
                DownloadAlertDialog(checkNotNull(uiState.alertDialogUiState))
            }
        }
    }

    companion object
}
