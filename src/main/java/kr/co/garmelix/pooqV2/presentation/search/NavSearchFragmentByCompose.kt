/*
 * Hosts the compose search home inside a fragment. Arguments are read once in onCreateView to pick
 * the starting screen and to post an initial keyword or tag search to the view model; then
 * SearchHomeView is rendered, and its callbacks send navigation back through this fragment. A tag
 * search makes a round trip through TagSearchActivityByCompose via an activity-result launcher,
 * and the returned index and list are stored in fields and posted again. The host activity calls
 * the public methods for back handling, keyboard visibility and tab bar logging, which all forward
 * to the view model. An Otto bus registration made in onCreateView and dropped in onDestroyView
 * forwards one string action.
 */
package kr.co.garmelix.pooqV2.presentation.search

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider

import com.squareup.otto.Subscribe
import com.quarania.search.SearchHomeScreens
import com.quarania.search.SearchMainScreens
import com.quarania.search.view.SearchHomeView
import com.quarania.search.viewmodel.ExternalOperation
import com.quarania.search.viewmodel.SearchViewModel
import com.quarania.search.viewmodel.SearchViewModelFactory
import com.quarania.search.viewmodel.TagSearchEntryPath
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvuicomponent.util.calculateWindowSizeClass
import com.quarania.wvuicomponent.view.common.getComposeViewToSupportAndroidFragment

import kotlinx.coroutines.Job

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.navigation.list.ViewMoreListFragment
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions
import kr.co.garmelix.pooqV2.utils.BundleCompat
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider

class NavSearchFragmentByCompose : Fragment() {

  /**
   * Set from the "searchBackButtonVisible" argument in initData, which runs before the compose
   * content reads it.
   */
  private var backButtonVisible = false

  /**
   * Created on first use, which is initData inside onCreateView. ViewModelProvider returns the
   * instance already held by this fragment's store, so the factory and its fresh, empty
   * SavedStateHandle only matter the first time.
   */
  private val viewModel: SearchViewModel by lazy {
    ViewModelProvider(
      this,
      SearchViewModelFactory(SavedStateHandle()),
    )[SearchViewModel::class.java]
  }

  // screen the search home starts on
  private var mainScreens = SearchMainScreens.Popular

  // cleared when the arguments already open a result screen
  private var initialScreenPending = true
  /**
   * -1 means no tag is selected; initData only opens the tag result screen for values above -1.
   */
  private var tagTabIndex: Int = -1
  private var tags: ArrayList<TagModel> = ArrayList()

  /**
   * Registered in a property initializer so the launcher exists before the fragment is created, as
   * the Activity Result API requires. The result code is not checked, and a result with no data
   * Intent is ignored.
   */
  private val tagSearchLauncher =
    registerForActivityResult(
      ActivityResultContracts.StartActivityForResult(),
    ) { result: ActivityResult ->
      result.data?.let { handleTagResult(it) }
    }

  // ------------------------------------------------------------------ //
  //  Life-cycle
  // ------------------------------------------------------------------ //

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Paired with the unregister in onDestroyView, so each created view holds exactly one
    // registration.
    BusProvider.getBus().register(this)
    // Must run before the compose lambda below, which reads mainScreens, backButtonVisible and
    // initialScreenPending.
    initData()
    return getComposeViewToSupportAndroidFragment(requireContext()) {
      val windowInfo = calculateWindowSizeClass(requireActivity())
      SearchHomeView(
        modifier = Modifier.padding(top = 0.dp).fillMaxSize(),
        windowSizeClass = windowInfo,
        viewModelStoreOwner = this,
        screens = mainScreens,
        isBackButtonVisible = backButtonVisible,
        isFirstKeyboardShown = initialScreenPending,
        onFinish = { activity?.finish() },
        onLengthLimit = {
          activity?.let {
            // The 50 is the format argument placed into the length-limit message.
            Utils.showPositiveDialogWithTitle(
              it,
              getString(R.string.input_max_length_alert_title),
              getString(R.string.input_max_length_alert_msg, 50),
              getString(R.string.str_ok),
              null,
            )
          }
        },
        onViewMoreByDeepLink = { keyword, multiSectionModel ->
          val target = multiSectionModel.getOnViewMore() ?: multiSectionModel.getOnMoveTabEvent()
          DebugLogger.logDebug("NewNavSearchFragment", "event : $target")
          var navigated = false
          if (target != null) {
            // Sections whose title equals the localized editor-pick string open the theme result
            // screen, whatever their content type.
            if (getString(R.string.str_editorpick) == multiSectionModel.title) {
              navigated = true
              showFragment(
                SearchResultThemeFragment.newInstance(
                  multiSectionModel.title,
                  keyword,
                ),
              )
            } else if (TextUtils.equals(multiSectionModel.contentType, "theme") &&
              !DeepLinkHandler.handleCaptvpooqUrl(activity, target.url, false)
            ) {
              // Reached only for "theme" sections whose URL the deep link handler did not consume;
              // that URL is then loaded as a view-more list. The lambda returns false when there
              // is no target or neither branch matched.
              navigated = true
              showFragment(
                ViewMoreListFragment.newInstance(
                  requestUrl = target.url,
                ),
              )
            }
          }
          navigated
        },
        onMoveToTagSearch = { i, tagModelList ->
          context?.let {
            // Stored before the Intent is built because the extras below read these fields.
            tagTabIndex = i
            this@NavSearchFragmentByCompose.tags = tagModelList
            tagSearchLauncher.launch(
              Intent(it, TagSearchActivityByCompose::class.java).apply {
                // The outgoing keys are "tagId" and "tagList", while the result and initData read
                // "tagTabIdx" and "tags".
                putExtra(
                  "args",
                  bundleOf().apply {
                    putInt("tagId", tagTabIndex)
                    putParcelableArrayList("tagList", this@NavSearchFragmentByCompose.tags)
                  },
                )
                this.action = DeepLinkHandler.intentActionStart
              },
            )
          }
        },
        onMoveByDeepLink = { deepLinkUrl ->
          activity?.let {
            // The handler's boolean result is not used here.
            DeepLinkHandler.handleCaptvpooqUrl(it, deepLinkUrl, false)
          }
        },
      )
    }
  }

  override fun onDestroyView() {
    // Unregisters before super so no bus event reaches a fragment whose view is being torn down.
    BusProvider.getBus().unregister(this)
    super.onDestroyView()
  }

  // ------------------------------------------------------------------ //
  //  Public API
  // ------------------------------------------------------------------ //

  fun popSearchBackStack(): Job = viewModel.postSearchPopBackStack()

  /**
   * True only while the view model reports the Main home screen.
   */
  fun isMainScreen(): Boolean = viewModel.currentSearchHomeScreens == SearchHomeScreens.Main

  // Tag-search 진입
  fun handleTagResult(intent: Intent) {
    // A missing index becomes -1 and a missing list becomes empty, overwriting the values stored
    // at launch.
    tagTabIndex = intent.getIntExtra("tagTabIdx", -1)
    tags = intent.getParcelableArrayListExtra("tags") ?: ArrayList()
    // Unlike initData, no entryPath is passed here.
    viewModel.postOperateByExternal(
      ExternalOperation.TagSearchResult(
        bundle =
          bundleOf().apply {
            putInt("tagTabIdx", tagTabIndex)
            putParcelableArrayList("tags", tags)
          },
      ),
    )
  }

  fun handleBack() {
    val currentState = viewModel.currentSearchHomeScreens

    // On the Main screen, back refreshes the search view instead of popping; on any other screen
    // it pops one step.
    if (currentState == SearchHomeScreens.Main) {
      viewModel.postOperateByExternal(ExternalOperation.RefreshSearchView)
    } else {
      viewModel.postSearchPopBackStack()
    }
  }

  // 하단 탭바 이벤트 로그
  fun sendTabBarEventLog(id: Int) {
    // Unmapped ids give null, which is still posted.
    val logId =
      when (id) {
        R.id.navigation_home -> "GN51"
        R.id.navigation_live -> "GN55"
        R.id.navigation_my -> "GN53"
        else -> null
      }
    viewModel.postOperateByExternal(ExternalOperation.SendSearchTabBarEventLog(logId))
  }

  /**
   * Showing the keyboard also leaves fullscreen, but only when the host is NavigationHomeActivity;
   * hiding only updates the view model.
   */
  fun setImeVisible(isShow: Boolean) {
    if (isShow) {
      activity?.let {
        (it as? NavigationHomeActivity)?.setFullscreen(false)
      }
      viewModel.postIMEVisibility(true)
    } else {
      viewModel.postIMEVisibility(false)
    }
  }

  // 관련 태그 결과 화면
  @Subscribe
  fun onBusEvent(action: String) {
    // Any other string posted on the bus is ignored.
    if (action == "ACTION_SEARCH_NAVIGATE_TO_TAG_RESULT") {
      viewModel.postSearchNavigation(SearchMainScreens.TagResult())
    }
  }

  // ------------------------------------------------------------------ //
  //  Helpers
  // ------------------------------------------------------------------ //

  private fun showFragment(fragment: Fragment) {
    // Only two host types are handled; under any other activity nothing is shown.
    when (val context = requireActivity()) {
      is NavigationHomeActivity -> {
        context.navigateToFragment(fragment, R.id.fragment_navigation_detail_list)
      }

      is SearchActivityByCompose -> {
        val fragmentManager = context.supportFragmentManager
        // Added into frame_lay under the tag "searchResult", with no back stack entry.
        FragmentTransactions.addFragmentWithoutBackStack(
          fragmentManager,
          fragment,
          R.id.frame_lay,
          "searchResult",
        )
      }

      else -> Unit
    }
  }

  /**
   * A non-empty keyword takes precedence, and the tag bundle is read only when there is no
   * keyword. With no arguments, every field keeps its default and the screen stays Popular.
   */
  private fun initData() {
    val args = arguments
    if (args != null) {
      backButtonVisible = args.getBoolean("searchBackButtonVisible", false)
      // A missing keyword becomes "", so it takes the tag branch.
      val keyword = args.getString("keyword") ?: ""
      if (keyword.isNotEmpty()) {
        mainScreens = SearchMainScreens.KeywordResult
        viewModel.postOperateByExternal(
          ExternalOperation.KeywordSearchResult(
            bundle =
              bundleOf().apply {
                putString("keyword", keyword)
              },
          ),
        )
        // Cleared so the compose view is not told to show the keyboard first when it opens on a
        // result screen.
        initialScreenPending = false
      } else {
        val tagArgs = args.getBundle("args")
        if (tagArgs != null) {
          with(tagArgs) {
            tagTabIndex = getInt("tagTabIdx", -1)
            tags =
              BundleCompat.getParcelableArrayListCompat(
                this,
                "tags",
                TagModel::class.java,
              ) ?: ArrayList()

            // Both parts are required. For example, tagTabIdx 0 with one tag opens TagResult, but
            // -1 or an empty list leaves Popular and initialScreenPending true.
            if (tagTabIndex > -1 && tags.isNotEmpty()) {
              mainScreens = SearchMainScreens.TagResult
              viewModel.postOperateByExternal(
                ExternalOperation.TagSearchResult(
                  entryPath = TagSearchEntryPath.Click,
                  bundle =
                    bundleOf().apply {
                      putInt("tagTabIdx", tagTabIndex)
                      putParcelableArrayList("tags", tags)
                    },
                ),
              )
              initialScreenPending = false
            }
          }
        }
      }
    }
  }

  // ------------------------------------------------------------------ //
  //  Companion
  // ------------------------------------------------------------------ //

  companion object {
    /**
     * Builds the arguments that initData reads. An empty keyword is left out, so initData falls
     * through to the tag bundle, while the back button flag is always written.
     */
    fun newInstance(
      keyword: String? = null,
      tagParam: Bundle? = null,
      backButtonVisible: Boolean = false,
    ): NavSearchFragmentByCompose {
      val fragment = NavSearchFragmentByCompose()
      val args =
        bundleOf().apply {
          if (!keyword.isNullOrEmpty()) {
            putString("keyword", keyword)
          }
          if (tagParam != null) {
            putBundle("args", tagParam)
          }
          putBoolean("searchBackButtonVisible", backButtonVisible)
        }
      fragment.arguments = args
      return fragment
    }
  }
}
