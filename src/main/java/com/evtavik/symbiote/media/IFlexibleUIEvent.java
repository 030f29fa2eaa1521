/*
 * Declares one nested fragment callback interface with four methods over integer lists and maps.
 * No behaviour is defined here.
 */
package com.evtavik.symbiote.media;

import java.util.ArrayList;
import java.util.HashMap;

public interface IFlexibleUIEvent {

    interface IFragmentEvent {
        void requestFlexibleUI(ArrayList<Integer> ll);

        void closeFlexibleVideoLists();

        void setupCheckedListNumber(HashMap<Integer, Integer> listNumbers);

        int multiViewType();
    }
}
