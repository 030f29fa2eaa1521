/*
 * Shows downloaded content in a list with two tabs: a storage tab (code 100) for completed
 * downloads and a manage tab (code 101) for unfinished downloads plus remote items loaded by the
 * view model. The starting tab and a network-error flag come from the arguments. Each resume runs
 * the same sequence: check storage permission, decide whether the manage tab is shown, then
 * re-attach the LiveData observer for the current tab. Each tab's observer turns entities into
 * visibleItems, and one shared observer compares that list with the adapter's previous list to
 * send item-level notifications. Edit mode, the delete counts and the pass flag from the summary
 * request decide which bottom bars, counters and buttons are visible.
 */
package kr.co.garmelix.pooqV2.presentation.download.ui

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.model.ResponseMySummary
import kr.co.garmelix.pooqV2.data.repository.download.DownloadFileMgr
import kr.co.garmelix.pooqV2.databinding.DownloadContentsFragmentBinding
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingFragment
import kr.co.garmelix.pooqV2.presentation.download.adapter.DownloadContentsAdapter
import kr.co.garmelix.pooqV2.presentation.download.util.DownloadQueue
import kr.co.garmelix.pooqV2.utils.FileUtils
import kr.co.garmelix.pooqV2.utils.PermissionHelper
import kr.co.garmelix.pooqV2.utils.Utils

class DownloadContentsFragment : BaseBindingFragment<DownloadContentsFragmentBinding>() {
    val TAG: String = DownloadContentsFragment::class.java.simpleName
    private val viewModel: DownloadContentsViewModel by lazy {
        ViewModelProvider(this)[DownloadContentsViewModel::class.java]
    }

    /**
     * Starts false, so the available-count text stays hidden until checkMySummary gets a
     * successful response.
     */
    private var hasPass = false
    /**
     * When true, onResume hides the manage tab whatever the current connectivity is.
     */
    private var isNetworkError = false

    /**
     * Bound to the main looper for the delayed loading-flag reset; onDestroy removes its pending
     * messages.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun getLayoutRes() = R.layout.download_contents_fragment

    /**
     * Falls back to tab 100 when the argument is missing. The summary request answers
     * asynchronously, so hasPass may change after the views are built, and
     * refreshDownloadCountText re-applies it then.
     */
    override fun initData() {
        arguments?.run {
            // 100: 보관함 탭, 101: 관리 탭
            viewModel.currentView = getInt(ARG_TYPE, 100)
            isNetworkError = getBoolean(ARG_NETWORK_ERROR, false)
        }

        checkMySummary()
    }

    /**
     * Assigned in initView, and the observers and click handlers that use it need that assignment
     * to have happened first.
     */
    private lateinit var downloadAdapter: DownloadContentsAdapter

    override fun initView() {

        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel

        downloadAdapter = DownloadContentsAdapter(viewModel)

        // Lets RecyclerView keep item identity across the per-position notifications sent by the
        // visibleItems observer.
        downloadAdapter.setHasStableIds(true)

        initClickListener()

        initDownloadRecyclerView()
    }

    /**
     * Request code 100 is used only on API 28 and below; on newer versions the code is 0 and the
     * permission check is skipped. If the permission is missing, the method returns before
     * creating directories or refreshing items. Denying in the dialog finishes the activity, and a
     * grant arrives in onRequestPermissionsResult.
     */
    private fun checkInternalStoragePermission() {
        // Android 9 이하에서만 저장소 권한 요청 (요청 코드 100)
        val permissionReadOrWriteExternal = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            100
        } else 0
        if (permissionReadOrWriteExternal != 0) {
            if (!PermissionHelper.hasPermission(requireContext(), permissionReadOrWriteExternal)) {
                PermissionHelper.showPermissionDialog(
                    activity, permissionReadOrWriteExternal, R.string.permission_guide_alert_message
                ) { _ ->
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.request_permission_download_management_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    requireActivity().finish()
                }
                return
            }
        }
        // Directories are created and local items refreshed only after the permission check passes
        // or is not needed.
        FileUtils.createContentDirectories(activity)
        viewModel.refreshLocalItems()
        // On API 29 and above the notice dialog is raised here until the user confirms it; on
        // older versions it is raised only from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val checkDialogDownloadNotice = PrefMgr.getBoolean(PREF_KEY_CHECK_DIALOG_DOWNLOAD_NOTICE, false)
            if (!checkDialogDownloadNotice) {
                showDownloadNoticeDialog()
            }
        }
    }

    /**
     * Observers shared by both tabs, registered once from onViewCreated against the view
     * lifecycle.
     */
    private fun initCommonObservers(context: Context) {
        // Entering or leaving edit mode clears every checkbox before the views switch, so
        // selections do not carry over.
        viewModel.isEditMode.observe(viewLifecycleOwner) { isEdit ->
            downloadAdapter.setAllChecked(false)
            changeViewsByEditMode(isEdit)
        }

        // With zero selected, the text is greyed out and its listener removed, so tapping does
        // nothing. Otherwise a tap deletes the checked items using the context passed from
        // onViewCreated.
        viewModel.selectDeleteCount.observe(viewLifecycleOwner) { selectDeleteCount ->
            if (selectDeleteCount == 0) {
                binding?.deleteCountText?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dp_surface_2
                    )
                )
                binding?.deleteCountText?.setOnClickListener(null)
            } else {
                binding?.deleteCountText?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dp_surface_1
                    )
                )
                binding?.deleteCountText?.setOnClickListener {
                    deleteCheckedItems(context)
                }
            }
        }

        viewModel.allDeleteCount.observe(viewLifecycleOwner) {
            // Follows the same grey-and-disabled rule when the count is zero. The tap checks every
            // item first, so the checked-count guard in deleteAllItems passes whenever the adapter
            // holds items.
            binding?.tvDeleteAllItems?.text = String.format(resources.getString(R.string.delete_all_count), it)
            if (it == 0) {
                binding?.tvDeleteAllItems?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dp_surface_2
                    )
                )
                binding?.tvDeleteAllItems?.setOnClickListener(null)
            } else {
                binding?.tvDeleteAllItems?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dp_surface_1
                    )
                )
                binding?.tvDeleteAllItems?.setOnClickListener {
                    downloadAdapter.setAllChecked(true)
                    deleteAllItems()
                }
            }
        }

        // A null or empty list shows the empty text and hides the edit button.
        viewModel.visibleItems.observe(viewLifecycleOwner) { updateList ->
            if (!updateList.isNullOrEmpty()) {
                binding?.tvEmpty?.visibility = View.GONE
                binding?.editButton?.visibility = View.VISIBLE
            } else {
                binding?.tvEmpty?.visibility = View.VISIBLE
                binding?.editButton?.visibility = View.GONE
            }

            // This captures the adapter's list before it is replaced, so it is compared against the
            // incoming list below.
            val prevList = downloadAdapter.items
            downloadAdapter.items = updateList
            downloadAdapter.items.sortedWith(DownloadEntity.OrderComparator)

            // On the storage tab, items are ordered by descending indexOrder; for example, orders
            // 1, 3, 2 become 3, 2, 1.
            if (viewModel.currentView == 100) {
                downloadAdapter.items.sortByDescending { item ->
                    item.indexOrder
                }
            }

            // When both lists are non-empty, each position in their shared prefix is marked
            // changed if the entity, downloadSize or state differs, and the surplus tail is
            // inserted or removed. For example, 5 old items and 3 new ones compare positions 0–2,
            // then remove 3 and 4. If either list is empty, the whole list is redrawn.
            if (prevList.isNotEmpty() && updateList!!.isNotEmpty()) {
                val min = prevList.size.coerceAtMost(updateList.size)
                for (i in 0 until min) {
                    if (prevList[i] != updateList[i] ||
                        prevList[i].downloadSize != updateList[i].downloadSize ||
                        prevList[i].state != updateList[i].state
                    ) {
                        downloadAdapter.notifyItemChanged(i)
                    }
                }

                if (prevList.size < updateList.size) {
                    for (i in prevList.size until updateList.size) {
                        downloadAdapter.notifyItemInserted(i)
                    }
                } else if (updateList.size < prevList.size) {
                    for (i in updateList.size until prevList.size) {
                        downloadAdapter.notifyItemRemoved(i)
                    }
                }
            } else {
                downloadAdapter.notifyDataSetChanged()
            }
            // Kept so onResume can repost the last list.
            viewModel.savedItems = updateList
        }
    }

    /**
     * A tap on the tab already shown is ignored. Otherwise the edit and loading state is reset
     * before the new tab's observer is attached.
     */
    private fun initClickListener() {
        binding?.tvDownloadStorage?.setOnClickListener {
            if (viewModel.currentView == 100) return@setOnClickListener
            viewModel.currentView = 100
            resetTabView()
            setStorageItemsObserver()
        }

        binding?.tvDownloadManage?.setOnClickListener {
            if (viewModel.currentView == 101) return@setOnClickListener
            viewModel.currentView = 101
            resetTabView()
            setManageItemsObservers()
        }
    }

    /**
     * Re-attaches the observer for the current tab; any value other than 100 or 101 does nothing.
     */
    private fun resetTabList() {
        when (viewModel.currentView) {
            100 -> setStorageItemsObserver()
            101 -> setManageItemsObservers()
            else -> {}
        }
    }

    /**
     * Turns off edit mode, re-enables loading more data and marks loading as active. The storage
     * tab clears the loading flag 500 ms later in setStorageItemsObserver.
     */
    private fun resetTabView() {
        viewModel.isEditMode.value = false
        viewModel.canLoadMoreData = true
        viewModel.isLoading.value = true
        changeViewsByEditMode(false)
    }

    /**
     * Asks for confirmation using allDeleteCount, and deletion runs only when the dialog
     * callback's which value equals 11.
     */
    private fun deleteAllItems() {
        val checkedCount = downloadAdapter.getCheckedCount()
        if (checkedCount > 0) {
            Utils.showConfirmDialog(
                requireActivity(),
                String.format(
                    getString(R.string.delete_all_download),
                    viewModel.allDeleteCount.value
                ),
                getString(R.string.str_ok),
                getString(R.string.str_cancel),
                { _, which ->
                    if (which == 11) {
                        downloadAdapter.deleteCheckedItems(requireActivity().applicationContext, true)
                    }

                }
            )
        }
    }

    private fun deleteCheckedItems(context: Context) {
        downloadAdapter.deleteCheckedItems(context)
    }

    /**
     * Manage tab setup clears the old observers and list, then registers the completion callback
     * so finished downloads refresh the remote list. Unfinished entities are observed only once
     * per observer set.
     */
    private fun setManageItemsObservers() {
        initDownloadLiveDataObserver()

        DownloadQueue.setCompleteCallback(downloadCompleteCallback)

        if (viewModel.downloadNotCompleteLiveData.hasObservers() == false) {
            viewModel
                .downloadNotCompleteLiveData
                .observe(viewLifecycleOwner) { downloadEntities ->
                    val downloadingList =
                        downloadEntities!!.filter { it.state != DownloadItemModel.DownloadProgressState.REMOTE.toString() }
                    // Counts the entities that are not in the REMOTE state. For example, 4
                    // entities with 1 REMOTE and downloadRemoteItemSize 2 give downloadingItemSize
                    // 3 and allDeleteCount 5.
                    viewModel.downloadingItemSize = downloadingList.size
                    viewModel.allDeleteCount.value =
                        viewModel.downloadingItemSize + viewModel.downloadRemoteItemSize
                    viewModel.visibleItems.postValue(ArrayList(downloadEntities))
                }
        }

        viewModel.apply{
            // The remote offset is reset before the fetch, so paging starts from the beginning.
            resetRemoteItemOffsetInfo()
            getDownloadManageInfoFromRemote()
        }
    }

    /**
     * 표시용 파일 경로에서 제거할 Root Path 를 반환
     */
    private fun getRemoveDisplayFilePath(context: Context): String {
        // On API 29 and above the path is cut just before "/Android"; for example,
        // "/storage/emulated/0/Android/data/x/files" becomes "/storage/emulated/0". On older
        // versions the whole download path is returned.
        val rootPath = FileUtils.getExternalDownloadPath(context).run {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                this!!.substring(0, this!!.indexOf("/Android"))
            } else {
                this
            }
        }
        return rootPath!!
    }

    /**
     * Storage tab setup removes the download-complete callback, then observes completed entities
     * once per observer set.
     */
    private fun setStorageItemsObserver() {
        initDownloadLiveDataObserver()

        DownloadQueue.clearCallback()

        if (viewModel.downloadCompleteLiveData.hasObservers() == false) {
            viewModel
                .downloadCompleteLiveData
                .observe(viewLifecycleOwner) { downloadEntities ->
                    DownloadFileMgr.instance().checkDuplicateItem(downloadEntities!!).let { filteredList ->
                        viewModel.allDeleteCount.value = filteredList.size
                        // apply returns the receiver, so map hands back the same entity objects
                        // with filePath rewritten in place for display: the root prefix is removed
                        // and one substring is replaced.
                        val list = filteredList.map { downloadEntity ->
                            downloadEntity.apply {
                                val removedRootPath =
                                    this.filePath.replace(getRemoveDisplayFilePath(requireContext()), "")
                                filePath = removedRootPath.replace("pooq", "quarania")
                            }
                        }
                        viewModel.visibleItems.postValue(ArrayList(list))
                    }
                }
        }
        // Clears the loading flag 500 ms after the tab is set up.
        mHandler.postDelayed({ viewModel.isLoading.value = false }, 500)
    }

    /**
     * Hiding the manage tab also forces the storage tab and its bottom bar. Edit state is reset in
     * both cases.
     */
    private fun setManageTabVisible(isVisible: Boolean) {
        binding?.viewDivider?.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding?.tvDownloadManage?.visibility = if (isVisible) View.VISIBLE else View.GONE
        resetTabView()
        if (isVisible.not()) {
            binding?.viewDownloadStorageBottomBar?.visibility = View.VISIBLE
            binding?.viewDownloadManageBottomBar?.visibility = View.GONE
            viewModel.currentView = 100
        }
    }

    /**
     * Kept as a single instance so the same object is registered in setManageItemsObservers and
     * cleared elsewhere.
     */
    private val downloadCompleteCallback = object : DownloadQueue.DownloadCompleteCallback {
        override fun downloadComplete(item: DownloadItemModel) {
            viewModel.downloadCompleteRefreshRemoteList(DownloadEntity(item))
        }
    }

    /**
     * Removes the previous tab's observers and empties the adapter list, so the next emission sees
     * an empty previous list and redraws everything.
     */
    private fun initDownloadLiveDataObserver() {
        if (viewModel.downloadCompleteLiveData.hasObservers()) {
            viewModel.downloadCompleteLiveData.removeObservers(viewLifecycleOwner)
        }
        if (viewModel.downloadNotCompleteLiveData.hasObservers()) {
            viewModel.downloadNotCompleteLiveData.removeObservers(viewLifecycleOwner)
        }
        downloadAdapter.items = ArrayList()
    }

    /**
     * Rebuilds the layout manager and re-attaches the adapter after a configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initDownloadRecyclerView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCommonObservers(view.context)
        resetTabView()
    }

    /**
     * Cancels the delayed loading reset and detaches the queue callback, so neither runs after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        DownloadQueue.clearCallback()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 100 matches the request in checkInternalStoragePermission. An empty grantResults
        // counts as a denial because firstOrNull returns null.
        when (requestCode) {
            100 -> {
                if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.request_permission_download_management_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    requireActivity().finish()
                    return
                }
                val checkPermission = PrefMgr.getBoolean(PREF_KEY_CHECK_DIALOG_DOWNLOAD_NOTICE, false)
                if (!checkPermission) {
                    showDownloadNoticeDialog()
                }
            }
        }
    }

    /**
     * Order matters here. The permission check comes first, then tab visibility, which resets edit
     * state and may force tab 100. The saved list is reposted next, and only then is the observer
     * for the resulting tab attached.
     */
    override fun onResume() {
        super.onResume()
        checkInternalStoragePermission()

        if (isNetworkError) {
            setManageTabVisible(false)
        } else {
            if (Utils.hasActiveNetwork(requireContext())) {
                setManageTabVisible(true)
            } else {
                setManageTabVisible(false)
            }
        }
        viewModel.visibleItems.postValue(viewModel.savedItems)
        resetTabList()
    }

    /**
     * availableCountText is shown only on the manage tab, with a pass and outside edit mode, which
     * is the same rule as refreshDownloadCountText.
     */
    private fun changeViewsByEditMode(isEdit: Boolean = false) {
        binding?.viewDownloadStorageBottomBar?.visibility = if (viewModel.currentView == 100) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding?.viewDownloadManageBottomBar?.visibility = if (viewModel.currentView == 101) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (viewModel.currentView == 101) {
            binding?.availableCountText?.visibility = if (!hasPass) {
                View.GONE
            } else if (isEdit) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else {
            binding?.availableCountText?.visibility = View.GONE
        }

        binding?.deleteCountText?.visibility = if (isEdit) View.VISIBLE else View.GONE
        binding?.tvDeleteAllItems?.visibility = if (isEdit) View.VISIBLE else View.GONE

        if (isEdit) {
            binding?.editButton?.text = resources.getString(R.string.str_out)
        } else {
            binding?.editButton?.text = resources.getString(R.string.str_edit)
        }
    }

    private fun initDownloadRecyclerView() {
        binding?.rvDownloadItems?.layoutManager = LinearLayoutManager(requireContext())
        // With no animator, the item-level change notifications redraw rows without change
        // animations.
        binding?.rvDownloadItems?.itemAnimator = null
        binding?.rvDownloadItems?.adapter = downloadAdapter
    }

    /**
     * Only a successful response is used. hasPass becomes true when mypass has a first element
     * that is not null.
     */
    private fun checkMySummary() {
        NetworkManager.getInstance().requestMySummary(object : NetworkManager.OnNetworkListener<ResponseMySummary> {
            override fun OnNetworkResult(requestId: APIConstants.URL, res: ResponseMySummary?) {
                if (res?.isSuccess == true) {
                    // 이용권 결제여부 세팅
                    hasPass = res.mypass?.firstOrNull() != null
                    refreshDownloadCountText()
                }
            }
        })
    }

    private fun refreshDownloadCountText() {
        if (hasPass && viewModel.isEditMode.value == false && viewModel.currentView == 101) {
            binding?.availableCountText?.visibility = View.VISIBLE
        } else {
            binding?.availableCountText?.visibility = View.GONE
        }
    }

    /**
     * The dialog cannot be cancelled, and only the OK button stores the preference flag that stops
     * it appearing again.
     */
    private fun showDownloadNoticeDialog() {
        val ab = AlertDialog.Builder(context)
        ab.setTitle(R.string.dialog_download_content_title)
        ab.setMessage(R.string.dialog_download_content_msg)
        ab.setCancelable(false)
        ab.setPositiveButton(R.string.str_ok) { dialog, _ ->
            PrefMgr.put(PREF_KEY_CHECK_DIALOG_DOWNLOAD_NOTICE, true)
            dialog.dismiss()
        }
        val dialog = ab.create()
        dialog.show()
    }

    companion object {
        private const val ARG_TYPE = "TYPE"
        private const val ARG_NETWORK_ERROR = "NETWORK_ERROR"
        private const val PREF_KEY_CHECK_DIALOG_DOWNLOAD_NOTICE = "check_dialog_download_notice"

        /**
         * type selects the starting tab, 100 for storage or 101 for manage. isNetworkError
         * defaults to false.
         */
        fun newInstance(type: Int, isNetworkError: Boolean = false): DownloadContentsFragment {
            return DownloadContentsFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                    putBoolean(ARG_NETWORK_ERROR, isNetworkError)
                }
            }
        }
    }
}
