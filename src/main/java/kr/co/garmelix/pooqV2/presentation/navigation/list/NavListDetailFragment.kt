/*
 * Shows a list screen built from a ListJsonDto that is either passed in the arguments or loaded
 * from a url taken from an EventListDto or a search url. setupViews picks the source. loadList
 * requests the JSON through ListViewModel, parses it with Gson, puts headerCell first on the first
 * page and passes the result to bindListJson. bindListJson either hands the cells to the child
 * already in frame_content or chooses a new child by subType, then binds the app bar header once.
 * A login started from the zzim button comes back as request 101, which clears binding.item and
 * reloads targetPath.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.list

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import kotlin.math.abs
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.EventMgr
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto
import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto
import kr.co.garmelix.pooqV2.databinding.FragmentDetaillistBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.baseball.list.ListBaseballFragment
import kr.co.garmelix.pooqV2.presentation.baseball.rank.BaseballRankFragment
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationBaseFragment
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment
import kr.co.garmelix.pooqV2.remote.model.EventListDto
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.Logger
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventLogger
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class NavListDetailFragment : NavigationBaseFragment() {
    companion object {
        /**
         * Argument keys read back in initData, so the factory methods and initData must use the
         * same strings.
         */
        private const val EVENT_DTO_KEY = "eventDto"
        private const val SEARCH_URL_KEY = "search_url"
        private const val LIST_JSON_DTO_KEY = "list_json_dto"

        fun newInstance(listJsonDto: ListJsonDto): NavListDetailFragment {
            val fragment = NavListDetailFragment()
            fragment.arguments = Bundle().apply { putParcelable(LIST_JSON_DTO_KEY, listJsonDto) }
            return fragment
        }

        fun newInstanceFromEvent(eventListDto: EventListDto): NavListDetailFragment {
            val fragment = NavListDetailFragment()
            fragment.arguments = Bundle().apply { putParcelable(EVENT_DTO_KEY, eventListDto) }
            return fragment
        }

        // Adds the filter parameters and the offset to the url and returns it without its "http://" or "https://" prefix
        fun buildUrl(offset: Int, urlFront: String, filterItemListDtos: Array<FilterItemListDto?>?): String {
            // toHttpUrlOrNull only parses absolute http(s) urls, so a bare host/path gets a scheme
            // before parsing; the scheme is stripped again at the end.
            var tempUrl = urlFront
            if (!tempUrl.startsWith("http"))
                tempUrl = "http://$tempUrl"

            if (filterItemListDtos != null && filterItemListDtos.isNotEmpty()) {
                try {
                    // If parsing fails this is null and the !! below throws. tempUrl is assigned
                    // only after the loop, so any exception keeps the url without any filter
                    // parameters.
                    var httpUrl = tempUrl.toHttpUrlOrNull()

                    filterItemListDtos.forEach { item ->
                        if (item == null || item.apiParameters.isEmpty()) return@forEach

                        // apiParameters holds pairs such as "genre=01&sort=new", and each pair
                        // becomes its own query parameter. For example, buildUrl(20, "host/list",
                        // [that filter]) returns "host/list?genre=01&sort=new&offset=20".
                        item.apiParameters.split("&".toRegex()).toTypedArray().forEach { query ->
                            if (!TextUtils.isEmpty(query)) {
                                val strings = query.split("=".toRegex()).toTypedArray()
                                httpUrl = httpUrl!!.newBuilder().addQueryParameter(strings[0], strings[1]).build()
                            }
                        }
                    }
                    tempUrl = httpUrl.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // An offset of zero or less adds no offset parameter, so the first page url carries
            // only the filters.
            if (offset > 0) {
                try {
                    var httpUrl = tempUrl.toHttpUrlOrNull()
                    httpUrl = httpUrl!!.newBuilder().addQueryParameter("offset", offset.toString()).build()
                    tempUrl = httpUrl.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (tempUrl.startsWith("http"))
                tempUrl = tempUrl.substringAfter("://")

            return tempUrl
        }
    }

    private val tag = DebugLogger.tagFor(NavListDetailFragment::class.java)

    /**
     * Created on first use and scoped to this fragment, so it survives configuration changes along
     * with the requests it holds.
     */
    private val viewModel: ListViewModel by lazy { ViewModelProvider(this).get(ListViewModel::class.java) }
    private lateinit var binding: FragmentDetaillistBinding
    private var listJsonDto: ListJsonDto? = null
    private var eventListDto: EventListDto? = null
    private var searchUrl: String? = null
    /**
     * True when the view is rebuilt from saved state. It makes bindListJson replace the child
     * instead of feeding cells to a restored child, and bindListJson resets it after the
     * replacement.
     */
    private var stateRetained: Boolean = false
    /**
     * One-shot flag set from outside. It is consumed the next time the zzim header button is bound
     * and shows a register or delete toast based on its new state.
     */
    private var zzimToastPending: Boolean = false
    /**
     * When set, this cell is put first on the first page (offset 0), and it selects
     * ListNormalFragment for general and editor pick lists.
     */
    var headerCell: CelllistDto? = null

    /**
     * offset and limit are read back from the query of each requested url in loadList. limit falls
     * back to 20 when the url has none.
     */
    private var offset: Int = 0
    private var limit: Int = 20
    /**
     * Url without its scheme that loadList reloads and showWebView opens.
     */
    private var targetPath: String? = null
    private var addCommonParams: Boolean = true
    private var addCredential: Boolean = true
    private var fromSearchUrl: Boolean = false
    private var showAppBar: Boolean = true

    /**
     * Runs before the view exists, so it only reads arguments and derives fields that setupViews
     * and bindListJson use later.
     */
    override fun initData() {
        arguments?.let {
            eventListDto = it.getParcelable(EVENT_DTO_KEY)
            searchUrl = it.getString(SEARCH_URL_KEY)
            listJsonDto = it.getParcelable(LIST_JSON_DTO_KEY)
            listJsonDto?.let { dto ->
                dto.targetUrl?.let { url ->
                    try {
                        showAppBar = false
                        targetPath = url.split("://")[1]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug("onActivityResult requestCode === $requestCode , resultCode ==$resultCode")

        // The result is forwarded to the child in frame_content, if there is one, so it can handle
        // its own requests.
        childFragmentManager.findFragmentById(R.id.frame_content)?.onActivityResult(requestCode, resultCode, data)

        // 101 is the request code of the LoginActivity started from the zzim button. Clearing
        // binding.item lets bindListJson bind the header again, with the zzim state of the
        // signed-in user.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            binding.item = null
            loadList(targetPath, addCredential, addCommonParams)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_detaillist
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Top padding keeps the content below the status bar, but only inside
        // NavigationHomeActivity and only while the app bar is shown.
        if (activity is NavigationHomeActivity && showAppBar) {
            binding.coordinatorLayout.setPadding(0, Utils.getStatusBarHeight(context), 0, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated to set stateRetained, because a restored child may hold views
        // that no longer match fresh data.
        outState.putBoolean("state_retain", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        savedInstanceState?.let {
            if (it.getBoolean("state_retain")) stateRetained = true
        }
        setupViews()
    }

    /**
     * A given ListJsonDto is bound without a network request. Otherwise the url and flags come
     * from the event DTO, or else from searchUrl, and loadList returns early if neither gave a
     * path.
     */
    private fun setupViews() {
        fromSearchUrl = false
        with(listJsonDto) {
            this?.let {
                bindListJson(it)
            } ?: run {
                eventListDto?.let {
                    targetPath = it.url
                    addCommonParams = it.isAddCommonParams()
                    addCredential = it.isAddCredential()
                } ?: searchUrl?.let {
                    targetPath = searchUrl
                    fromSearchUrl = true
                }
                loadList(targetPath, addCredential, addCommonParams)
            }
        }
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Called for the dto from the arguments and for each loaded page. It adds to a live child when
     * it can and builds a new child only when there is none or the state was restored.
     */
    private fun bindListJson(listJsonDto: ListJsonDto) {
        try {
            var replaceFragmentToChild = false
            val fragment = childFragmentManager.findFragmentById(R.id.frame_content)
            // Only ListNormalFragment and ListBaseballFragment take new cells. Any other live
            // child is left as it is and gets no data.
            if (fragment != null && !stateRetained) {
                //Fragment is alive add items
                when (fragment) {
                    is ListNormalFragment -> fragment.setCellList(listJsonDto.cellToplist.celllist)
                    is ListBaseballFragment -> fragment.showCellList(listJsonDto.cellToplist)
                }
            } else {
                //the fragment is not created or the saved state was restored - addFragment
                replaceFragmentToChild = true
            }

            if (replaceFragmentToChild) {
                this.listJsonDto = listJsonDto
                stateRetained = false
                when {
                    // General and editor pick lists need a cellToplist. Without one, these
                    // subTypes match no branch and no child is added.
                    listJsonDto.cellToplist != null && (TextUtils.equals(listJsonDto.subType, "general_list") || TextUtils.equals(listJsonDto.subType, "editor_pick_list")) -> {
                        var needDatePicker = false
                        try {
                            // A missing filter throws here, and the catch leaves needDatePicker
                            // false.
                            needDatePicker = listJsonDto.filter.isNeedDatePicker
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        when {
                            needDatePicker -> {
                                replaceChildFragment(ListBaseballFragment(), R.id.frame_content)
                            }

                            headerCell != null -> {
                                replaceChildFragment(
                                    ListNormalFragment.newInstance(listJsonDto.cellToplist.cellType),
                                    R.id.frame_content
                                )
                                // The limit only becomes 0 when the url asked for limit=0. It then
                                // takes the size of the first page.
                                if (limit == 0)
                                    limit = listJsonDto.cellToplist.celllist.size
                            }

                            else -> {
                                // Without a header cell the list is shown as a web page in
                                // flWebView. Hiding the app bar here also skips
                                // bindHeaderAndButtons below.
                                showAppBar = false
                                targetPath?.let {path ->
                                    showWebView(path)
                                }
                            }
                        }
                    }

                    TextUtils.equals(listJsonDto.subType, "baseball_team_calendar_list") -> {
                        replaceChildFragment(
                            ListBaseballFragment(),
                            R.id.frame_content
                        )
                    }

                    TextUtils.equals(listJsonDto.subType, "baseball_ranking_list") -> {
                        replaceChildFragment(BaseballRankFragment(), R.id.frame_content)
                    }

                    else -> {
                    }
                }
            }
            // A non-null item means the header is already bound, so later pages do not bind it
            // again or add a second offset listener.
            if (binding.item == null) {
                binding.item = listJsonDto
                if (showAppBar)
                    bindHeaderAndButtons(listJsonDto)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindHeaderAndButtons(listJsonDto: ListJsonDto) {
        try {
            getAppBar().visibility = View.VISIBLE
            // The first title is shown in metaView, the toolbar title that fades in as the app bar
            // collapses.
            if (listJsonDto.cellToplist != null && listJsonDto.cellToplist.titleList.size > 0) {
                ViewBinder.setText(binding.metaView, listJsonDto.cellToplist.titleList[0].text)
                if (TextUtils.equals(listJsonDto.subType, "editor_pick_list")) {
                    binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
                    binding.headerLayout.visibility = View.VISIBLE
                    val layoutParams =
                        binding.titleView.layoutParams as ConstraintLayout.LayoutParams
                    // The expanded title starts below the toolbar. It uses the toolbar height as
                    // measured at this moment.
                    layoutParams.topMargin = binding.toolbar.measuredHeight
                    binding.titleView.layoutParams = layoutParams
                    // titleList may hold fewer than three entries. The catch keeps any texts
                    // already set and leaves the rest unchanged.
                    try {
                        binding.titleView.text = listJsonDto.cellToplist.titleList[0].text
                        binding.descriptionView.text = listJsonDto.cellToplist.titleList[1].text
                        binding.countView.text = listJsonDto.cellToplist.titleList[2].text
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                listJsonDto.cellToplist.topbuttonlist
                        .filter { TextUtils.equals("zzim", it.buttontype) }
                        .forEach { button ->
                            if (UserSessionManager.getInstance().isQuaraniaOn() || TextUtils.isEmpty(button.buttonstate)) {
                                binding.headerImage.visibility = View.GONE
                            } else {
                                binding.headerImage.visibility = View.VISIBLE
                                binding.headerImage.isSelected =
                                    TextUtils.equals("y", button.buttonstate)
                                // The flag is cleared before the toast, so a rebind shows the
                                // toast only once.
                                if (zzimToastPending) {
                                    zzimToastPending = false
                                    if (binding.headerImage.isSelected)
                                        Utils.showToastRes(
                                            context,
                                            R.string.editor_pick_zzim_register
                                        )
                                    else
                                        Utils.showToastRes(
                                            context,
                                            R.string.editor_pick_zzim_delete
                                        )
                                }
                                // A signed-in user sends the click log and the zzim request. A
                                // signed-out user is sent to login, and the result comes back
                                // through onActivityResult as request 101.
                                binding.headerImage.setOnClickListener {
                                    if (UserSessionManager.getInstance().isLoggedIn) {
                                        UiEventLogger.helper.dispatch(button.onClickEvent)
                                        EventMgr.getInstance()
                                            .request(button.onRadioEvent, ZzimRequestCallback(this))
                                    } else {
                                        val intent = Intent(context, LoginActivity::class.java)
                                        intent.action = DeepLinkHandler.INTENT_ACTION_START
                                        startActivityForResult(
                                            intent,
                                            101
                                        )
                                    }
                                }
                            }
                        }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cross-fades the header as the app bar collapses. metaView fades in while the expanded header
     * views fade out by the same amount.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener =
        object : AppBarLayout.OnOffsetChangedListener {
            private var totalScrollRange = 0

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The scroll range is read on the first call and then cached in this listener
                // object.
                if (totalScrollRange == 0) totalScrollRange =
                    appBarLayout.totalScrollRange
                // For example, with a range of 300 and an offset of -150, the factor is 0.5. At
                // -300 it is 1, so metaView is fully opaque and the header views are fully
                // transparent.
                val absFactor = abs(verticalOffset.toFloat() / totalScrollRange)
                with(binding) {
                    metaView.alpha = absFactor
                    val models = listOf(
                        titleView,
                        descriptionView,
                        countView,
                        headerImage,
                        headerLayout
                    )
                    models.forEach {
                        it.alpha = 1 - absFactor
                    }
                }
            }

        }

    private fun replaceChildFragment(fragment: Fragment, layoutId: Int) {
        // The child's class name is used as the transaction tag, so each child type has one fixed
        // tag.
        FragmentTransactions.replaceFragment(childFragmentManager, fragment, layoutId, fragment.javaClass.simpleName)
    }

    private fun showWebView(url: String) {
        // Nothing is shown if no application instance is available. The web view goes into
        // flWebView, not frame_content.
        PooqApplication.getInstance()?.let {
            val listUrl = WebUrlBuilder.getInstance(it).getUiCodeListUrl(url)
            replaceChildFragment(WebViewFragment.newInstance(null, listUrl, null, true), R.id.flWebView)
        }
    }

    /**
     * Parses offset and limit from the url first, then observes the ViewModel result for the life
     * of the view and binds each non-null result.
     */
    fun loadList(url: String?, isAddCredential: Boolean, isAddCommonParams: Boolean) {
        if (TextUtils.isEmpty(url)) return
        with(viewModel) {
            try {
                // For example, "list?offset=40&limit=20" sets offset 40 and limit 20. A value that
                // is not a number throws and is caught, which can leave offset updated while limit
                // keeps its old value.
                val uri = Uri.parse(url)
                var nextOffset = uri.getQueryParameter("offset")
                offset = nextOffset?.toInt() ?: 0
                nextOffset = uri.getQueryParameter("limit")
                limit = nextOffset?.toInt() ?: 20
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // hideLoading runs in the observer after every result, even a null or failed one, so
            // the loading state is always cleared.
            showLoading()
            requestList(url, isAddCredential, isAddCommonParams).observe(
                viewLifecycleOwner
            ) {
                try {
                    if (it.result != null) {
                        val listJsonDto = Gson().fromJson(it.result.toString(), ListJsonDto::class.java)
                        // The header cell goes only on the first page (offset 0), so it appears
                        // once at the top of the list.
                        headerCell?.let {
                            if(offset == 0 && listJsonDto !=null){
                                listJsonDto.cellToplist?.let {
                                    it.celllist?.add(0, headerCell)
                                }
                            }
                        }
                        bindListJson(listJsonDto!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                hideLoading()
            }
        }
    }

    fun getAppBar(): AppBarLayout {
        return binding.appBarLayout
    }

    fun getLimit(): Int {
        return limit
    }

    fun getListJsonDto(): ListJsonDto? {
        return listJsonDto
    }

    fun getOffset(): Int {
        return offset
    }

    /**
     * This is null unless the screen was opened from an EventListDto.
     */
    fun getTransactionKey(): String? {
        return eventListDto?.transactionkey
    }

    /**
     * Takes effect the next time bindHeaderAndButtons runs, which happens only while binding.item
     * is null.
     */
    fun setZzimToastPending(zzimToastPending: Boolean) {
        this.zzimToastPending = zzimToastPending
    }

    /**
     * Like the two flags below, this gives the values loadList uses, so the same list can be
     * requested again.
     */
    fun getTargetPath(): String? {
        return targetPath
    }

    fun isAddCommonParams(): Boolean {
        return addCommonParams
    }

    fun isAddCredential(): Boolean {
        return addCredential
    }
}
