package kr.co.garmelix.pooqV2.presentation.detail.subview

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.quarania.domain.model.NoticeModel
import com.quarania.domain.model.detail.DetailViewMoreModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.FragmentDetailBottomSheetBinding
import kr.co.garmelix.pooqV2.utils.DebugLogger

@AndroidEntryPoint
class SubDialogCompose : Hilt_SubDialogCompose() {
    private var _binding: FragmentDetailBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws outside that window.
     */
    private val binding get() = _binding!!
    private var behavior: BottomSheetBehavior<*>? = null
    private var detailData: Any? = null
    private var contentType = "none"

    companion object

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // The sheet is configured on show because the cast of design_bottom_sheet below throws
            // if that view is not there yet.
            setOnShowListener { dialog ->
                configureBottomSheet(dialog as BottomSheetDialog)
            }
            setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        DebugLogger.logError("TCTD-1", "onCreateView")
        _binding = FragmentDetailBottomSheetBinding.inflate(inflater)

        // An unknown or missing type leaves detailData null. The dialog then shows an empty title
        // and no body.
        arguments?.getString("type")?.let {
            contentType = it
        }

        if (contentType == "viewMore") {
            arguments?.getString("data")?.let {
                detailData = Gson().fromJson(it, DetailViewMoreModel::class.java)
            }
        } else if (contentType == "notice") {
            arguments?.getString("data")?.let {
                detailData = Gson().fromJson(it, NoticeModel.NoticeDetail::class.java)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()
    }

    private fun initLayout() {
        binding.composeFrame.apply {
            // Ties disposal of the composition to the view lifecycle, so it ends when the binding
            // is cleared.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                Box(modifier = Modifier
                    .widthIn(min = 540.dp, max = 540.dp)
                    .fillMaxHeight()
                    .background(Color.Transparent)
                    .clip(RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .padding(bottom = (10f+  0).dp)) {

                        // Dismisses when the toggle reports false and ignores true.
                        val closeOnCollapse = { isCollapse: Boolean ->
                            if (!isCollapse) {
                                dismiss()
                            }
                        }

                        topBar(
                            title = when(detailData) {
                                is DetailViewMoreModel -> "상세 정보"
                                is NoticeModel.NoticeDetail -> "공지사항"
                                else -> { "" }
                            },
                            onClickToggle = closeOnCollapse
                        )

                        Spacer(modifier = androidx.compose.ui.Modifier.height((20 + 0).dp))

                        when(detailData) {
                            is DetailViewMoreModel -> {//상세정보 보기
                                programSummaryView(programSummary = detailData as DetailViewMoreModel)
                            }
                            is NoticeModel.NoticeDetail -> {//공지사항 보기
                                noticeView(noticeData = detailData as NoticeModel.NoticeDetail)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

    }

    /**
     * Scans from the most recently added fragment and stops at the first other DialogFragment. If
     * that dialog has no window, this returns null and the caller uses the activity window.
     */
    private fun findParentDialogWindow(): Window? {
        val fragments = requireActivity().supportFragmentManager.fragments
        if (fragments.isEmpty()) return null
        val i = fragments.lastIndex
        for (fragmentIndex in i downTo 0) {
            val fragment = fragments[fragmentIndex]
            if (fragment is DialogFragment && fragment != this) {
                val dialog = fragment.dialog
                return dialog?.window
            }
        }
        return null
    }

    private fun configureBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        val drawable =
            resources.getDrawable(R.drawable.bg_window_bottom_sheet)
        // The cast throws unless the drawable is a LayerDrawable. It must also contain a layer
        // with id window_layer, which the capture replaces.
        val layer = drawable as LayerDrawable
        // filled in asynchronously once the background capture completes
        val scaleDrawableRef = Ref.ObjectRef<ScaleDrawable?>()
        val window = findParentDialogWindow() ?: requireActivity().window

        //bitmap 가져오기
        val backgroundView = requireActivity().window.decorView.rootView
        // The callback runs only when the copy succeeds. On failure scaleDrawableRef stays null,
        // and the slide callback then skips the scale and tint.
        captureView(window = window, view = backgroundView) { bitmap ->
            val bitmapDrawable = BitmapDrawable(resources, bitmap)
            scaleDrawableRef.element = ScaleDrawable(
                bitmapDrawable,
                Gravity.NO_GRAVITY,
                1.0f,
                1.0f
            )
            layer.setDrawableByLayerId(R.id.window_layer, scaleDrawableRef.element)
        }


        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as View
        behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        // The sheet takes the full display height in pixels.
        layoutParams.height = getScreenHeight()
        bottomSheet.layoutParams = layoutParams
        // Opens fully and blocks dragging, so the sheet is closed only through the top bar toggle.
        behavior?.run {
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(SlideCallback(scaleDrawableRef, bottomSheetDialog, layer))
            setDraggable(false)
        }
    }

    private fun captureView(
        window: Window,
        view: View,
        callback: (Bitmap) -> Unit
    ) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

        val location = IntArray(2)
        view.getLocationInWindow(location)

        // PixelCopy.request throws IllegalArgumentException when the window cannot be copied. That
        // case is ignored, so the capture is silently skipped.
        try {
            PixelCopy.request(
                window,
                Rect(location[0], location[1], location[0] + view.width, location[1] + view.height),
                bitmap,
                {
                    if (it == PixelCopy.SUCCESS) {
                        callback(bitmap)
                    }
                },
                Handler(Looper.getMainLooper())
            )
        }catch (e: IllegalArgumentException) {
            //does none
        }
    }

    private fun getScreenHeight(): Int {
        return resources.displayMetrics.heightPixels
    }
}
