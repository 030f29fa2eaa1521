/*
 * Lets the user switch the server domain among "release", "dev" and "qa" and store the choice
 * through SettingsViewModel. initData reads the stored name into two fields before initView wires
 * up the radio group and the save button. The radio listener only updates selectedDomain, and the
 * save button compares it with originalDomain. When the two differ, a confirm dialog clears the
 * device id, stores the new name and then exits the app.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import androidx.activity.viewModels
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import com.quarania.wvbusiness.domain.usecase.auth.ClearDeviceIdUseCase
import dagger.hilt.android.AndroidEntryPoint
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.ActivityLabBinding
import kr.co.garmelix.pooqV2.utils.Utils

@AndroidEntryPoint
class LabActivity : Hilt_LabActivity<ActivityLabBinding>() {

    private val viewModel : SettingsViewModel by viewModels()

    private var binding: ActivityLabBinding? = null

    /**
     * Holds the name read at startup and is never changed afterward. The save button compares
     * against it, so on a screen opened on "release", choosing "dev" and then "release" again
     * leaves the button doing nothing.
     */
    private var originalDomain = "release"
    private var selectedDomain = "release"

    override fun getLayoutRes(): Int = R.layout.activity_lab

    override fun initData() {
        originalDomain = viewModel.getCurrentDomainName()
        selectedDomain = viewModel.getCurrentDomainName()
    }

    override fun initView(binding: ActivityLabBinding?) {
        this.binding = binding

        bindDomainState()

        // 뒤로 가기 버튼
        binding?.backButton?.setOnClickListener {
            onBackPressed()
        }
    }

    private fun bindDomainState() {
        // 1. 기본 텍스트 설정
        binding?.selectDomainTitleText?.text = getString(
            R.string.settings_lab_title_select_domain,
            viewModel.getCurrentDomainName().toUpperCase(Locale.current)
        )

        // 2. 체크 상태 반영
        when (viewModel.getCurrentDomainName()) {
            "release" -> binding?.releaseRadio?.isChecked = true
            "dev" -> binding?.devRadio?.isChecked = true
            "qa" -> binding?.qaRadio?.isChecked = true
        }

        // 3. 선택 변경 처리
        binding?.domainGroup?.setOnCheckedChangeListener { _, checkedId ->
            with(selectedDomain) {
                // An unknown checked id maps to this, the current selectedDomain, so the selection
                // stays as it was.
                when (checkedId) {
                    R.id.release_radio -> "release"
                    R.id.dev_radio -> "dev"
                    R.id.qa_radio -> "qa"
                    else -> this
                }.also { selectedDomain = it }
            }
        }

        // 4. 적용 버튼 처리
        binding?.saveDomainButton?.setOnClickListener {
            if (originalDomain != selectedDomain) {
                showConfirmDialog()
            }
        }
    }

    private fun showConfirmDialog() {
        // Only which == 11 takes the confirm path. On that path the device id is cleared before
        // the new name is stored, and the app exits only after both.
        Utils.showConfirmDialog(
            this,
            getString(R.string.settings_lab_confirm_edited_domain_dialog_message),
            getString(R.string.str_ok),
            getString(R.string.str_cancel)
        ) { dialog, which ->
            // 11: 확인 버튼
            if (which == 11) {
                // 우선 wvbusiness에 있는 useCase 를 실행하고
                ClearDeviceIdUseCase().execute()
                // 도메인 저장
                saveDomain()

                Utils.exitApp(this)
            } else {
                dialog.dismiss()
            }
        }
    }

    private fun saveDomain() {
        viewModel.setCurrentDomainName(selectedDomain)
    }
}
