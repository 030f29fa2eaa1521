/*
 * Maps this module's three layout resource ids to their generated androidx data binding classes. A
 * layout id is first turned into a local number from 1 to 3 through LAYOUT_IDS. The root view's
 * tag must then equal the expected layout/..._0 string before the binding is built. getLayoutId
 * does the reverse lookup from tag to layout id, and convertBrIdToString gives names to binding
 * ids. collectDependencies adds the base adapters library mapper as a dependency.
 */
package com.priterix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priterix.databinding.FragmentPlayerMobileBindingImpl;
import com.priterix.databinding.ViewPlayerGestureControllerBindingImpl;
import com.priterix.databinding.ViewPlayerNextEpisodeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a local case number. SparseIntArray.get returns 0 for an id not
     * in the table, which is why 0 means unknown and the numbers start at 1.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(3);

    static {
        LAYOUT_IDS.put(LayoutIds.fragment_player_mobile, 1);
        LAYOUT_IDS.put(LayoutIds.view_player_gesture_controller, 2);
        LAYOUT_IDS.put(LayoutIds.view_player_next_episode, 3);
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a known layout, a root view with no tag is an error rather than a null result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1:  {
                    // Example: layoutId LayoutIds.fragment_player_mobile gives case 1, and the tag
                    // must be exactly layout/fragment_player_mobile_0. Any other tag throws
                    // IllegalArgumentException, and the message names the tag that was received.
                    if("layout/fragment_player_mobile_0".equals(tag)) {
                        return new FragmentPlayerMobileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_player_mobile is invalid. Received: " + tag);
                }
                case  2:  {
                    if("layout/view_player_gesture_controller_0".equals(tag)) {
                        return new ViewPlayerGestureControllerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_player_gesture_controller is invalid. Received: " + tag);
                }
                case  3:  {
                    if("layout/view_player_next_episode_0".equals(tag)) {
                        return new ViewPlayerNextEpisodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_player_next_episode is invalid. Received: " + tag);
                }
            }
        }
        // Layout ids not found in LAYOUT_IDS give null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
        // A null or empty array returns null before any lookup is made; otherwise only the first
        // view's tag is checked.
        if(views == null || views.length == 0) {
            return  null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and a tag not in the table both give 0, the same value LAYOUT_IDS uses for an
        // unknown id.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id except 0, which is the only entry.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The lookup tables sit in nested classes, so each is filled only the first time its sKeys is
     * read.
     */
    private abstract static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private abstract static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            // Each key must match the tag string that getDataBinder checks for the same layout;
            // changing one without the other breaks the round trip from tag to binding.
            sKeys.put("layout/fragment_player_mobile_0", LayoutIds.fragment_player_mobile);
            sKeys.put("layout/view_player_gesture_controller_0", LayoutIds.view_player_gesture_controller);
            sKeys.put("layout/view_player_next_episode_0", LayoutIds.view_player_next_episode);
        }
    }
}
