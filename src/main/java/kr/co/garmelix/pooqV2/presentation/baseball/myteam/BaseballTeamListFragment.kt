/*
 * Shows a grid of baseball teams for one of two tabs: tab type 0 picks a single cheering team, and
 * any other value marks interest teams. Arguments are read in initData, and the grid, checkbox and
 * settings link are built in initView. A team click or checkbox tap records the pending selection
 * and calls into the host MyTeamSettingActivity. The host later reports back through
 * onTeamRegistrationResult, which applies the result to that recorded position. Every host call
 * does nothing, or returns a fixed default, when the activity is not a MyTeamSettingActivity.
 */
package kr.co.garmelix.pooqV2.presentation.baseball.myteam

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.baseball.BaseballTeamInfo
import kr.co.garmelix.pooqV2.databinding.FragmentBaseballTeamListBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingFragment
import kr.co.garmelix.pooqV2.presentation.baseball.adapter.BaseballListAdapter
import kr.co.garmelix.pooqV2.presentation.setting.SettingsActivity
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider

/**
 * BaseballTeamListFragment - 응원하는 팀 / 관심 팀 목록 RecyclerView
 *
 * - arguments: tab_type (0=응원팀, 그 외=관심팀), team_list, cheering_team
 * - FragmentBaseballTeamListBinding 사용
 * - 팀 클릭 → 컨테이너 Activity(MyTeamSettingActivity)를 통해 반영
 */
class BaseballTeamListFragment : BaseBindingFragment<FragmentBaseballTeamListBinding>() {

    override fun getLayoutRes(): Int = R.layout.fragment_baseball_team_list
    // ========== Fields ==========
    // 0: 응원 팀 탭, 그 외: 관심 팀 탭
    private var tabType: Int = 0
    /**
     * This is the same list handed to the adapter by submitList. Flags are changed on its items in
     * place, followed by a notify call, rather than submitting a new list.
     */
    private var teamList: ArrayList<BaseballTeamInfo>? = null
    private var adapter: BaseballListAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * Index of the team whose request is in flight; -1 means none. onTeamRegistrationResult only
     * touches list items when this is not -1.
     */
    private var selectedPosition: Int = -1
    private var selectedTeam: BaseballTeamInfo? = null
    private var cheeringTeamCode: String = ""

    // ========== Companion ==========

    companion object {
        /**
         * The argument keys used here must match the ones read back in initData.
         */
        fun newInstance(
            type: Int,
            teamList: ArrayList<BaseballTeamInfo>?,
            cheeringTeamCode: String?
        ): BaseballTeamListFragment {
            val fragment = BaseballTeamListFragment()
            val args = Bundle().apply {
                putInt("tab_type", type)
                putParcelableArrayList("team_list", teamList)
                putString("cheering_team", cheeringTeamCode)
            }
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Missing arguments leave tab 0 and a null list. Bundle.getString with a default also turns a
     * stored null cheering code into "".
     */
    override fun initData() {
        arguments?.let { args ->
            tabType = args.getInt("tab_type", 0)
            teamList = args.getParcelableArrayList("team_list")
            cheeringTeamCode = args.getString("cheering_team", "")
        }
    }

    override fun initView() {
        // Registration is undone in onDestroyView, so the bus subscription follows the view
        // lifecycle, not the fragment lifecycle.
        BusProvider.getBus().register(this@BaseballTeamListFragment)

        binding?.apply {
            // DataBinding lifecycle owner 설정
            lifecycleOwner = viewLifecycleOwner

            // RecyclerView 설정
            setupRecyclerView(this)

            // 탭별 안내 문구 및 알람 설정 UI
            if (tabType == 0) {
                statusText.setText(R.string.cheering_team_guide_msg)
                countText.setText(R.string.cheering_team_alarm_setting)
                // Setting isChecked in code fires the checked-change listener, so titleText and
                // subtitleText visibility follow it, but it does not fire the click listener, so
                // no host request is sent.
                checkBox.isChecked = isCheeringAlarmOn()
            } else {
                statusText.setText(R.string.interest_team_guide_msg)
                countText.setText(R.string.interest_team_alarm_setting)
                checkBox.isChecked = isInterestAlarmOn()
            }

        }
    }

    /**
     * Matches entries by index, so newList must be in the same order as teamList and no longer
     * than it. Does nothing while teamList is null.
     */
    fun syncTeamList(newList: ArrayList<BaseballTeamInfo>) {
        val currentList = teamList ?: return
        var cheeringChanged = false
        for (i in newList.indices) {
            val team = newList[i]
            // On the cheering tab, only the first team flagged as cheering in newList is copied,
            // and the loop then stops. Stale flags elsewhere in the list are not cleared. Instead,
            // updateCheeringTeamCode redraws every row against the new code.
            if (tabType == 0) {
                if (team.isCheeringTeam) {
                    currentList[i].isCheeringTeam = team.isCheeringTeam
                    updateCheeringTeamCode(team.teamCode)
                    break
                }
            } else {
                // Interest Teams fragment
                if (currentList[i].isInterestTeam != team.isInterestTeam) {
                    currentList[i].isInterestTeam = team.isInterestTeam
                    adapter?.notifyItemChanged(i)
                }
                if (currentList[i].isCheeringTeam != team.isCheeringTeam) {
                    currentList[i].isCheeringTeam = team.isCheeringTeam
                    cheeringChanged = true
                }
            }
        }
        if (cheeringChanged) {
            // The code is recomputed from the merged list, so it becomes null when no team is
            // still flagged as cheering.
            updateCheeringTeamCode(currentList.firstOrNull { it.isCheeringTeam }?.teamCode)
        }
        // 알람 체크박스 상태도 갱신
        binding?.let {
            if (tabType == 0) {
                it.checkBox.isChecked = isCheeringAlarmOn()
            } else {
                it.checkBox.isChecked = isInterestAlarmOn()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1018 matches the request code used when opening SettingsActivity (push page) from titleText. The
        // team settings are reloaded because the user may have changed push options there.
        if (1018 == requestCode) {
            // Refresh team settings after returning from push settings
            activity?.let {
                // loadMyTeam is only reached when the host is MyTeamSettingActivity; any other
                // host skips the reload.
                if (it is MyTeamSettingActivity) {
                    it.loadMyTeam(true)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding?.let {
                // 가로 모드: 4열, 세로 모드: 3열
                val spanCount = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    4
                } else {
                    3
                }
                // Example: with a 1080px wide screen in portrait, 1080 / 3 = 360, minus 1dp in
                // pixels (3px at density 3), gives 357px per item.
                val itemWidth = Utils.getScreenWidth(PooqApplication.getInstance()) / spanCount - Utils.dpToPx(PooqApplication.getInstance(), 1.0f)
                layoutManager?.spanCount = spanCount
                it.recyclerView.layoutManager = layoutManager
                // Detaching and reattaching the adapter makes every row rebind with the new item
                // width from setViewType.
                it.recyclerView.adapter = null
                adapter?.setViewType(itemWidth)
                it.recyclerView.adapter = adapter
                // Posted so that the scroll runs after the new layout pass; otherwise the old
                // scroll offset could be kept.
                it.nestedScrollView.post { it.nestedScrollView.scrollTo(0, 0) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BusProvider.getBus().unregister(this@BaseballTeamListFragment)
    }

    // ========== RecyclerView Setup ==========

    /**
     * RecyclerView 초기 설정
     */
    private fun setupRecyclerView(binding: FragmentBaseballTeamListBinding) {
        // 태블릿(isTablet) 가로 모드에서 4열, 그 외 3열
        val spanCount = if (Utils.getOrientation(PooqApplication.getInstance()) == Configuration.ORIENTATION_LANDSCAPE && AppFlags.isTablet) 4 else 3
        // Leaves 1dp per column out of the screen width. Example: 1080px, 3 columns, density 3
        // gives 360 - 3 = 357px.
        val itemWidth = (Utils.getScreenWidth(PooqApplication.getInstance())
                / spanCount) - Utils.dpToPx(PooqApplication.getInstance(), 1.0f)
        layoutManager = GridLayoutManager(activity, spanCount)
        binding.recyclerView.layoutManager = layoutManager

        adapter = BaseballListAdapter(
            { team, position ->
                // 팀 리스트 아이템 클릭
                if (tabType == 0) {
                    // The click callback hands over a nullable team, and this assumes the adapter
                    // never passes null.
                    confirmCheeringTeam(team!!, position)
                } else {
                    selectInterestTeam(team!!, position)
                }
            },
            itemWidth
        )
        adapter?.setCheeringTeamCode(cheeringTeamCode)
        // RecyclerView.Adapter rejects setHasStableIds once observers are registered, so this must
        // stay before the adapter is attached below.
        adapter?.setHasStableIds(true)
        adapter?.submitList(teamList)

        // 기존 ItemDecoration 제거 후 재설정
        for (i in 0 until binding.recyclerView.itemDecorationCount) {
            binding.recyclerView.removeItemDecorationAt(i)
        }

        val divider = ContextCompat.getDrawable(
            PooqApplication.getInstance(),
            R.drawable.shape_divider
        )

        // Both dividers use the same drawable and are added only when that drawable resolves.
        if (divider != null) {
            val dividerVertical = DividerItemDecoration(
                PooqApplication.getInstance(),
                DividerItemDecoration.VERTICAL
            )
            dividerVertical.setDrawable(divider)
            val dividerHorizontal = DividerItemDecoration(
                PooqApplication.getInstance(),
                DividerItemDecoration.HORIZONTAL
            )
            dividerHorizontal.setDrawable(divider)

            binding.recyclerView.addItemDecoration(dividerVertical)
            binding.recyclerView.addItemDecoration(dividerHorizontal)
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)

        // 체크박스 클릭
        binding.checkBox.setOnClickListener {
            // By the time this click listener runs, the checkbox has already toggled, so isChecked
            // is the state the user asked for.
            if (tabType == 0) {
                // A true result from the host, or having no host, forces the box back off and
                // shows a toast instead of sending a request.
                if (hasCheeringTeam()) {
                    binding.checkBox.isChecked = false
                    Utils.showToast(
                        PooqApplication.getInstance(),
                        getString(R.string.toast_alert_select_cheering_team)
                    )
                    return@setOnClickListener
                }
                // showLoading on the host runs before the push request; onTeamRegistrationResult
                // hides it again.
                resetPendingTeam()
                requestCheeringTeam(binding.checkBox.isChecked)
            } else {
                if (hasInterestTeam()) {
                    binding.checkBox.isChecked = false
                    Utils.showToast(
                        PooqApplication.getInstance(),
                        getString(R.string.toast_alert_select_interest_team)
                    )
                    return@setOnClickListener
                }
                resetPendingTeam()
                requestInterestTeam(binding.checkBox.isChecked)
            }
        }

        // 체크박스 상태에 따라 푸시 설정 링크 표시
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.titleText.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.VISIBLE
            } else {
                binding.titleText.visibility = View.INVISIBLE
                binding.subtitleText.visibility = View.INVISIBLE
            }
        }

        // 타이틀 클릭 → 푸시 설정 화면 이동
        binding.titleText.setOnClickListener {
            activity?.let { act ->
                val intent = Intent(PooqApplication.getInstance(), SettingsActivity::class.java)
                intent.action = DeepLinkHandler.ACTION_PUSH_SETTINGS
                // Starting through startActivityFromFragment delivers the 1018 result to this
                // fragment's onActivityResult.
                act.startActivityFromFragment(this@BaseballTeamListFragment, intent, 1018)
            }
        }
    }

    // ========== Click Handlers ==========

    private fun hasCheeringTeam(): Boolean {
        // The inner return leaves the function itself. The result is the host's
        // isCheeringTeamEmpty flag, or true when there is no MyTeamSettingActivity host.
        return activity?.let {
            if (it is MyTeamSettingActivity) {
                return it.isCheeringTeamEmpty
            }
            return true
        } ?: true
    }

    private fun hasInterestTeam(): Boolean {
        // Same pattern as hasCheeringTeam, but returns the host's isInterestTeamEmpty flag.
        return activity?.let {
            if (it is MyTeamSettingActivity) {
                return it.isInterestTeamEmpty
            }
            return true
        } ?: true
    }

    /**
     * Returns false when there is no MyTeamSettingActivity host.
     */
    private fun isCheeringAlarmOn(): Boolean {
        return activity?.let {
            if (it is MyTeamSettingActivity) {
                return it.isCheeringClipPushOn
            }
            return false
        } ?: false
    }

    private fun isInterestAlarmOn(): Boolean {
        return activity?.let {
            if (it is MyTeamSettingActivity) {
                return it.isInterestTeamPushOn
            }
            return false
        } ?: false
    }

    private fun requestCheeringTeam(hasPushAlarm: Boolean) {
        activity?.let {
            if (it is MyTeamSettingActivity) {
                // Clearing the selection means the result of this alarm-only request will not
                // change any list item.
                selectedPosition = -1
                it.setCheeringPush(hasPushAlarm)
            }
        }
    }

    private fun requestInterestTeam(hasPushAlarm: Boolean) {
        activity?.let {
            if (it is MyTeamSettingActivity) {
                // Clears the selection for the same reason as in requestCheeringTeam: an
                // alarm-only request must not change a list item.
                selectedPosition = -1
                it.setInterestPush(hasPushAlarm)
            }
        }
    }

    /**
     * Only asks the host to show its loading indicator; nothing in this fragment is reset.
     */
    private fun resetPendingTeam() {
        activity?.let {
            if (it is MyTeamSettingActivity) {
                it.showLoading()
            }
        }
    }

    private fun applyCheeringTeam(team: BaseballTeamInfo, hasPushAlarm: Boolean) {
        activity?.let {
            if (it is MyTeamSettingActivity) {
                it.setCheeringTeam(team, hasPushAlarm, true)
            }
        }
    }

    private fun applyInterestTeam(team: BaseballTeamInfo, hasPushAlarm: Boolean) {
        activity?.let {
            if (it is MyTeamSettingActivity) {
                it.setInterestTeam(team, hasPushAlarm, true)
            }
        }
    }

    private fun updateInterestTeamAlarm(team: BaseballTeamInfo, hasPushAlarm: Boolean) {
        activity?.let {
            if (it is MyTeamSettingActivity) {
                it.toggleInterestTeam(team, hasPushAlarm)
            }
        }
    }

    /**
     * Calls clearAllSettings on the host and does nothing else.
     */
    private fun confirmPendingTeam() {
        activity?.let {
            if (it is MyTeamSettingActivity) {
                it.clearAllSettings()
            }
        }
    }

    /**
     * Only hides the host's loading indicator.
     */
    private fun notifyParentSettings() {
        activity?.let {
            if (it is MyTeamSettingActivity) {
                it.hideLoading()
            }
        }
    }

    /**
     * 응원 팀 선택 확인 (다이얼로그 버튼 코드 11 = 확인)
     */
    private fun confirmCheeringTeam(team: BaseballTeamInfo, position: Int) {
        // For a team that is already the cheering team, only button code 11 acts. It records the
        // selection and calls clearAllSettings, and any other code does nothing.
        if (team.isCheeringTeam) {
            Utils.showConfirmDialog(
                activity,
                getString(R.string.str_guide),
                getString(R.string.alert_cheering_team_off),
                getString(R.string.str_ok),
                getString(R.string.str_cancel)
            ) { _, which ->
                when (which) {
                    11 -> {
                        resetPendingTeam()
                        selectedPosition = position
                        selectedTeam = team
                        confirmPendingTeam()
                    }
                }
            }
        } else {
            Utils.showConfirmDialog(
                activity,
                getString(R.string.str_guide),
                getString(R.string.alert_cheering_team_alarm, team.teamName),
                getString(R.string.btn_alarm),
                getString(R.string.str_cancel)
            ) { _, which ->
                resetPendingTeam()
                selectedPosition = position
                selectedTeam = team
                when (which) {
                    11 -> {
                        applyCheeringTeam(team, true)
                    }
                    else -> {
                        applyCheeringTeam(team, false)
                    }
                }
            }
        }
    }

    /**
     * 팀 등록/해제 결과 반영
     */
    fun onTeamRegistrationResult(isAlarm: Boolean, isRegister: Boolean, teamCode: String?) {
        // Loading is hidden on every result, even when no selection is pending.
        notifyParentSettings()
        // selectedPosition is not reset here, so a later result with no new click is applied to
        // the same position again.
        if (selectedPosition != -1) {
            binding?.let {
                // The checkbox takes the alarm state from the result, and its listener updates the
                // visibility of the links.
                it.checkBox.isChecked = isAlarm
                if (tabType == 0) {
                    if (isRegister) {
                        adapter?.setCheeringTeamCode(teamCode)
                        selectedTeam?.let { team -> team.isCheeringTeam = true }
                        // markCheeringTeam leaves the cheering flag only on the selected row and
                        // clears it everywhere else.
                        markCheeringTeam(selectedPosition)
                    } else {
                        selectedTeam?.let { team -> team.isCheeringTeam = false }
                        // cheeringTeamCode 업데이트 + 포지션 알림
                        adapter?.setCheeringTeamCode(teamCode)
                        adapter?.notifyItemChanged(selectedPosition)
                    }
                } else {
                    // On the interest tab, the flag is simply set to isRegister and only that row
                    // is redrawn.
                    selectedTeam?.let { team -> team.isInterestTeam = isRegister }
                    adapter?.notifyItemChanged(selectedPosition)
                }
            }
        }
    }

    /**
     * 응원팀 코드를 갱신하고 목록 전체를 다시 그린다
     */
    fun updateCheeringTeamCode(code: String?) {
        // Does nothing before setupRecyclerView has created the adapter. Otherwise it redraws
        // every row, because the row that loses the code is not tracked.
        adapter?.let {
            it.setCheeringTeamCode(code)
            it.notifyDataSetChanged()
        }
    }

    /**
     * Posted so that the scroll happens after any pending layout.
     */
    fun scrollListToTop() {
        binding?.let { b ->
            b.nestedScrollView.post { b.nestedScrollView.scrollTo(0, 0) }
        }
    }

    /**
     * Clears interest flags in place on the list the adapter shares. Unchecking the box hides the
     * settings links through the checked-change listener.
     */
    fun clearInterestTeams() {
        // 관심 팀 선택 해제
        teamList?.forEach { it.isInterestTeam = false }

        binding?.let {
            it.checkBox.isChecked = false
        }

        adapter?.notifyDataSetChanged()
    }

    // ========== Data Update ==========

    /**
     * 응원 팀 선택 상태 마킹
     */
    private fun markCheeringTeam(position: Int) {
        // Example: with position 2 and the cheering flag on index 0, index 0 is cleared and
        // redrawn, index 2 is set and redrawn, and other rows are untouched.
        teamList?.let { list ->
            for (i in list.indices) {
                val team = list[i]
                if (i == position) {
                    team.isCheeringTeam = true
                    adapter?.notifyItemChanged(i)
                } else if (team.isCheeringTeam) {
                    team.isCheeringTeam = false
                    adapter?.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * 관심 팀 선택
     */
    private fun selectInterestTeam(team: BaseballTeamInfo, position: Int) {
        // The whole click is ignored while there is no binding.
        binding?.let { b ->
            // 이미 관심 팀이면 알람 설정 상태로 갱신
            if (team.isInterestTeam) {
                resetPendingTeam()
                selectedPosition = position
                selectedTeam = team
                updateInterestTeamAlarm(team, b.checkBox.isChecked)
                return@let
            }

            // A cheering team cannot also be made an interest team; only a toast is shown.
            if (team.isCheeringTeam) {
                Utils.showToast(
                    PooqApplication.getInstance(),
                    getString(R.string.toast_alert_already_set_cheering_team)
                )
                return@let
            }
            // When the host reports no interest team yet, or there is no host, the user is asked
            // about the alarm. Button code 11 means alarm on, and any other code means alarm off.
            if (hasInterestTeam()) {
                Utils.showConfirmDialog(
                    activity,
                    getString(R.string.str_guide),
                    getString(R.string.alert_interest_team_alarm),
                    getString(R.string.btn_alarm),
                    getString(R.string.str_cancel)
                ) { _, which ->
                    resetPendingTeam()
                    selectedPosition = position
                    selectedTeam = team
                    when (which) {
                        11 -> {
                            applyInterestTeam(team, true)
                        }
                        else -> {
                            applyInterestTeam(team, false)
                        }
                    }
                }
                return@let
            }
            // Later interest teams skip the dialog and reuse the current checkbox state as the
            // alarm setting.
            resetPendingTeam()
            selectedPosition = position
            selectedTeam = team
            applyInterestTeam(team, b.checkBox.isChecked)
        }
    }

    // ========== Public Helpers ==========

    fun getTabType(): Int = tabType
}
