/*
 * Shows one sub-category screen as a Compose view, picked by the category and sub-category codes
 * passed in the fragment arguments. onCreate reads the codes. onCreateView draws SubCategoryView
 * only when both codes are non-empty. onViewCreated then asks SubCategoryViewModel to fetch the
 * data, or goes back when a code is missing. Cell clicks and view requests go through
 * showToastAndRun. That method can show a toast and, for adult items, runs the action only after
 * the login and adult-password check succeeds.
 */
package kr.co.garmelix.pooqV2.presentation.category

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider

import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.ViewModelFactoryInCatalogFeature
import com.quarania.home.view.category.SubCategoryView
import com.quarania.home.viewmodel.category.SubCategoryAction
import com.quarania.home.viewmodel.category.SubCategoryViewModel
import com.quarania.home.viewmodel.home.ViewModelFactoryInHomeFeature

import kr.co.garmelix.pooqV2.presentation.setting.AdultPasswordDialog
import kr.co.garmelix.pooqV2.presentation.util.DeviceUtils
import kr.co.garmelix.pooqV2.presentation.util.StatusBarUtils
import kr.co.garmelix.pooqV2.presentation.util.UserSession
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.Utils

import action.ResultCode

import ui.composeView

class SubCategoryFragment : Fragment() {

    /**
     * Set once in onCreate from the "selected_category_code" argument. If it is null or empty,
     * nothing is drawn and the fragment goes back.
     */
    private var selectedCategoryCode: String? = null
    private var selectedSubCategoryCode: String? = null

    /**
     * Created on first access and scoped to this fragment. The factory is given a new, empty
     * SavedStateHandle.
     */
    private val subCategoryViewModel: SubCategoryViewModel by lazy {
        ViewModelProvider(this, ViewModelFactoryInHomeFeature(SavedStateHandle())).get(SubCategoryViewModel::class.java)
    }

    private val catalogViewModel: CatalogViewModel by lazy {
        ViewModelProvider(this, ViewModelFactoryInCatalogFeature(SavedStateHandle())).get(CatalogViewModel::class.java)
    }

    /**
     * Uses the status bar height, or 30 when there is no context. It is computed on first read,
     * inside the composition, and applied as dp top padding.
     */
    private val topPadding: Float by lazy {
        context?.run { StatusBarUtils.getStatusBarHeight(this) } ?: 30f
    }

    /**
     * An empty message shows no toast. The toast is shown before any adult check, so it appears
     * even if the check later fails or is cancelled.
     */
    private fun showToastAndRun(message: String, isAdult: Boolean, operate: () -> Unit) {
        message.takeIf { it.isNotEmpty() }?.let {
            activity?.let { activity ->
                Toast.makeText(activity.applicationContext, message, Toast.LENGTH_LONG).show()
            }
        }
        // Adult items run operate only when the check reports true. A cancelled dialog or a
        // finished login without success skips it.
        if (isAdult) {
            checkAdultAndRun {
                if (it) {
                    operate()
                }
            }
        } else {
            operate()
        }
    }

    private fun checkAdultAndRun(onResult: (Boolean) -> Unit) {
        // A logged-out user goes to login first. A successful login then asks for the
        // password.
        if (!UserSession.getInstance().isLoggedIn) {
            requestLoginAndRun(onResult)
            return
        }

        // Show dialog for password
        val dlg = AdultPasswordDialog(requireActivity(), false, "", object : AdultPasswordDialog.PasswordCallback {
            override fun onCancel() {
                onResult.invoke(false)
            }

            override fun onClickOk() {
                // The session is marked verified before the caller's action runs.
                UserSession.getInstance().markAdultVerified()
                onResult.invoke(true)
            }

        })
        // The dialog goes on the child fragment manager, so it is tied to this fragment's
        // lifecycle.
        dlg.show(childFragmentManager, "AdultPasswordDialog")
    }

    private fun requestLoginAndRun(onResult: (Boolean) -> Unit) {
        // Login success goes on to the password check, finish reports false, and an error reports nothing.
        Utils.requestLogin(activity, false, object : Utils.ResultCallback {
            override fun onSuccess() {
                // Goes back into the check. The user is now logged in, so this time the password
                // dialog appears.
                checkAdultAndRun(onResult)
            }

            override fun onError() {

            }

            override fun onFinish() {
                onResult.invoke(false)
            }
        })
    }

    /**
     * Refreshes DeviceUtils.deviceType on every configuration change. OrientationChanged is posted
     * only for landscape or portrait, so any other orientation value posts nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // device type change
        context?.let { context -> DeviceUtils.deviceType = Utils.getDeviceType(context) }

        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT -> subCategoryViewModel.postMutation(SubCategoryAction.OrientationChanged)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read here, before any view is created, so onCreateView and onViewCreated see the same
        // codes.
        selectedCategoryCode = arguments?.getString("selected_category_code")
        selectedSubCategoryCode = arguments?.getString("selected_sub_category_code")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The content lambda checks the codes on every composition. SubCategoryView is placed only
        // when both are present.
        val composeView = requireContext().composeView {
            // Missing category codes draw nothing. onViewCreated goes back on this check before
            // fetching.
            if (selectedCategoryCode.isNullOrEmpty() || selectedSubCategoryCode.isNullOrEmpty()) Unit
            else {
                SubCategoryView(
                    cellActionHandler = ResultCode.rememberCellActionHandler(requireActivity()),
                    modifier = Modifier.padding(top = topPadding.dp).fillMaxSize(),
                    lifecycleOwner = this@SubCategoryFragment,
                    categoryCode = selectedCategoryCode ?: return@composeView,
                    subCategoryCode = selectedSubCategoryCode ?: return@composeView,
                    onCellClick = { item ->
                        showToastAndRun(item.toastMessage ?: "", item.adultYn?.equals("y", true) == true) {
                            // Items without a link do nothing after the toast and check. A link
                            // opens through DeepLinkHandler only while an activity is attached.
                            item.link?.let {
                                activity?.let { activity ->
                                    DeepLinkHandler.handleCaptvpooqUrl(activity, it, false)
                                }
                            }
                        }
                    },
                    moveToBackAction = { activity?.onBackPressed() },
                    showToastAndRun = { message, isAdult, operation ->
                        showToastAndRun(message, isAdult, operation)
                    }
                )
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing codes send the user back without fetching.
        if (selectedCategoryCode.isNullOrEmpty() || selectedSubCategoryCode.isNullOrEmpty()) {
            activity?.onBackPressed()
            return
        }

        // The fallbacks to "" are never used here, because both codes have just been checked as
        // non-empty.
        subCategoryViewModel.fetchSubCategoryHome(selectedCategoryCode ?: "", selectedSubCategoryCode ?: "")
    }

    companion object {
    }
}
