/*
 * Shows a blocking alert whose only way forward is the download contents screen; pressing back
 * closes the app's whole task.
 */
package kr.co.garmelix.pooqV2.presentation.user

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kr.co.garmelix.pooqV2.databinding.ActivityAbroadIpAlertBinding
import kr.co.garmelix.pooqV2.presentation.base.PredictiveBackHandler
import kr.co.garmelix.pooqV2.presentation.download.DownloadContentsActivity
import kr.co.garmelix.pooqV2.utils.ActivityUtils

class AbroadIpAlertActivity: AppCompatActivity() {

    private lateinit var binding: ActivityAbroadIpAlertBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back finishes every activity in this task rather than just this one, and returning true
        // marks the back event as handled.
        PredictiveBackHandler.registerBackHandler(this) {
            finishAffinity()
            true
        }

        binding = ActivityAbroadIpAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.downloadLayout.setOnClickListener {
            // 다운로드 컨텐츠 화면
            val intent = Intent(this, DownloadContentsActivity::class.java)
            intent.action = ActivityUtils.DOWNLOAD_ACTIONS
            // The launch carries the DOWNLOAD_ACTIONS action and a fromAbroadAlert flag of true.
            intent.putExtra("fromAbroadAlert", true)
            startActivity(intent)
            // Finishing after the launch takes this alert off the back stack, so back on the
            // download screen won't return here.
            finish()
        }
    }
}
