/*
 * Shows the downloaded videos stored on the device as a list, lets the user play one, swipe a row
 * to delete it, or enter an edit mode to delete checked items or all items. Loads run through
 * LoadDownloadTask and deletes through DeleteDownloadTask, and both report back through listener
 * callbacks that rebuild the adapter and the empty or list views. The inherited initLoading flag,
 * downloadList and backupList are shared by these callbacks and by the show, restore and reload
 * paths. The adapter and swipe helper are built in onCreate, before initLayout attaches them to
 * the RecyclerView.
 */
package kr.co.garmelix.pooqV2.main.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.base.BaseFragment2;
import kr.co.garmelix.pooqV2.presentation.customview.LoadingView;
import kr.co.garmelix.pooqV2.customview.swipe.SwipeActionListener;
import kr.co.garmelix.pooqV2.customview.swipe.helper.SwipeCallback;
import kr.co.garmelix.pooqV2.customview.swipe.helper.SwipeTouchHelper;
import kr.co.garmelix.pooqV2.main.download.adapter.DownloadStorageAdapter;
import kr.co.garmelix.pooqV2.main.download.task.DeleteDownloadTask;
import kr.co.garmelix.pooqV2.main.download.task.LoadDownloadTask;
import kr.co.garmelix.pooqV2.service.download.DownloadItemModel;
import kr.co.garmelix.pooqV2.service.download.DownloadManager;
import kr.co.garmelix.pooqV2.service.download.DownloadObserver;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.Logger;

public class DownloadStorageFragment extends BaseFragment2 {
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
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;

    private LinearLayoutManager layoutManager;
    private DownloadStorageAdapter adapter;
    private SwipeTouchHelper swipeTouchHelper;

    /**
     * Copy of the items from the last load or delete; the adapter is refilled from it on restore,
     * and its size drives the delete-all label and the empty view.
     */
    private List<DownloadItemModel> downloadList = new ArrayList<>();

    /**
     * Second copy, reassigned with downloadList on load, restore and swipe delete.
     */
    private List<DownloadItemModel> backupList = new ArrayList<>();

    private boolean allChecked = false;

    /**
     * Relays the adapter's checked count to the delete button and opens a downloaded file for
     * playback.
     */
    private DownloadStorageAdapter.DownloadItemEventListener itemEventListener = new DownloadStorageAdapter.DownloadItemEventListener() {

        @Override
        public void onCheckedChange(int count) {
            updateDeleteButton(count);
        }

        @Override
        public void onPlay(int position, DownloadItemModel model) {
            // The stored path is appended to the external storage root with no separator added,
            // e.g. a root of /sdcard and a stored path of /a.mp4 give /sdcard/a.mp4.
            String filePath = Environment.getExternalStorageDirectory().getPath() + model.getFilePath();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(filePath), "video/*");
            startActivity(intent);
        }
    };

    private SwipeActionListener swipeActionListener = new SwipeActionListener() {

        @Override
        public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

        }

        @Override
        public void onClickDelete(int position) {
            List<DownloadItemModel> deleteList = new ArrayList<DownloadItemModel>();
            // The item is captured here and looked up again in onComplete to remove the same row
            // from the adapter.
            final DownloadItemModel target = downloadList.get(position);
            deleteList.add(target);
            // Any open swipe row is closed before the delete starts.
            swipeTouchHelper.clearSwipeLayout(null);
            new DeleteDownloadTask(deleteList, new DeleteDownloadTask.DeleteCompleteListener() {
                @Override
                public void onComplete() {
                    swipeTouchHelper.clearSwipeLayout(null);
                    // The row is found again by lookup rather than by the swiped position, and
                    // nothing is removed when the item is no longer in the adapter.
                    int index = adapter.getItemModels().indexOf(target);
                    if (index >= 0) {
                        adapter.removeItem(index);
                    }

                    // backupList now refers to the adapter's own list, while downloadList gets a
                    // separate copy that updateEmptyView then checks.
                    backupList = adapter.getItemModels();
                    downloadList = new ArrayList<DownloadItemModel>();
                    downloadList.addAll(backupList);
                    updateEmptyView();
                }
            }).execute();
        }
    };

    /**
     * Only the queue-added event is handled; the other callbacks are empty.
     */
    private DownloadObserver downloadObserver = new DownloadObserver() {
        @Override
        public void onAddQueue() {
            // A reload runs only while the fragment is attached and resumed, so queue events in
            // the background are ignored.
            if(getActivity() != null && getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                getData();
            }
        }

        @Override
        public void onCerrentDownPercent(long currentFileSize, long downFileSize) {

        }

        @Override
        public void onChangeState(DownloadItemModel.DownloadState downloadState) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onRemoveQueue(DownloadItemModel downloadItem) {

        }
    };

    private LoadDownloadTask.LoadDownloadListener loadListener = new LoadDownloadTask.LoadDownloadListener() {
        @Override
        public void onComplete(List<DownloadItemModel> list) {
            Logger.error("onComplete ====" + list.size());

            // The flag is set before the state check, so later updateEmptyView calls use
            // downloadList even if this result was not shown.
            initLoading = true;
            // Results that arrive while the fragment is not resumed are dropped and the lists keep
            // their old contents.
            if(getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                if(loadingView != null) {
                    loadingView.hide();
                }

                downloadList = new ArrayList<DownloadItemModel>();
                backupList = new ArrayList<DownloadItemModel>();
                downloadList.addAll(list);
                backupList.addAll(downloadList);

                if(downloadList == null || downloadList.size() <= 0) {
                    viewNoDownload.setVisibility(View.VISIBLE);
                    relativeEdit.setVisibility(View.GONE);
                    recyclerList.setVisibility(View.GONE);
                    textResult.setText(appData.getResources().getString(R.string.download_no_storage));
                } else {
                    // The adapter is emptied before the new list is added so rows are not
                    // duplicated.
                    adapter.reset();
                    adapter.addData(downloadList);
                    relativeEdit.setVisibility(View.VISIBLE);
                    viewNoDownload.setVisibility(View.GONE);
                    recyclerList.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_download_storage;
    }

    /**
     * Returns a fragment with an empty argument bundle.
     */
    public static DownloadStorageFragment newInstance() {
        DownloadStorageFragment contentFragment = new DownloadStorageFragment();
        final Bundle args = new Bundle();
        contentFragment.setArguments(args);
        return contentFragment;
    }

    // When checked items were taken out of the adapter, delete them and reload; otherwise restore the list
    private void deleteSelectedItems() {
        // For example, with 5 items loaded and 2 taken out by deleteCheckData, the adapter holds
        // 3, so the delete task runs; with nothing taken out the counts match and the list is
        // restored.
        if (adapter.getItemCount() != downloadList.size()) {
            Logger.error("text_complete == ");
            // Clearing the flag makes updateEmptyView hide both the list and the empty view until
            // the reload completes.
            initLoading = false;
            Logger.error("storageAdapter.deleteData() == " + adapter.deleteData().size());

            new DeleteDownloadTask(adapter.deleteData(), new DeleteDownloadTask.DeleteCompleteListener() {

                @Override
                public void onComplete() {
                    Logger.error("onComplete == ");
                    // updateUI leaves edit mode and reloads from storage, so the list reflects
                    // what is left on disk.
                    updateUI();
                }
            }).execute();

        } else {
            recoverUI();
        }
    }

    private void detachSwipe() {
        if (swipeTouchHelper != null) {
            swipeTouchHelper.attachToRecyclerView(null);
        }
    }

    /**
     * Shows the checked count in the label, e.g. 3 gives the delete_selected text followed by (3)
     * and an enabled button; 0 disables it.
     */
    private void updateDeleteButton(int num) {
        textDelete.setText(getString(R.string.delete_selected) + "(" + num + ")");
        if(num > 0){
            textDelete.setEnabled(true);
        } else {
            textDelete.setEnabled(false);
        }
    }

    /**
     * Closes any swiped row and scrolls to the top in both modes, then swaps the normal and edit
     * bars.
     */
    private void setEditModeUi(boolean isEditMode) {
        if (adapter != null) {
            adapter.onSwipeReset();
            adapter.setEditMode(isEditMode);
        }
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
        if (isEditMode) {
            relativeEditOn.setVisibility(View.VISIBLE);
            relativeEdit.setVisibility(View.GONE);

            // Swiping is turned off while in edit mode and turned back on when leaving it.
            detachSwipe();
            updateDeleteButton(0);
            textDeleteAll.setText(getString(R.string.delete_all) + "(" + downloadList.size() + ")");
        } else {
            relativeEditOn.setVisibility(View.GONE);
            relativeEdit.setVisibility(View.VISIBLE);
            attachSwipe();
        }
    }

    /**
     * While initLoading is false both the list and the empty view are hidden; afterwards one of
     * them is shown by whether downloadList has items.
     */
    private void updateEmptyView() {
        if(!initLoading) {
            viewNoDownload.setVisibility(View.GONE);
            recyclerList.setVisibility(View.GONE);
        } else {
            if(downloadList != null && downloadList.size() > 0) {
                viewNoDownload.setVisibility(View.GONE);
                relativeEdit.setVisibility(View.VISIBLE);
                recyclerList.setVisibility(View.VISIBLE);
            } else {
                viewNoDownload.setVisibility(View.VISIBLE);
                relativeEdit.setVisibility(View.GONE);
                recyclerList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Attaches only when both the helper and the bound RecyclerView exist.
     */
    private void attachSwipe() {
        if (swipeTouchHelper != null) {
            if (recyclerList != null) {
                swipeTouchHelper.attachToRecyclerView(recyclerList);
            }
        }
    }

    /**
     * Binds the views and gives the RecyclerView the adapter built in onCreate.
     */
    @Override
    public void initLayout(View v) {
        bindViews(v);

        layoutManager = new LinearLayoutManager(appData);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerList.setLayoutManager(layoutManager);
        recyclerList.setAdapter(adapter);

        textResult.setText(appData.getResources().getString(R.string.download_no_storage));

        // Starting outside edit mode also attaches the swipe helper to the list.
        setEditModeUi(false);
        updateEmptyView();
    }

    @OnClick({R.id.text_edit, R.id.text_cancel, R.id.text_delete, R.id.text_delete_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_edit:
                // Edit mode is entered only with items present, and only after the open swipe row
                // has finished closing.
                if(downloadList != null && downloadList.size() > 0){
                    swipeTouchHelper.clearSwipeLayout(new SwipeTouchHelper.OnSwipeAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            Logger.error("clearSwipeLayout onAnimationEnd === ");
                            setEditModeUi(true);
                        }
                    });
                }
                break;

            case R.id.text_cancel:
                recoverUI();
                break;
            case R.id.text_delete:
                // Checked items are taken out of the adapter and the count reset before
                // deleteSelectedItems compares sizes.
                adapter.deleteCheckData();
                adapter.setCheckedCount(0);
                deleteSelectedItems();
                break;
            case R.id.text_delete_all:
                Utils.showConfirmDialog(getActivity(),
                        String.format(getString(R.string.delete_all_download), downloadList.size()),
                        getString(R.string.str_ok), getString(R.string.str_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int answer) {
                                // Only an answer of 11 checks every item and deletes them; any
                                // other answer leaves the list as it is.
                                if(answer == 11) {
                                    allChecked = true;
                                    adapter.setAllCheck(allChecked);
                                    adapter.deleteCheckData();
                                    deleteSelectedItems();
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in initLayout, so the adapter and swipe helper outlive view
        // recreation.
        adapter = new DownloadStorageAdapter(appData, swipeActionListener, itemEventListener);
        SwipeCallback swipeCallback = new SwipeCallback(adapter);
        swipeCallback.setSwipeDirect(1);
        swipeTouchHelper = new SwipeTouchHelper(swipeCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onShowToUser so a destroyed view gets no queue events.
        if(downloadObserver != null) {
            DownloadManager.getInstance(appData).unRegisterObserver(downloadObserver);
        }
    }

    @Override
    public void onHiddenToUser() {
        allChecked = false;
        if(downloadObserver != null) {
            DownloadManager.getInstance(appData).unRegisterObserver(downloadObserver);
        }
    }

    /**
     * Refills the adapter from the current list at once, registers for queue events, then starts a
     * reload behind the loading view.
     */
    @Override
    public void onShowToUser() {
        allChecked = false;
        adapter.reset();
        backupList = new ArrayList<DownloadItemModel>();
        backupList.addAll(downloadList);
        adapter.addData(downloadList);

        initLoading = false;
        allChecked = false;
        if(downloadObserver != null) {
            DownloadManager.getInstance(appData).registerObserver(downloadObserver);
        }
        updateUI();
    }

    /**
     * Undoes any rows taken out of the adapter by refilling it from downloadList, then leaves edit
     * mode.
     */
    public void recoverUI() {
        Logger.error("recoverUI == ");
        allChecked = false;
        adapter.reset();
        backupList = new ArrayList<DownloadItemModel>();
        backupList.addAll(downloadList);
        adapter.addData(downloadList);
        updateEmptyView();
        setEditModeUi(false);
    }

    /**
     * The reload starts only after the loading view reports it is loaded; without a loading view
     * no reload happens.
     */
    public void updateUI() {
        Logger.error("updateUI ====");
        updateEmptyView();
        setEditModeUi(false);
        allChecked = false;

        if (loadingView != null) {
            loadingView.show(null, true, new LoadingView.LoadingListener() {
                @Override
                public void onLoaded() {
                    getData();
                }
            });
        }
    }

    public void getData() {
        Logger.error("getData ====");
        allChecked = false;
        // The load result arrives in loadListener.onComplete.
        new LoadDownloadTask(appData, 100, loadListener).execute();
    }
}
