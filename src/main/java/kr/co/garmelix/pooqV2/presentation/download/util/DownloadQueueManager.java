/*
 * Keeps the in-memory queue of unfinished downloads. The constructor asks the repository for
 * entities in DOWNLOADING, PAUSE or WAITING state and converts each to a DownloadItemModel.
 * reIndex then renumbers the queue, marks the first item PAUSE and the rest WAITING, and writes
 * the result back. getInstance shares one manager, and getDownloadingItem and isDownloading scan
 * the current list for a DOWNLOADING item. items stays the empty list made in the constructor
 * until the listener's onResult replaces it.
 */
package kr.co.garmelix.pooqV2.presentation.download.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kr.co.garmelix.pooqV2.data.datasource.local.database.AppDatabase;
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity;
import kr.co.garmelix.pooqV2.data.repository.download.DownloadContentsRepository;
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.utils.Logger;

public class DownloadQueueManager {

    private PooqApplication application;
    private ArrayList modelList;
    private DownloadContentsRepository repository = null;

    private ArrayList items = null;
    private int itemCount = 0;
    private int pendingCount = 0;

    /**
     * Built on the first getInstance call; the Context given to later calls is ignored.
     */
    private static DownloadQueueManager instance = null;

    public DownloadQueueManager(Context context) {
        // Keeps the application context, not the caller's, cast to PooqApplication; another
        // Application class would throw ClassCastException here.
        application = (PooqApplication) context.getApplicationContext();
        modelList = new ArrayList();
        repository = new DownloadContentsRepository();
        items = new ArrayList();

        loadItems();
    }

    public static DownloadQueueManager getInstance(Context context) {
        if (instance == null)
            instance = new DownloadQueueManager(context);
        return instance;
    }

    /**
     * Returns the first DOWNLOADING item in queue order, or null when the list is null, empty, or
     * holds no such item.
     */
    public DownloadItemModel getDownloadingItem() {
        if (items != null && items.size() > 0) {
            Iterator<DownloadItemModel> iter = items.iterator();
            while (iter.hasNext()) {
                DownloadItemModel item = iter.next();
                if (item.getState() == DownloadItemModel.DownloadProgressState.DOWNLOADING) {
                    return item;
                }
            }
        }
        return null;
    }

    public void loadItems() {
        // The states are passed as enum toString names, so they must match how the state is stored
        // on each entity.
        List<String> states = Arrays.asList(DownloadItemModel.DownloadProgressState.DOWNLOADING.toString(), DownloadItemModel.DownloadProgressState.PAUSE.toString(), DownloadItemModel.DownloadProgressState.WAITING.toString());
        DownloadContentsRepository.newInstance().getItemsByState(states, new AppDatabase.ResultListener() {
            @Override
            public void onResult(Object o) {
                // Unchecked cast: the listener's result is assumed to be an ArrayList of
                // DownloadEntity.
                ArrayList<DownloadEntity> entityList = (ArrayList<DownloadEntity>) o;
                ArrayList<DownloadItemModel> itemList = new ArrayList();
                for (int i = 0; i < entityList.size(); i++) {
                    itemList.add(entityList.get(i).convertEntityToModel());
                }
                // setItems must come first, because reIndex works on this.items and would
                // otherwise renumber the old list.
                setItems(itemList);
                reIndex();
            }

            // noData and onFail leave the current items unchanged.
            @Override
            public void noData() {
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * getDownloadingItem only returns DOWNLOADING items, so the null and state checks come down to
     * this: true exactly when some queued item is DOWNLOADING.
     */
    public boolean isDownloading() {
        DownloadItemModel item = getDownloadingItem();
        if (item == null) {
            return false;
        } else {
            DownloadItemModel.DownloadProgressState state = item.getState();
            if (state == null) {
                return false;
            } else if (DownloadItemModel.DownloadProgressState.DOWNLOADING.equals(state)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Example with three items: index 0 becomes PAUSE, indexes 1 and 2 become WAITING, each gets
     * index i and EditMode.ALIVE, and itemCount becomes 3. After this, no item is DOWNLOADING, so
     * isDownloading returns false until a state changes again.
     */
    public void reIndex() {
        Logger.debug("reIndex === ");

        if (items == null)
            return;

        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {
                ((DownloadItemModel) items.get(i)).setState(DownloadItemModel.DownloadProgressState.PAUSE);
            } else {
                ((DownloadItemModel) items.get(i)).setState(DownloadItemModel.DownloadProgressState.WAITING);
            }
            ((DownloadItemModel) items.get(i)).setIndex(i);
            ((DownloadItemModel) items.get(i)).setEditMode(DownloadItemModel.EditMode.ALIVE);
        }

        // Persists the new states and indexes so the stored queue matches the in-memory order.
        repository.updateItems(items);

        setItemCount(items.size());
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show up in
     * the queue.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
