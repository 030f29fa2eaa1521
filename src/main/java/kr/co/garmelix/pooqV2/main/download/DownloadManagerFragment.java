/*
 * Shows the download list in a RecyclerView where the user can swipe a row to delete it, pause or
 * resume a download, or enter an edit mode to reorder rows by dragging and delete checked rows or
 * all rows. setEditMode swaps two touch helpers so that the swipe helper is attached in normal
 * mode and the drag helper in edit mode. While the fragment is shown, a DownloadObserver
 * registered in onShowToUser pushes progress and state into item 0 and redraws that row; it acts
 * only while the fragment is resumed. Deletions run through DeleteTask, whose callback refreshes
 * the notification, the floating download view and this screen.
 */
package kr.co.garmelix.pooqV2.main.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.base.BaseFragment2;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.customview.LoadingView;
import kr.co.garmelix.pooqV2.customview.download.DownloadView;
import kr.co.garmelix.pooqV2.customview.swipe.SwipeActionListener;
import kr.co.garmelix.pooqV2.customview.swipe.helper.DragCallback;
import kr.co.garmelix.pooqV2.customview.swipe.helper.SwipeCallback;
import kr.co.garmelix.pooqV2.customview.swipe.helper.SwipeTouchHelper;
import kr.co.garmelix.pooqV2.main.download.DownloadAdapter;
import kr.co.garmelix.pooqV2.main.download.task.DeleteTask;
import kr.co.garmelix.pooqV2.manager.DownloadNotifier;
import kr.co.garmelix.pooqV2.manager.DownloadViewManager;
import kr.co.garmelix.pooqV2.service.download.DownloadItemModel;
import kr.co.garmelix.pooqV2.service.download.DownloadManager;
import kr.co.garmelix.pooqV2.service.download.DownloadObserver;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.Logger;

public class DownloadManagerFragment extends BaseFragment2 {

    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.relative_edit_on)
    RelativeLayout relativeEditOn;
    @BindView(R.id.relative_edit)
    RelativeLayout relativeEdit;
    @BindView(R.id.text_edit)
    TextView textEdit;
    @BindView(R.id.text_delete)
    TextView textDelete;
    @BindView(R.id.text_delete_all)
    TextView textDeleteAll;
    @BindView(R.id.view_no_download)
    View viewNoDownload;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    @BindView(R.id.text_result)
    TextView textResult;

    /**
     * Created in onCreate, before any view exists, so initLayout can attach it to the list.
     */
    private DownloadAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Used in normal mode; dragTouchHelper is used in edit mode, and setSwipeHelper or
     * setDragHelper detaches one before attaching the other.
     */
    private SwipeTouchHelper swipeTouchHelper;
    private ItemTouchHelper dragTouchHelper;

    /**
     * Indexed by adapter position; the observer callbacks and updateDownload treat index 0 as the
     * download in progress.
     */
    private ArrayList<DownloadItemModel> downloadItems = new ArrayList<>();
    private ArrayList<DownloadItemModel> backupItems = new ArrayList<>();
    private boolean allChecked = false;
    /**
     * Set when a drag starts; the cancel button uses it to choose between saving the adapter's
     * order and recoverUI, and getData and recoverUI clear it.
     */
    private boolean orderChanged = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download_manager;
    }

    public static DownloadManagerFragment newInstance() {
        DownloadManagerFragment fragment = new DownloadManagerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Field initializers run at construction, so both listener fields are already non-null
        // when they are passed here.
        adapter = new DownloadAdapter(appData, itemActionListener, adapterListener);

        // The swipe and drag callbacks wrap the same adapter, so both gestures act on one data
        // set.
        SwipeCallback swipeCallback = new SwipeCallback(adapter);
        swipeCallback.setSwipeDirect(1);
        swipeTouchHelper = new SwipeTouchHelper(swipeCallback);

        DragCallback dragCallback = new DragCallback(adapter);
        dragTouchHelper = new ItemTouchHelper(dragCallback);
    }

    private SwipeActionListener itemActionListener = new SwipeActionListener() {

        @Override
        public void onClickDelete(final int position) {
            Logger.error("onClickDelete ===== " + position);
            List<DownloadItemModel> deleteItems = new ArrayList<>();
            DownloadItemModel item = downloadItems.get(position);
            deleteItems.add(item);
            swipeTouchHelper.clearSwipeLayout(null);

            new DeleteTask(appData, adapter.getItemModels(), item, new DeleteTask.DeleteCallback() {
                @Override
                public void onComplete(String downloadUrlFromPref) {
                    getData();
                }
            }).execute();
        }


        @Override
        public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
            Logger.error("onStartDrag ===== ");
            if (dragTouchHelper != null) {
                dragTouchHelper.startDrag(viewHolder);
                orderChanged = true;
            }
        }

    };

    private DownloadAdapter.AdapterListener adapterListener = new DownloadAdapter.AdapterListener() {

        @Override
        public void onPause(int position, DownloadItemModel item) {
            Logger.error("onPause === " + position);
            downloadItems.set(position, item);
            if (appData != null)
                appData.downloadCancel();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onStart(int position, DownloadItemModel item) {
            Logger.error("onStart === " + position);
            downloadItems.set(position, item);
            if (appData != null)
                appData.downloadStart();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onCheckedChange(int count) {
            updateDeleteButton(count);
        }

        @Override
        public void onSwipePause(int position, DownloadItemModel item) {

        }

    };

    @Override
    public void initLayout(View view) {
        bindViews(view);

        layoutManager = new LinearLayoutManager(appData);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList.setLayoutManager(layoutManager);
        recyclerList.setAdapter(adapter);
        recyclerList.setHasFixedSize(true);

        textResult.setText(appData.getResources().getString(R.string.download_no_manager));

        setEditMode(false);
        updateEmptyView();
    }

    @OnClick({R.id.text_edit, R.id.text_delete, R.id.text_cancel, R.id.text_delete_all})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.text_edit:
                // Edit mode is reachable only when the list has rows; the download is stopped, and
                // edit mode is entered in the animation-end callback rather than right away.
                if (downloadItems != null && downloadItems.size() > 0) {
                    if (appData != null)
                        appData.downloadCancel();

                    swipeTouchHelper.clearSwipeLayout(new SwipeTouchHelper.OnSwipeAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            setEditMode(true);
                        }
                    });
                }
                break;

            case R.id.text_delete:

                // Removes the checked rows from the adapter and resets its counter; deleteItems
                // then notices the shorter adapter list.
                adapter.deleteCheckData();
                adapter.setCheckedCount(0);
                deleteItems();

                break;

            case R.id.text_cancel:
                // After a reorder, the adapter's current order is written to DownloadManager and
                // the screen is rebuilt; otherwise recoverUI restores the list from downloadItems.
                if (orderChanged) {
                    Logger.error("순서만 변경한 경우 == ");
                    DownloadManager.getInstance(appData).addAllItemList(adapter.getItemModels());
                    initLoading = false;
                    adapter.reset();
                    updateUI();

                } else {
                    recoverUI();
                }
                break;

            case R.id.text_delete_all:
                Utils.showConfirmDialog(getActivity(),
                        String.format(getString(R.string.delete_all_download), downloadItems.size()),
                        getString(R.string.str_ok), getString(R.string.str_cancel),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Acts only when the dialog reports which equal to 11: every row
                                // is checked, then removed and deleted.
                                if (which == 11) {
                                    allChecked = true;
                                    adapter.setAllCheck(allChecked);
                                    adapter.deleteCheckData();
                                    deleteItems();
                                }
                            }
                        });

                break;
        }
    }

    //삭제 동작 실행
    private void deleteItems() {
        Logger.error("text_complete " + orderChanged + " , " + adapter.getItemCount() + " " + downloadItems.size());
        if (adapter.getItemCount() != downloadItems.size()) {
            Logger.error("삭제한 경우 == ");
            new DeleteTask(appData, adapter.getItemModels(), adapter.deleteData(), new DeleteTask.DeleteCallback() {
                @Override
                public void onComplete(String downloadUrlFromPref) {

                    // statusDeleting stays 0 only if every remaining item's URL equals
                    // downloadUrlFromPref (or none remain); the first other URL sets it to -1 for
                    // the notification update.
                    int statusDeleting = 0;
                    for (DownloadItemModel item : adapter.getItemModels()) {
                        if (!item.getDownloadUrl().equals(downloadUrlFromPref)) {
                            statusDeleting = -1;
                            break;
                        }
                    }

                    // If a download is still current, its notification and info view are
                    // refreshed; otherwise the notification is cleared.
                    DownloadViewManager.getInstance().removeDownloadView();
                    if (DownloadManager.getInstance(appData).getCurrentDownloadItem() != null) {
                        DownloadNotifier.getInstance(appData).updateNotification(DownloadNotifier.NotificationType.UI_UPDATE, statusDeleting, null);
                        DownloadNotifier.getInstance(appData).updateNotificationArtwork();
                        DownloadViewManager.getInstance().setDownloadInfoView();
                    } else {
                        DownloadNotifier.getInstance(appData).clear();
                    }

                    // A local broadcast lets other screens that listen for this action refresh
                    // after the delete.
                    Intent intent = new Intent("kr.co.pooq.garmelix.pooqV2.download.ui.update");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    initLoading = false;
                    adapter.reset();
                    updateUI();
                }
            }).execute();

        }
    }


    /**
     * Each callback first checks that the fragment is attached and resumed, so updates that arrive
     * while it is in the background are ignored.
     */
    private DownloadObserver downloadObserver = new DownloadObserver() {
        @Override
        public void onAddQueue() {
            if (getActivity() != null && (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED)) {
                getData();
            }
        }

        @Override
        public void onRemoveQueue(DownloadItemModel item) {

        }

        @Override
        public void onCerrentDownPercent(final long downLoadSize, final long totalSize) {
            if (getActivity() != null && (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED)) {
                if (initLoading && downloadItems != null && downloadItems.size() > 0) {
                    downloadItems.get(0).setDownloadSize(downLoadSize);
                    downloadItems.get(0).setTotalSize(totalSize);

                    final Thread dbThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adapter != null) {
                                        adapter.notifyItemChanged(0, 0);
                                    }
                                }
                            });
                        }
                    });
                    dbThread.start();
                }
            }
        }

        @Override
        public void onChangeState(final DownloadItemModel.DownloadState state) {
            Logger.error("onChangeState ===== " + state);
            if (getActivity() != null && (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED)) {
                if (initLoading && downloadItems != null && downloadItems.size() > 0) {
                    downloadItems.get(0).setState(state);

                    final Thread dbThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.error("runOnUiThread managerAdapter ===== ");
                                    if (adapter != null) {
                                        adapter.notifyItemChanged(0, 0);
                                    }
                                }
                            });
                        }
                    });
                    dbThread.start();

                }
            }
        }

        @Override
        public void onComplete() {
            if (getActivity() != null && (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED)) {
                getData();
            }
        }
    };

    /**
     * Resets the select-all and reorder flags; it is called after deletes, queue additions,
     * completed downloads and every updateUI.
     */
    public void getData() {
        Logger.error("getData == " + downloadItems.size());
        allChecked = false;
        orderChanged = false;
    }

    @Override
    public void onShowToUser() {
        adapter.reset();
        initLoading = false;
        if (downloadObserver != null) {
            // Download progress and state reach the list while it is shown; onHiddenToUser and
            // onDestroyView unregister it.
            DownloadManager.getInstance(appData).registerObserver(downloadObserver);
        }
        updateUI();
    }

    /**
     * Rebuilds the adapter from downloadItems, stores a fresh copy in backupItems, and leaves edit
     * mode without saving anything.
     */
    public void recoverUI() {
        allChecked = false;
        orderChanged = false;
        adapter.reset();
        this.backupItems = new ArrayList<>();
        backupItems.addAll(downloadItems);

        adapter.addData(downloadItems);

        updateEmptyView();
        setEditMode(false);
    }


    private void removeDragHelper() {
        Logger.error("removeDragTouchHelper ===== ");
        if (dragTouchHelper != null) {
            // Attaching to null detaches the helper from its current RecyclerView.
            dragTouchHelper.attachToRecyclerView(null);
        }
    }

    private void removeSwipeHelper() {
        Logger.error("removeTouchSwipeHelper ===== ");
        if (swipeTouchHelper != null) {
            swipeTouchHelper.attachToRecyclerView(null);
        }
    }

    /**
     * For example, a count of 3 gives the delete_selected text followed by "(3)" and enables the
     * button; a count of 0 disables it.
     */
    private void updateDeleteButton(int count) {
        textDelete.setText(getString(R.string.delete_selected) + "(" + count + ")");

        if (count > 0) {
            textDelete.setEnabled(true);

        } else {
            textDelete.setEnabled(false);
        }
    }

    /**
     * Closes open swipe rows and scrolls to the top in both modes; entering edit mode resets the
     * selection counter and labels delete-all with the row count.
     */
    private void setEditMode(boolean on) {
        if (adapter != null) {
            adapter.onSwipeReset();
            adapter.setEditMode(on);
        }

        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }

        if (on) {
            relativeEditOn.setVisibility(View.VISIBLE);
            relativeEdit.setVisibility(View.GONE);

            setDragHelper();
            updateDeleteButton(0);
            textDeleteAll.setText(getString(R.string.delete_all) + "(" + downloadItems.size() + ")");

        } else {
            relativeEditOn.setVisibility(View.GONE);
            relativeEdit.setVisibility(View.VISIBLE);

            setSwipeHelper();
        }
    }

    /**
     * The first block hides both views when initLoading is false, but the second block always runs
     * afterwards and sets the final visibility from the item count.
     */
    private void updateEmptyView() {

        if (!initLoading) {
            viewNoDownload.setVisibility(View.GONE);
            recyclerList.setVisibility(View.GONE);
        }

        if (downloadItems != null && downloadItems.size() > 0) {
            viewNoDownload.setVisibility(View.GONE);
            relativeEdit.setVisibility(View.VISIBLE);
            recyclerList.setVisibility(View.VISIBLE);

        } else {
            viewNoDownload.setVisibility(View.VISIBLE);
            relativeEdit.setVisibility(View.GONE);
            recyclerList.setVisibility(View.GONE);
        }
    }

    /**
     * The drag helper is removed first so only one helper handles touches on the list.
     */
    private void setSwipeHelper() {
        Logger.error("setTouchSwipeHelper ===== ");
        removeDragHelper();
        swipeTouchHelper.attachToRecyclerView(recyclerList);
    }

    private void setDragHelper() {
        Logger.error("setDragTouchHelper ===== ");
        removeSwipeHelper();
        if (dragTouchHelper != null) {
            if (recyclerList != null) {
                dragTouchHelper.attachToRecyclerView(recyclerList);
            }
        }
    }

    /**
     * Stops the download callbacks that onShowToUser started; the same happens when its view is
     * destroyed.
     */
    @Override
    public void onHiddenToUser() {
        if (downloadObserver != null) {
            DownloadManager.getInstance(appData).unRegisterObserver(downloadObserver);
        }
    }

    /**
     * The observer is also removed here, so callbacks stop once the fragment's views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloadObserver != null) {
            DownloadManager.getInstance(appData).unRegisterObserver(downloadObserver);
        }
    }

    /**
     * Only while resumed and with at least one row, the size and state of item 0 are handed to the
     * adapter.
     */
    public void updateDownload(DownloadView downloadView, long currentDownLoadSize) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {

            if (downloadItems != null && downloadItems.size() > 0) {
                adapter.updateDownloadSize(downloadItems.get(0));
                adapter.updateDownloadState(downloadItems.get(0));
            }
        }
    }

    /**
     * Shows the list or the empty message, returns to normal mode with the swipe helper, then
     * clears the flags through getData.
     */
    public void updateUI() {
        updateEmptyView();
        setEditMode(false);
        getData();
    }

}
