/*
 * Keeps one shared list of TypeSelectionItem entries, each with an int type (1, 2 or 3 here) and a
 * selected flag, inside a MutableLiveData that observers watch. The select methods find the first
 * entry of a type and mark it selected, or add a new selected entry. The remove methods drop every
 * entry of a type. updateType3 ties type 3 to OfflineDownloadQueueController's current item. Each
 * change edits the list held by the LiveData in place and then calls postValue with that same
 * list, so getValue sees the edit at once while observers are notified later on the main thread.
 * findActiveType reports which selected type clashes with a requested one.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.presentation.customview.TypeSelectionItem;

public class SelectionManager {
    private MutableLiveData<ArrayList<TypeSelectionItem>> items;
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static SelectionManager instance;

    public static SelectionManager getInstance() {
        if (instance == null) {
            instance = new SelectionManager();
            return instance;
        }
        return instance;
    }

    public MutableLiveData<ArrayList<TypeSelectionItem>> getItems() {
        // The list is created on first use and set with setValue, which LiveData allows only on
        // the main thread, so the first getItems call must run there.
        if (items == null) {
            items = new MutableLiveData<>();
            ArrayList<TypeSelectionItem> defaultData = new ArrayList<>();
            items.setValue(defaultData);
        }
        return items;
    }

    // returns the selected type that conflicts with newType, or 0 if there is none
    public int findActiveType(int newType, ArrayList<TypeSelectionItem> arrayList) {
        // A null or empty list has nothing selected, so there is no conflict.
        if (arrayList == null) return 0;
        if (arrayList.size() == 0) return 0;

        // Traced by case: 3 never conflicts; 1 conflicts only with a selected 2; 0 and 2 conflict
        // only with a selected 3; any other value checks for a selected 1 and then falls into the
        // type-3 check.
        if (newType == 3) {
            return 0;
        } else {
            switch (newType) {
                case 1:
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (arrayList.get(i).getType() == 2 && arrayList.get(i).isSelected()) {
                            return 2;
                        }
                    }
                    break;
                default:
                    // Example: newType 5 with selected entries of types 1 and 3 returns 1, because
                    // the type-1 loop runs before the fall-through. newType 2 in the same list
                    // returns 3, because case 2 skips the type-1 check.
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (arrayList.get(i).getType() == 1 && arrayList.get(i).isSelected()) {
                            return 1;
                        }
                    }
                    // falls through
                case 0:
                case 2:
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (arrayList.get(i).getType() == 3 && arrayList.get(i).isSelected()) {
                            return 3;
                        }
                    }
            }
        }
        return 0;
    }

    public boolean hasSelectedType3(){
        // Only the current LiveData value is scanned, and it must contain a type-3 entry whose
        // flag is set.
        ArrayList<TypeSelectionItem> myItems = (ArrayList<TypeSelectionItem>) getItems().getValue();
        if(myItems!=null && !myItems.isEmpty()) {
            for (int i = 0; i < myItems.size(); i++) {
                if (myItems.get(i).getType() == 3 && myItems.get(i).isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void removeType1(){
        ArrayList<TypeSelectionItem> tempItems = (ArrayList<TypeSelectionItem>) getItems().getValue();
        if (tempItems == null) {
            tempItems = new ArrayList<>();
        }
        boolean isRemoved = false;
        // The loop walks backwards so that removing an element does not shift the indices still to
        // be visited.
        for(int i = tempItems.size()-1; i >=0; i--){
            if(tempItems.get(i).getType()==1){
                tempItems.remove(i);
                isRemoved = true;
            }
        }
        // Observers are notified only when something was removed. A null value turns into an empty
        // local list that is never posted.
        if(isRemoved) {
            getItems().postValue(tempItems);
        }
    }

    /**
     * Same pattern as removeType1, applied to type-3 entries.
     */
    public void removeType3(){
        ArrayList<TypeSelectionItem> tempItems = (ArrayList<TypeSelectionItem>) getItems().getValue();
        if (tempItems == null) {
            tempItems = new ArrayList<>();
        }
        boolean isRemoved = false;
        for(int i = tempItems.size()-1; i >= 0 ; i--){
            if(tempItems.get(i).getType()==3){
                tempItems.remove(i);
                isRemoved = true;
            }
        }
        if(isRemoved) {
            getItems().postValue(tempItems);
        }
    }

    /**
     * Same pattern as removeType1, applied to type-2 entries.
     */
    public void removeType2(){
        ArrayList<TypeSelectionItem> tempItems = (ArrayList<TypeSelectionItem>) getItems().getValue();
        if (tempItems == null) {
            tempItems = new ArrayList<>();
        }
        boolean isRemoved = false;
        for(int i = tempItems.size()-1; i >= 0 ; i--){
            if(tempItems.get(i).getType()==2){
                tempItems.remove(i);
                isRemoved = true;
            }
        }
        if(isRemoved) {
            getItems().postValue(tempItems);
        }
    }

    public void selectType1(){
        ArrayList<TypeSelectionItem> tempItems = (ArrayList<TypeSelectionItem>) getItems().getValue();
        if (tempItems == null) {
            tempItems = new ArrayList<>();
        }
        // Holds the index of the first type-1 entry, or -1. Later duplicates are never touched.
        int isFound = -1;
        for(int i = 0; i < tempItems.size(); i++){
            if(tempItems.get(i).getType()==1){
                isFound = i;
                break;
            }
        }
        // Example: for a list holding one selected type-2 entry, nothing is found, so (1, true,
        // null) is appended and the list becomes [2, 1]. Other types are not deselected, so
        // findActiveType(1, list) would then return 2.
        if(isFound!=-1 && tempItems.size()!=0) {
            if(tempItems.size()>0 && isFound!=-1) {
                tempItems.get(isFound).setSelected(true);
                getItems().postValue(tempItems);
            }
        } else {
            tempItems.add(new TypeSelectionItem(1, true, null));
            getItems().postValue(tempItems);
        }
    }

    public void updateType3(){
        // Type 3 follows OfflineDownloadQueueController's current item. If there is one, a type-3 entry is
        // selected or added. If not, all type-3 entries are removed.
        if(kr.co.garmelix.pooqV2.presentation.offline.OfflineDownloadQueueController.INSTANCE.getCurrentItemFlow().getValue()!=null) {
            // If there is a current download item, this follows the same find-or-append steps as
            // selectType1, but for type 3.
            ArrayList<TypeSelectionItem> tempItems = (ArrayList<TypeSelectionItem>) getItems().getValue();
            if (tempItems == null) {
                tempItems = new ArrayList<>();
            }
            int isFound = -1;
            for (int i = 0; i < tempItems.size(); i++) {
                if (tempItems.get(i).getType() == 3) {
                    isFound = i;
                    break;
                }
            }
            if (isFound != -1 && tempItems.size() != 0) {
                if (tempItems.size() > 0 && isFound != -1) {
                    tempItems.get(isFound).setSelected(true);
                    getItems().postValue(tempItems);
                }
            } else {
                tempItems.add(new TypeSelectionItem(3, true, null));
                getItems().postValue(tempItems);
            }
        } else{
            // Removal happens only if some type-3 entry is selected. A list whose type-3 entries
            // are all unselected is left unchanged.
            if(hasSelectedType3()){
                removeType3();
            }
        }
    }

    /**
     * Same find-or-append steps as selectType1, for type 2.
     */
    public void selectType2(){
        ArrayList<TypeSelectionItem> tempItems = (ArrayList<TypeSelectionItem>) getItems().getValue();
        if (tempItems == null) {
            tempItems = new ArrayList<>();
        }
        int isFound = -1;
        for(int i = 0; i < tempItems.size(); i++){
            if(tempItems.get(i).getType()==2){
                isFound = i;
                break;
            }
        }
        if(isFound!=-1 && tempItems.size()!=0) {
            if(tempItems.size()>0 && isFound!=-1) {
                tempItems.get(isFound).setSelected(true);
                getItems().postValue(tempItems);
            }
        } else {
            tempItems.add(new TypeSelectionItem(2, true, null));
            getItems().postValue(tempItems);
        }
    }
}
