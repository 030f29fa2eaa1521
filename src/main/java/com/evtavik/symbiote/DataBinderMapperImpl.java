/*
 * Connects the app's layout resources to their data binding classes, for the data binding library.
 * The two getDataBinder methods turn a layout resource id into a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. They then read the tag on the root view and use it to pick the
 * binding class, either the default layout or its sw600dp-land variant. getLayoutId works the
 * other way, from a tag string to the resource id, using InnerLayoutIdLookup. convertBrIdToString
 * turns binding variable ids into names using InnerBrLookup, and collectDependencies adds the base
 * adapters mapper to the lookups. All the tables are static and are filled once when their class
 * is initialised; after that they are only read.
 */
package com.evtavik.symbiote;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.databinding.LayoutBaseballPlayerInfoViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutBaseballScoreboardViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutBaseballVersusInfoViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutExpansionBaseballViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutFlexibleMultiViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutFlexibleMultiViewBindingSw600dpLandImpl;
import com.evtavik.symbiote.databinding.LayoutFlexibleVideoListsViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutFlexibleVideoListsViewBindingSw600dpLandImpl;
import com.evtavik.symbiote.databinding.LayoutFlexibleVideoSelectViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutFocusableViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutGame12MultiMediaViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutGame3MultiMediaViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutGame5MultiMediaViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutHelpViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutHmdSelectDialogBindingImpl;
import com.evtavik.symbiote.databinding.LayoutHttpMediaViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutLolPlayerFocusableViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutMediaControlPannelMoreMenuBindingImpl;
import com.evtavik.symbiote.databinding.LayoutMediaControlPannelUiBindingImpl;
import com.evtavik.symbiote.databinding.LayoutMediaControlUiBindingImpl;
import com.evtavik.symbiote.databinding.LayoutMultiMediaActivityBindingImpl;
import com.evtavik.symbiote.databinding.LayoutMultiMediaFragmentBindingImpl;
import com.evtavik.symbiote.databinding.LayoutMusicMultiMediaLandscapeViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutMusicMultiMediaLandscapeViewBindingSw600dpLandImpl;
import com.evtavik.symbiote.databinding.LayoutMusicMultiMediaPortraitView2BindingImpl;
import com.evtavik.symbiote.databinding.LayoutMusicMultiMediaPortraitViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutMusicPortraitFocusableViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutSymMediaActivityBindingImpl;
import com.evtavik.symbiote.databinding.LayoutTimeShiftPannelUiBindingImpl;
import com.evtavik.symbiote.databinding.LayoutTlsMediaViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutTopControlBindingImpl;
import com.evtavik.symbiote.databinding.LayoutUwvMediaFragmentBindingImpl;
import com.evtavik.symbiote.databinding.LayoutVersusBaseballViewBindingImpl;
import com.evtavik.symbiote.databinding.LayoutVrMediaActivityBindingImpl;
import com.evtavik.symbiote.databinding.ViewInningScoreItemBindingImpl;
import com.evtavik.symbiote.databinding.ViewUwvBottomMediaControlUiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method answers with null or 0 instead of throwing when it does not know a layout id or
 * tag. A caller that merges several mappers can then ask the next one. The getDataBinder methods
 * do throw when the layout is known but the view's tag is missing or does not match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local indices run from 1 to 33, one for each layout resource. Zero is left out on purpose,
   * because SparseIntArray.get gives 0 for a key it does not hold, and getDataBinder reads 0 as
   * "not one of our layouts". A new layout needs the next free number, an entry in the static
   * block below, and a matching case in the switch.
   */
  private static final int LAYOUT_LAYOUTBASEBALLPLAYERINFOVIEW = 1;

  private static final int LAYOUT_LAYOUTBASEBALLSCOREBOARDVIEW = 2;

  private static final int LAYOUT_LAYOUTBASEBALLVERSUSINFOVIEW = 3;

  private static final int LAYOUT_LAYOUTEXPANSIONBASEBALLVIEW = 4;

  private static final int LAYOUT_LAYOUTFLEXIBLEMULTIVIEW = 5;

  private static final int LAYOUT_LAYOUTFLEXIBLEVIDEOLISTSVIEW = 6;

  private static final int LAYOUT_LAYOUTFLEXIBLEVIDEOSELECTVIEW = 7;

  private static final int LAYOUT_LAYOUTFOCUSABLEVIEW = 8;

  private static final int LAYOUT_LAYOUTGAME12MULTIMEDIAVIEW = 9;

  private static final int LAYOUT_LAYOUTGAME3MULTIMEDIAVIEW = 10;

  private static final int LAYOUT_LAYOUTGAME5MULTIMEDIAVIEW = 11;

  private static final int LAYOUT_LAYOUTHELPVIEW = 12;

  private static final int LAYOUT_LAYOUTHMDSELECTDIALOG = 13;

  private static final int LAYOUT_LAYOUTHTTPMEDIAVIEW = 14;

  private static final int LAYOUT_LAYOUTLOLPLAYERFOCUSABLEVIEW = 15;

  private static final int LAYOUT_LAYOUTMEDIACONTROLPANNELMOREMENU = 16;

  private static final int LAYOUT_LAYOUTMEDIACONTROLPANNELUI = 17;

  private static final int LAYOUT_LAYOUTMEDIACONTROLUI = 18;

  private static final int LAYOUT_LAYOUTMULTIMEDIAACTIVITY = 19;

  private static final int LAYOUT_LAYOUTMULTIMEDIAFRAGMENT = 20;

  private static final int LAYOUT_LAYOUTMUSICMULTIMEDIALANDSCAPEVIEW = 21;

  private static final int LAYOUT_LAYOUTMUSICMULTIMEDIAPORTRAITVIEW = 22;

  private static final int LAYOUT_LAYOUTMUSICMULTIMEDIAPORTRAITVIEW2 = 23;

  private static final int LAYOUT_LAYOUTMUSICPORTRAITFOCUSABLEVIEW = 24;

  private static final int LAYOUT_LAYOUTSYMMEDIAACTIVITY = 25;

  private static final int LAYOUT_LAYOUTTIMESHIFTPANNELUI = 26;

  private static final int LAYOUT_LAYOUTTLSMEDIAVIEW = 27;

  private static final int LAYOUT_LAYOUTTOPCONTROL = 28;

  private static final int LAYOUT_LAYOUTUWVMEDIAFRAGMENT = 29;

  private static final int LAYOUT_LAYOUTVERSUSBASEBALLVIEW = 30;

  private static final int LAYOUT_LAYOUTVRMEDIAACTIVITY = 31;

  private static final int LAYOUT_VIEWINNINGSCOREITEM = 32;

  private static final int LAYOUT_VIEWUWVBOTTOMMEDIACONTROLUI = 33;

  /**
   * Maps an R.layout resource id to one of the local LAYOUT_ indices above. The capacity of 33
   * equals the number of layouts, so the array never has to grow while the static block fills it.
   * Layouts with a screen-size variant still take one entry here, because both versions share the
   * same resource id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each line adds one resource id paired with its index. If a line is left out, getDataBinder
    // returns null for that layout even though its case is still in the switch. If two resource
    // ids are paired with the same index, they share one switch case and its tag checks.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_baseball_player_info_view, LAYOUT_LAYOUTBASEBALLPLAYERINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_baseball_scoreboard_view, LAYOUT_LAYOUTBASEBALLSCOREBOARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_baseball_versus_info_view, LAYOUT_LAYOUTBASEBALLVERSUSINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_expansion_baseball_view, LAYOUT_LAYOUTEXPANSIONBASEBALLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_flexible_multi_view, LAYOUT_LAYOUTFLEXIBLEMULTIVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_flexible_video_lists_view, LAYOUT_LAYOUTFLEXIBLEVIDEOLISTSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_flexible_video_select_view, LAYOUT_LAYOUTFLEXIBLEVIDEOSELECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_focusable_view, LAYOUT_LAYOUTFOCUSABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_game_12_multi_media_view, LAYOUT_LAYOUTGAME12MULTIMEDIAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_game_3_multi_media_view, LAYOUT_LAYOUTGAME3MULTIMEDIAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_game_5_multi_media_view, LAYOUT_LAYOUTGAME5MULTIMEDIAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_help_view, LAYOUT_LAYOUTHELPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_hmd_select_dialog, LAYOUT_LAYOUTHMDSELECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_http_media_view, LAYOUT_LAYOUTHTTPMEDIAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_lol_player_focusable_view, LAYOUT_LAYOUTLOLPLAYERFOCUSABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_media_control_pannel_more_menu, LAYOUT_LAYOUTMEDIACONTROLPANNELMOREMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_media_control_pannel_ui, LAYOUT_LAYOUTMEDIACONTROLPANNELUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_media_control_ui, LAYOUT_LAYOUTMEDIACONTROLUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_multi_media_activity, LAYOUT_LAYOUTMULTIMEDIAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_multi_media_fragment, LAYOUT_LAYOUTMULTIMEDIAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_music_multi_media_landscape_view, LAYOUT_LAYOUTMUSICMULTIMEDIALANDSCAPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_music_multi_media_portrait_view, LAYOUT_LAYOUTMUSICMULTIMEDIAPORTRAITVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_music_multi_media_portrait_view2, LAYOUT_LAYOUTMUSICMULTIMEDIAPORTRAITVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_music_portrait_focusable_view, LAYOUT_LAYOUTMUSICPORTRAITFOCUSABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_sym_media_activity, LAYOUT_LAYOUTSYMMEDIAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_time_shift_pannel_ui, LAYOUT_LAYOUTTIMESHIFTPANNELUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_tls_media_view, LAYOUT_LAYOUTTLSMEDIAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_top_control, LAYOUT_LAYOUTTOPCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_uwv_media_fragment, LAYOUT_LAYOUTUWVMEDIAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_versus_baseball_view, LAYOUT_LAYOUTVERSUSBASEBALLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.layout_vr_media_activity, LAYOUT_LAYOUTVRMEDIAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.view_inning_score_item, LAYOUT_VIEWINNINGSCOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtavik.symbiote.R.layout.view_uwv_bottom_media_control_ui, LAYOUT_VIEWUWVBOTTOMMEDIACONTROLUI);
  }

  /**
   * Lists other mappers whose layouts and variable ids should also be searched. Here that is only
   * the base adapters mapper from the data binding library, which handles the library's own ids
   * rather than this app's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the name of a binding variable id in InnerBrLookup. SparseArray.get returns null for
   * an id with no entry. For example, 3 gives "scoreOfBottom", while 7 gives null because only ids
   * 0 to 4 are stored.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a layout whose root is a single view. The path is: resource id to local
   * index, then a check that the tag is present, then an exact string match on the tag inside the
   * matching case. The component is passed on unchanged to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Returns 0 when layoutId is not one of this app's layouts, for example a layout that belongs
    // to a library module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only indices from 1 upward are handled. An unknown layout skips the tag checks and ends at
    // the final return null.
    if(localizedLayoutId > 0) {
      // The tag tells which resource folder the view was inflated from, so without it there is no
      // way to choose among variants. A missing tag on a known layout is treated as an error
      // rather than as "not ours".
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case tests the tag against fixed strings of the form folder/layoutname_0. It calls
      // equals on the string literal, so a tag object that is not a String does not fail here. It
      // simply does not match and reaches the IllegalArgumentException, which shows the tag it
      // actually received.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTBASEBALLPLAYERINFOVIEW: {
          if ("layout/layout_baseball_player_info_view_0".equals(tag)) {
            return new LayoutBaseballPlayerInfoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_baseball_player_info_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASEBALLSCOREBOARDVIEW: {
          if ("layout/layout_baseball_scoreboard_view_0".equals(tag)) {
            return new LayoutBaseballScoreboardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_baseball_scoreboard_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASEBALLVERSUSINFOVIEW: {
          if ("layout/layout_baseball_versus_info_view_0".equals(tag)) {
            return new LayoutBaseballVersusInfoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_baseball_versus_info_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXPANSIONBASEBALLVIEW: {
          if ("layout/layout_expansion_baseball_view_0".equals(tag)) {
            return new LayoutExpansionBaseballViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_expansion_baseball_view is invalid. Received: " + tag);
        }
        // This layout has two versions. A view inflated from the plain layout folder gets
        // LayoutFlexibleMultiViewBindingImpl, and one from layout-sw600dp-land gets the
        // Sw600dpLand class. Both arrive here with the same resource id, so only the tag tells
        // them apart.
        case  LAYOUT_LAYOUTFLEXIBLEMULTIVIEW: {
          if ("layout/layout_flexible_multi_view_0".equals(tag)) {
            return new LayoutFlexibleMultiViewBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/layout_flexible_multi_view_0".equals(tag)) {
            return new LayoutFlexibleMultiViewBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_flexible_multi_view is invalid. Received: " + tag);
        }
        // The sw600dp-land tag is checked first here, while the previous case checked the plain
        // tag first. The order does not matter, because each test is an exact match and at most
        // one can succeed.
        case  LAYOUT_LAYOUTFLEXIBLEVIDEOLISTSVIEW: {
          if ("layout-sw600dp-land/layout_flexible_video_lists_view_0".equals(tag)) {
            return new LayoutFlexibleVideoListsViewBindingSw600dpLandImpl(component, view);
          }
          if ("layout/layout_flexible_video_lists_view_0".equals(tag)) {
            return new LayoutFlexibleVideoListsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_flexible_video_lists_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLEXIBLEVIDEOSELECTVIEW: {
          if ("layout/layout_flexible_video_select_view_0".equals(tag)) {
            return new LayoutFlexibleVideoSelectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_flexible_video_select_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFOCUSABLEVIEW: {
          if ("layout/layout_focusable_view_0".equals(tag)) {
            return new LayoutFocusableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_focusable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGAME12MULTIMEDIAVIEW: {
          if ("layout/layout_game_12_multi_media_view_0".equals(tag)) {
            return new LayoutGame12MultiMediaViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_12_multi_media_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGAME3MULTIMEDIAVIEW: {
          if ("layout/layout_game_3_multi_media_view_0".equals(tag)) {
            return new LayoutGame3MultiMediaViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_3_multi_media_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGAME5MULTIMEDIAVIEW: {
          if ("layout/layout_game_5_multi_media_view_0".equals(tag)) {
            return new LayoutGame5MultiMediaViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_5_multi_media_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHELPVIEW: {
          if ("layout/layout_help_view_0".equals(tag)) {
            return new LayoutHelpViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_help_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHMDSELECTDIALOG: {
          if ("layout/layout_hmd_select_dialog_0".equals(tag)) {
            return new LayoutHmdSelectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hmd_select_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHTTPMEDIAVIEW: {
          if ("layout/layout_http_media_view_0".equals(tag)) {
            return new LayoutHttpMediaViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_http_media_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOLPLAYERFOCUSABLEVIEW: {
          if ("layout/layout_lol_player_focusable_view_0".equals(tag)) {
            return new LayoutLolPlayerFocusableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lol_player_focusable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEDIACONTROLPANNELMOREMENU: {
          if ("layout/layout_media_control_pannel_more_menu_0".equals(tag)) {
            return new LayoutMediaControlPannelMoreMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_media_control_pannel_more_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEDIACONTROLPANNELUI: {
          if ("layout/layout_media_control_pannel_ui_0".equals(tag)) {
            return new LayoutMediaControlPannelUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_media_control_pannel_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEDIACONTROLUI: {
          if ("layout/layout_media_control_ui_0".equals(tag)) {
            return new LayoutMediaControlUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_media_control_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMULTIMEDIAACTIVITY: {
          if ("layout/layout_multi_media_activity_0".equals(tag)) {
            return new LayoutMultiMediaActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multi_media_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMULTIMEDIAFRAGMENT: {
          if ("layout/layout_multi_media_fragment_0".equals(tag)) {
            return new LayoutMultiMediaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multi_media_fragment is invalid. Received: " + tag);
        }
        // Another layout with two versions: a sw600dp-land tag gives the Sw600dpLand binding and a
        // plain layout tag gives the default one. Any other tag, including one for a different
        // layout, throws an exception naming this layout.
        case  LAYOUT_LAYOUTMUSICMULTIMEDIALANDSCAPEVIEW: {
          if ("layout-sw600dp-land/layout_music_multi_media_landscape_view_0".equals(tag)) {
            return new LayoutMusicMultiMediaLandscapeViewBindingSw600dpLandImpl(component, view);
          }
          if ("layout/layout_music_multi_media_landscape_view_0".equals(tag)) {
            return new LayoutMusicMultiMediaLandscapeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_music_multi_media_landscape_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMUSICMULTIMEDIAPORTRAITVIEW: {
          if ("layout/layout_music_multi_media_portrait_view_0".equals(tag)) {
            return new LayoutMusicMultiMediaPortraitViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_music_multi_media_portrait_view is invalid. Received: " + tag);
        }
        // This layout is separate from the portrait view layout just above, even though the names
        // differ only by the trailing 2. It has its own resource id, local index and tag string,
        // and its _0 suffix comes after the 2.
        case  LAYOUT_LAYOUTMUSICMULTIMEDIAPORTRAITVIEW2: {
          if ("layout/layout_music_multi_media_portrait_view2_0".equals(tag)) {
            return new LayoutMusicMultiMediaPortraitView2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_music_multi_media_portrait_view2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMUSICPORTRAITFOCUSABLEVIEW: {
          if ("layout/layout_music_portrait_focusable_view_0".equals(tag)) {
            return new LayoutMusicPortraitFocusableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_music_portrait_focusable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSYMMEDIAACTIVITY: {
          if ("layout/layout_sym_media_activity_0".equals(tag)) {
            return new LayoutSymMediaActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sym_media_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTIMESHIFTPANNELUI: {
          if ("layout/layout_time_shift_pannel_ui_0".equals(tag)) {
            return new LayoutTimeShiftPannelUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_time_shift_pannel_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTLSMEDIAVIEW: {
          if ("layout/layout_tls_media_view_0".equals(tag)) {
            return new LayoutTlsMediaViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tls_media_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPCONTROL: {
          if ("layout/layout_top_control_0".equals(tag)) {
            return new LayoutTopControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top_control is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUWVMEDIAFRAGMENT: {
          if ("layout/layout_uwv_media_fragment_0".equals(tag)) {
            return new LayoutUwvMediaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_uwv_media_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVERSUSBASEBALLVIEW: {
          if ("layout/layout_versus_baseball_view_0".equals(tag)) {
            return new LayoutVersusBaseballViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_versus_baseball_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVRMEDIAACTIVITY: {
          if ("layout/layout_vr_media_activity_0".equals(tag)) {
            return new LayoutVrMediaActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vr_media_activity is invalid. Received: " + tag);
        }
        // The last two layouts have names that begin with view_ instead of layout_. Their tag
        // strings still start with the folder prefix layout/.
        case  LAYOUT_VIEWINNINGSCOREITEM: {
          if ("layout/view_inning_score_item_0".equals(tag)) {
            return new ViewInningScoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_inning_score_item is invalid. Received: " + tag);
        }
        // This is the last case. A local index with no case here, for example one added to the
        // lookup without a matching case, ends at return null.
        case  LAYOUT_VIEWUWVBOTTOMMEDIACONTROLUI: {
          if ("layout/view_uwv_bottom_media_control_ui_0".equals(tag)) {
            return new ViewUwvBottomMediaControlUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_uwv_bottom_media_control_ui is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known
    // index either returns a binding or throws inside its case.
    return null;
  }

  /**
   * Turns a view tag back into its layout resource id, the reverse of the tag check in
   * getDataBinder. Both tag variants of one layout give the same id. An unknown or null tag gives
   * 0, so callers can tell "not found" apart from any real resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 right away on a null tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for a tag that is not in the table. The check against null comes
    // before the value is unboxed to int, which would otherwise throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The version for layouts whose binding covers several root views. The tag is read from the
   * first view only, and the resource id goes through the same local index lookup as the
   * single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so it cannot throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is looked at. The tags on the other views in the array are never checked
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout id with a non-null tag still reaches the final
      // return null. If that tag is null, the method throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Holds the binding variable names, indexed by the variable ids that data binding expressions
   * use. It is a nested holder class, so the JVM fills its table only when convertBrIdToString
   * first uses it. Classes that use only layout lookups never pay for it.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 5 matches the five entries put below, ids 0 to 4.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is the name the data binding library uses to mean all variables. The other ids are
      // the app's variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "customData");
      sKeys.put(2, "owner");
      sKeys.put(3, "scoreOfBottom");
      sKeys.put(4, "scoreOfTop");
    }
  }

  /**
   * Maps every tag string that getDataBinder accepts to its layout resource id. This holder class
   * is also lazy, and is first filled when getLayoutId is called. The capacity of 36 is the 33
   * layouts plus three more entries, one for each sw600dp-land variant.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Every tag key here must be exactly the same as the string that getDataBinder compares for
      // the same layout. If the two drift apart, getLayoutId and getDataBinder will disagree about
      // which tags are valid.
      sKeys.put("layout/layout_baseball_player_info_view_0", com.evtavik.symbiote.R.layout.layout_baseball_player_info_view);
      sKeys.put("layout/layout_baseball_scoreboard_view_0", com.evtavik.symbiote.R.layout.layout_baseball_scoreboard_view);
      sKeys.put("layout/layout_baseball_versus_info_view_0", com.evtavik.symbiote.R.layout.layout_baseball_versus_info_view);
      sKeys.put("layout/layout_expansion_baseball_view_0", com.evtavik.symbiote.R.layout.layout_expansion_baseball_view);
      sKeys.put("layout/layout_flexible_multi_view_0", com.evtavik.symbiote.R.layout.layout_flexible_multi_view);
      // Both tags of the flexible multi view map to the same resource id. So getLayoutId cannot
      // tell which variant a tag came from; only getDataBinder uses the difference, when it picks
      // the binding class.
      sKeys.put("layout-sw600dp-land/layout_flexible_multi_view_0", com.evtavik.symbiote.R.layout.layout_flexible_multi_view);
      // Listed in the same order as in getDataBinder, with sw600dp-land first. The order has no
      // effect on a HashMap, where each key stays unique.
      sKeys.put("layout-sw600dp-land/layout_flexible_video_lists_view_0", com.evtavik.symbiote.R.layout.layout_flexible_video_lists_view);
      sKeys.put("layout/layout_flexible_video_lists_view_0", com.evtavik.symbiote.R.layout.layout_flexible_video_lists_view);
      sKeys.put("layout/layout_flexible_video_select_view_0", com.evtavik.symbiote.R.layout.layout_flexible_video_select_view);
      sKeys.put("layout/layout_focusable_view_0", com.evtavik.symbiote.R.layout.layout_focusable_view);
      sKeys.put("layout/layout_game_12_multi_media_view_0", com.evtavik.symbiote.R.layout.layout_game_12_multi_media_view);
      sKeys.put("layout/layout_game_3_multi_media_view_0", com.evtavik.symbiote.R.layout.layout_game_3_multi_media_view);
      sKeys.put("layout/layout_game_5_multi_media_view_0", com.evtavik.symbiote.R.layout.layout_game_5_multi_media_view);
      sKeys.put("layout/layout_help_view_0", com.evtavik.symbiote.R.layout.layout_help_view);
      sKeys.put("layout/layout_hmd_select_dialog_0", com.evtavik.symbiote.R.layout.layout_hmd_select_dialog);
      sKeys.put("layout/layout_http_media_view_0", com.evtavik.symbiote.R.layout.layout_http_media_view);
      sKeys.put("layout/layout_lol_player_focusable_view_0", com.evtavik.symbiote.R.layout.layout_lol_player_focusable_view);
      sKeys.put("layout/layout_media_control_pannel_more_menu_0", com.evtavik.symbiote.R.layout.layout_media_control_pannel_more_menu);
      sKeys.put("layout/layout_media_control_pannel_ui_0", com.evtavik.symbiote.R.layout.layout_media_control_pannel_ui);
      sKeys.put("layout/layout_media_control_ui_0", com.evtavik.symbiote.R.layout.layout_media_control_ui);
      sKeys.put("layout/layout_multi_media_activity_0", com.evtavik.symbiote.R.layout.layout_multi_media_activity);
      sKeys.put("layout/layout_multi_media_fragment_0", com.evtavik.symbiote.R.layout.layout_multi_media_fragment);
      // The third and last layout with a sw600dp-land variant. Its two entries make up the
      // remaining two of the 36.
      sKeys.put("layout-sw600dp-land/layout_music_multi_media_landscape_view_0", com.evtavik.symbiote.R.layout.layout_music_multi_media_landscape_view);
      sKeys.put("layout/layout_music_multi_media_landscape_view_0", com.evtavik.symbiote.R.layout.layout_music_multi_media_landscape_view);
      sKeys.put("layout/layout_music_multi_media_portrait_view_0", com.evtavik.symbiote.R.layout.layout_music_multi_media_portrait_view);
      sKeys.put("layout/layout_music_multi_media_portrait_view2_0", com.evtavik.symbiote.R.layout.layout_music_multi_media_portrait_view2);
      sKeys.put("layout/layout_music_portrait_focusable_view_0", com.evtavik.symbiote.R.layout.layout_music_portrait_focusable_view);
      sKeys.put("layout/layout_sym_media_activity_0", com.evtavik.symbiote.R.layout.layout_sym_media_activity);
      sKeys.put("layout/layout_time_shift_pannel_ui_0", com.evtavik.symbiote.R.layout.layout_time_shift_pannel_ui);
      sKeys.put("layout/layout_tls_media_view_0", com.evtavik.symbiote.R.layout.layout_tls_media_view);
      sKeys.put("layout/layout_top_control_0", com.evtavik.symbiote.R.layout.layout_top_control);
      sKeys.put("layout/layout_uwv_media_fragment_0", com.evtavik.symbiote.R.layout.layout_uwv_media_fragment);
      sKeys.put("layout/layout_versus_baseball_view_0", com.evtavik.symbiote.R.layout.layout_versus_baseball_view);
      sKeys.put("layout/layout_vr_media_activity_0", com.evtavik.symbiote.R.layout.layout_vr_media_activity);
      sKeys.put("layout/view_inning_score_item_0", com.evtavik.symbiote.R.layout.view_inning_score_item);
      // The last entry. A new layout needs a line here as well as its index, its lookup entry and
      // its switch case, or getLayoutId will return 0 for its tag.
      sKeys.put("layout/view_uwv_bottom_media_control_ui_0", com.evtavik.symbiote.R.layout.view_uwv_bottom_media_control_ui);
    }
  }
}
