/*
 * Shows program details or a notice in a full-height bottom sheet dialog. The sheet's backdrop is
 * a captured image of the screen underneath. onCreateView reads the "type" and "data" arguments
 * and parses the JSON into one model, and initLayout hands that model to Compose, where TopBar
 * sits above either ProgramSummaryView or NoticeView. When the dialog is shown,
 * configureBottomSheet copies the pixels of the window behind into a ScaleDrawable layer of the
 * sheet background, sizes the sheet to the screen, expands it and installs SlideCallback, which
 * reads the same reference holder on each slide. In the program summary, ContentsInfo lays out one
 * row per summary type, and taps on tags go through handleTagSelection to open search.
 */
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
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.quarania.domain.model.GradeTag
import com.quarania.domain.model.SummaryType
import com.quarania.domain.model.detail.TagItem
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import kr.co.garmelix.pooqV2.data.model.ResponseTagItem
import kr.co.garmelix.pooqV2.presentation.detail.ContentDetailLogger
import kr.co.garmelix.pooqV2.presentation.detail.ui.findActivity
import kr.co.garmelix.pooqV2.presentation.detail.ui.getAgeRatingBadge
import kr.co.garmelix.pooqV2.presentation.detail.ui.stripHtml
import kr.co.garmelix.pooqV2.presentation.detail.ui.theme.DetailTypography
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.utils.ImageLoadUtils
import kr.co.garmelix.pooqV2.utils.Utils
import java.util.Locale

/**
 * Takes its model only from its arguments: callers put "type" ("viewMore" or "notice") and a
 * matching JSON "data" string; any other type leaves an empty title and no body.
 */
@AndroidEntryPoint
class SubDialogCompose : Hilt_SubDialogCompose() {
    private var _binding: FragmentDetailBottomSheetBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; reading it outside
     * that window throws because _binding is null.
     */
    private val binding get() = _binding!!
    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * Holds a DetailViewMoreModel, a NoticeModel.NoticeDetail or null; both the top bar title and
     * the body are chosen by checking its runtime type.
     */
    private var detailData: Any? = null
    /**
     * Stays "none" when the argument is missing, which matches neither branch in onCreateView and
     * leaves detailData null.
     */
    private var contentType = "none"

    companion object {}

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // The sheet view is looked up only once the dialog is shown, so all backdrop and
            // behavior setup is deferred to this listener rather than done at creation.
            setOnShowListener { dialog ->
                configureBottomSheet(dialog as BottomSheetDialog)
            }
            setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        DebugLogger.logError("TCTD-1", "onCreateView")
        _binding = FragmentDetailBottomSheetBinding.inflate(inflater)

        arguments?.getString("type")?.let {
            contentType = it
        }

        // The same "data" key is parsed into a different class per type; an unrecognised type
        // skips parsing entirely, so detailData keeps null.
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
        // Cleared so the binding does not outlive the view; the composition itself is disposed by
        // the strategy set in initLayout.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()
    }

    private fun initLayout() {
        binding.composeFrame.apply {
            // Ties the composition to the view lifecycle, so it is torn down when the fragment's
            // view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // widthIn with equal min and max asks for exactly 540dp of width, and the rounded
                // clip rounds only the two top corners.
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

                        // TopBar's close icon calls onClose(false), so a false argument dismisses
                        // the dialog and true does nothing.
                        val closeOnCollapse = { isCollapse: Boolean ->
                            if (!isCollapse) {
                                dismiss()
                            }
                        }

                        TopBar(
                            title = when(detailData) {
                                is DetailViewMoreModel -> "상세 정보"
                                is NoticeModel.NoticeDetail -> "공지사항"
                                else -> { "" }
                            },
                            onClose = closeOnCollapse
                        )

                        Spacer(modifier = androidx.compose.ui.Modifier.height((20 + 0).dp))

                        // Picks the body by the same runtime type check as the title; with null
                        // detailData nothing is drawn below the spacer.
                        when(detailData) {
                            is DetailViewMoreModel -> {//상세정보 보기
                                ProgramSummaryView(model = detailData as DetailViewMoreModel)
                            }
                            is NoticeModel.NoticeDetail -> {//공지사항 보기
                                NoticeView(detail = detailData as NoticeModel.NoticeDetail)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

    }

    /**
     * Walks the activity's fragments from last to first and returns the window of the first
     * DialogFragment other than this one, so the backdrop is copied from a dialog already on
     * screen when there is one. The first match ends the search even when its dialog or window is
     * null. Null also comes back for an empty list or no match, and the caller then falls back to
     * the activity window.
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

    /**
     * Runs from the show listener. Loads the sheet background layers and starts an asynchronous
     * pixel copy of the screen behind; once the copy succeeds, it swaps the window_layer layer for
     * a ScaleDrawable of the bitmap. The ScaleDrawable is passed through a Ref holder because
     * SlideCallback is created before the copy finishes; until then its element is null and a
     * slide leaves the backdrop unchanged. If the copy fails or the request is rejected, the
     * holder stays null for the dialog's whole life.
     */
    private fun configureBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        val drawable =
            resources.getDrawable(R.drawable.bg_window_bottom_sheet)
        val layer = drawable as LayerDrawable
        // filled in asynchronously once the background capture completes
        val scaleDrawableRef = Ref.ObjectRef<ScaleDrawable?>()
        // Prefers another dialog's window as the copy source, otherwise the activity window.
        val window = findParentDialogWindow() ?: requireActivity().window

        //bitmap 가져오기
        val backgroundView = requireActivity().window.decorView.rootView
        // The source rectangle comes from the activity decor root view's size and position, even
        // when the source window belongs to another dialog.
        captureView(window = window, view = backgroundView) { bitmap ->
            val bitmapDrawable = BitmapDrawable(resources, bitmap)
            // With both scale factors at 1.0, the drawable's drawn size follows its level.
            // SlideCallback sets levels between about 8920 and 10000 and tints with black at up to
            // 0.9 alpha as the sheet rises; a mapped offset of 0.5 gives level 9460 and alpha
            // 0.45.
            scaleDrawableRef.element = ScaleDrawable(
                bitmapDrawable,
                Gravity.NO_GRAVITY,
                1.0f,
                1.0f
            )
            // Replaces the layer in place; this same LayerDrawable instance is what SlideCallback
            // sets as the window background.
            layer.setDrawableByLayerId(R.id.window_layer, scaleDrawableRef.element)
        }


        // The cast expects a view with id design_bottom_sheet in this dialog; a null result throws
        // here.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as View
        behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        // Sets the sheet to the full display height in pixels, e.g. 2400 on a 2400-pixel-tall
        // display, so the expanded sheet covers the screen.
        layoutParams.height = getScreenHeight()
        bottomSheet.layoutParams = layoutParams
        // Starts expanded and not draggable, so the sheet cannot be swiped; the top bar icon
        // dismisses it.
        behavior?.run {
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(SlideCallback(scaleDrawableRef, bottomSheetDialog, layer))
            setDraggable(false)
        }
    }

    /**
     * Copies the pixels under the view's bounds from the window into a new ARGB_8888 bitmap of the
     * view's size. callback runs on the main looper and only when PixelCopy reports SUCCESS; any
     * other result, or an IllegalArgumentException from the request, leaves it uncalled.
     */
    private fun captureView(
        window: Window,
        view: View,
        callback: (Bitmap) -> Unit
    ) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

        val location = IntArray(2)
        // The view's window coordinates give the rectangle's top-left corner, e.g. (0, 0) for a
        // decor root, so the rectangle then spans (0, 0) to (width, height).
        view.getLocationInWindow(location)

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

    /**
     * Reports resources.displayMetrics.heightPixels, the display height as these resources see it.
     */
    private fun getScreenHeight(): Int {
        return resources.displayMetrics.heightPixels
    }
}

/**
 * 공지 상세 정보 (제목, 날짜, 내용)
 */
@Composable
fun NoticeView(
    modifier: Modifier = Modifier,
    detail: NoticeModel.NoticeDetail? = null
) {
    // A null detail draws nothing.
    if (detail == null) {
        return
    }
    val scrollState = rememberScrollState()

    // 자식은 NestedScroll을 잘 인지하지 못할 경우가 있어서 NestedScroll 지원을 위해서는
    // nestedScroll 함수로 자식도 표시를 해줘야함 (Interop Connection은 View 와 composable 사이의 스크롤 충돌을 해결하기 위한 용도)
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(start = 16.dp, end = 16.dp)
            .verticalScroll(scrollState)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = detail.title,
            fontSize = 16.sp,
            color = Color.White,
            modifier = Modifier
                .padding(bottom = 4.dp)
        )

        // Only the date is limited to one line; the title and description wrap freely.
        Text(
            text = detail.noticeDate,
            fontSize = 14.sp,
            color = colorResource(R.color.label_secondary),
            maxLines = 1,
            modifier = Modifier
                .padding(bottom = 20.dp)
        )

        Text(
            text = detail.description,
            fontSize = 14.sp,
            color = colorResource(R.color.label_secondary),
            modifier = Modifier
                .padding(bottom = 20.dp)
        )
    }
}

/**
 * 개별 회차정보와 전체 정보를 모두 가지고 있어서 동시에 표시함
 * @param model 상세 더보기 정보 모델
 */
@Composable
fun ProgramSummaryView(
    modifier: Modifier = Modifier,
    model: DetailViewMoreModel? = DetailViewMoreModel()
) {
    // A null model draws nothing; the default argument is an empty DetailViewMoreModel.
    if (model == null) {
        return
    }
    val scrollState = rememberScrollState()

    // 자식은 NestedScroll을 잘 인지하지 못할 경우가 있어서 NestedScroll 지원을 위해서는
    // nestedScroll 함수로 자식도 표시를 해줘야함 (Interop Connection은 View 와 composable 사이의 스크롤 충돌을 해결하기 위한 용도)
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(start = 16.dp, end = 16.dp)
            .verticalScroll(scrollState)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        horizontalAlignment = Alignment.Start
    ) {
        // Compared after lowercasing with Locale.ROOT, so "VOD" or "Vod" shows the episode block
        // first; any other type starts directly at the contents summary.
        if (model.contentsType.lowercase(Locale.ROOT) == "vod") {
            EpisodeNumber(model.episodeNumber)
            EpisodeTitle(model.episodeTitle)
            EpisodeSynopsis(model.episodeSynopsis)
            // Actor names are the map keys, in the map's iteration order.
            EpisodeActors(model.actorMap.keys.toList())
        }
        ContentsSummary(model.image, model.title, model.synopsis)

        // Every row below the summary is delegated; the ordered summary types decide which rows
        // appear and in what order.
        ContentsInfo(
            contentType = model.contentsType,
            contentsOrMovieId = model.contentsOrMovieId,
            isVideoOrBroadcast = model.isVideoOrBroadcast,
            summaryTypes = model.getOrderedSummaryTypes,
            contentSummaryInfo = model.contentSummaryInfo,
            hashTagMap = model.hashTagMap,
            actorMap = model.actorMap,
            directorMap = model.directorMap,
            writerMap = model.writerMap,
            targetAge = model.targetAge,
            sortedHarmsMap = model.gradeInfo.getSortedHarmsMap()
        )
    }
}

/**
 * 현재 에피소드 번호
 */
@Composable
fun EpisodeNumber(
    value: String = "EpisodeNumber"
) {
    // An empty value hides the line; otherwise the value follows the label, e.g. "3" is shown
    // after "현재 에피소드 : ".
    if(value.isNotEmpty()) {
        Text(
            text = "현재 에피소드 : $value",
            fontSize = 14.sp,
            color = Color.White,
            modifier = Modifier
                .padding(bottom = 4.dp)
        )
    }

}

/**
 * 에피소드 제목
 */
@Composable
fun EpisodeTitle(
    title: String = "EpisodeTitle"
) {
    // An empty title renders nothing.
    if(title.isNotEmpty()) {
        Text(
            text = title,
            fontSize = 14.sp,
            color = Color.White,
            modifier = Modifier
                .padding(bottom = 8.dp)
        )
    }
}

/**
 * 에피소드 줄거리
 */
@Composable
fun EpisodeSynopsis(
    synopsis: String = "EpisodeSynopsis"
) {
    // stripHtml removes HTML tags before display; an empty synopsis renders nothing.
    if(synopsis.isNotEmpty()){
        Text(
            text = synopsis.stripHtml(),
            fontSize = 14.sp,
            color = colorResource(R.color.label_secondary),
            modifier = Modifier
                .padding(bottom = 8.dp)
        )
    }
}

/**
 * 에피소드 출연자
 */
@Composable
fun EpisodeActors(list: List<String> = listOf("1", "2", "#")) {
    // An empty list draws nothing; otherwise the names are joined with ", ", e.g. ["A", "B"]
    // becomes "A, B" after the label, with 40dp below before the contents summary.
    if (list.isEmpty()) return

    val actor = list.joinToString(", ")
    Text(
        text = "출연 : $actor",
        fontSize = 14.sp,
        color = colorResource(R.color.label_secondary),
        modifier = Modifier
            .padding(bottom = 40.dp)
    )
}

/**
 * 콘텐츠 요약 (포스터, 제목, 줄거리)
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ContentsSummary(
    image: String = "",
    title: String = "mainTitle",
    synopsis: String = "mainSynopsis"
) {
    val imgPath = if (image.startsWith("http")) {
        image
    } else {
        "https://$image"
    }
    Row(
        modifier = Modifier.wrapContentSize(),
        verticalAlignment = Alignment.Top
    ) {
        BoxWithConstraints(
            modifier = Modifier
                .size(88.dp, 132.dp)
                .clip(RoundedCornerShape(8.dp))
        ) {
            // Requests an image 88dp wide in pixels, the same width as the poster box, from the
            // path builder.
            val imgWidth = ImageLoadUtils.dpToPx(88)
            val model: Any = WDSImagePathBuilder()
                .domainType(GetCurrentDomainTypeUseCase().execute())
                .imageUrl(imgPath)
                .width(imgWidth)
                .buildImagePath(true)
            // The title doubles as the image's content description.
            GlideImage(
                model = model,
                contentDescription = title,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                fontSize = 14.sp,
                color = Color.White,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 4.dp)
            )
            // The program synopsis also has HTML stripped, like the episode synopsis.
            Text(
                text = synopsis.stripHtml(),
                fontSize = 14.sp,
                color = colorResource(R.color.label_secondary),
                modifier = Modifier.padding(start = 12.dp)
            )
        }
    }
}

/**
 *  상세정보 리스트
 */
@Composable
fun ContentsInfo(
    contentType: String,
    contentsOrMovieId: String = "",
    isVideoOrBroadcast: Boolean = false,
    summaryTypes: List<SummaryType> = emptyList(),
    contentSummaryInfo: String = "",
    hashTagMap: Map<String, TagItem> = emptyMap(),
    actorMap: Map<String, TagItem> = emptyMap(),
    directorMap: Map<String, TagItem> = emptyMap(),
    writerMap: Map<String, TagItem> = emptyMap(),
    targetAge: Int = 0,
    sortedHarmsMap: LinkedHashMap<GradeTag, String> = LinkedHashMap()
) {
    // The header column is 70dp wide for video or broadcast and 45dp otherwise, each with 16dp end
    // padding, so all row labels in one sheet share one width.
    val headerModifier = if (isVideoOrBroadcast) {
        Modifier
            .width(70.dp)
            .padding(end = 16.dp, bottom = 12.dp)
    } else {
        Modifier
            .width(45.dp)
            .padding(end = 16.dp, bottom = 12.dp)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        val style = TextStyle(color = Color.White, fontSize = 14.sp)
        val activity = LocalContext.current.findActivity()
        // 영화 콘텐츠 여부 (태그 검색 이동 시 전달)
        val isProgram = if (contentType.equals("movie", ignoreCase = true)) 1 else 0
        // One shared handler for every tag row; it captures the genre map, so a genre tap can
        // rebuild the full genre list whichever tag fired it.
        val onclickTag: (SummaryType, String) -> Unit = { summaryType, text ->
            handleTagSelection(
                activity = activity,
                tagMap = hashTagMap,
                isProgram = isProgram,
                contentType = contentType,
                contentsOrMovieId = contentsOrMovieId,
                type = summaryType,
                tagName = text
            )
        }

        // 상영타입을 반복하면서 View를 추가하기 위한 처리
        for (summaryType in summaryTypes) {
            // Each summary type becomes one row in list order. A type whose data is empty still
            // adds an empty Row, except GRADE, which always shows its header and icon.
            Row(modifier = Modifier.padding(bottom = 0.dp)) {
                // 상영타입 순서대로 필요한 데이터만 로딩하고 뷰 세팅도 동시에
                when (summaryType) {
                    // Shown only for video or broadcast with at least one non-empty level; e.g.
                    // levels {SEX: "", VIOLENCE: "high"} show the header and only the violence
                    // icon, since HarmsIcon skips empty levels.
                    SummaryType.HARMS -> {
                        // 시청등급 아이콘일 경우 VOD(isVideoOrBroadcast일 경우 vod로 판단)만 아이콘을 표시하고 없으면 타이틀도 표시 안함
                        if (isVideoOrBroadcast && sortedHarmsMap.values.any { it.isNotEmpty() }) {
                            Text(
                                text = summaryType.title,
                                fontSize = 14.sp,
                                color = Color.White,
                                modifier = headerModifier
                            )

                            FlowRow(
                                mainAxisSpacing = 4.dp,
                                crossAxisSpacing = 8.dp,
                                crossAxisAlignment = FlowCrossAxisAlignment.Center
                            ) {
                                // Icons follow the map's insertion order, which comes sorted from
                                // getSortedHarmsMap.
                                sortedHarmsMap.forEach { entry ->
                                    val tag = entry.key
                                    val level = entry.value
                                    HarmsIcon(
                                        type = tag,
                                        level = level
                                    )
                                }
                            }
                        }
                    }
                    SummaryType.GENRE -> {
                        // Genre tags come from hashTagMap, the same map the click handler uses to
                        // build the tag search list.
                        if (hashTagMap.isNotEmpty()) {
                            Text(
                                text = summaryType.title,
                                fontSize = 14.sp,
                                color = Color.White,
                                modifier = headerModifier
                            )
                            tagListSetting(
                                contentType = contentType,
                                tagType = SummaryType.GENRE,
                                style = style,
                                tagMap = hashTagMap,
                                tagClick = onclickTag
                            )
                        }
                    }
                    SummaryType.INFO -> {
                        // The info row is plain text and does not respond to taps.
                        if (contentSummaryInfo.isNotEmpty()) {
                            Text(
                                text = summaryType.title,
                                fontSize = 14.sp,
                                color = Color.White,
                                modifier = headerModifier
                            )
                            Text(
                                text = contentSummaryInfo,
                                fontSize = 14.sp,
                                color = Color.White
                            )
                        }
                    }
                    SummaryType.ACTORS -> {
                        if (actorMap.isNotEmpty()) {
                            Text(
                                text = summaryType.title,
                                fontSize = 14.sp,
                                color = Color.White,
                                modifier = headerModifier
                            )
                            tagListSetting(
                                contentType = contentType,
                                tagType = SummaryType.ACTORS,
                                style = style,
                                tagMap = actorMap,
                                tagClick = onclickTag
                            )
                        }
                    }
                    SummaryType.DIRECTORS -> {
                        if (directorMap.isNotEmpty()) {
                            Text(
                                text = summaryType.title,
                                fontSize = 14.sp,
                                color = Color.White,
                                modifier = headerModifier
                            )
                            tagListSetting(
                                contentType = contentType,
                                tagType = SummaryType.DIRECTORS,
                                style = style,
                                tagMap = directorMap,
                                tagClick = onclickTag
                            )
                        }
                    }

                    // Writers are hidden for video or broadcast even when the map has entries.
                    SummaryType.WRITERS -> {
                        // VOD/방송일 경우 작가 정보는 표시하지 않음
                        if (writerMap.isNotEmpty() && !isVideoOrBroadcast) {
                            Text(
                                text = summaryType.title,
                                fontSize = 14.sp,
                                color = Color.White,
                                modifier = headerModifier
                            )
                            tagListSetting(
                                contentType = contentType,
                                tagType = SummaryType.WRITERS,
                                style = style,
                                tagMap = writerMap,
                                tagClick = onclickTag
                            )
                        }
                    }
                    // GRADE has no empty check, so its header always appears, and GradeIcon
                    // chooses between an image and text.
                    SummaryType.GRADE -> {
                        Text(
                            text = summaryType.title,
                            fontSize = 14.sp,
                            color = Color.White,
                            modifier = headerModifier
                        )
                        GradeIcon(
                            flag = isVideoOrBroadcast,
                            age = targetAge,
                            modifier = Modifier.padding(bottom = 12.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Routes a tag tap. Genre taps open tag search with every genre tag, actor taps are logged and
 * open keyword search, and all other types open keyword search. Nothing happens when there is no
 * activity.
 */
private fun handleTagSelection(
    activity: AppCompatActivity?,
    tagMap: Map<String, TagItem>,
    isProgram: Int,
    contentType: String,
    contentsOrMovieId: String,
    type: SummaryType,
    tagName: String
) {
    if (activity == null) return

    when (type) {
        SummaryType.GENRE -> {
            val hashTagList = arrayListOf<ResponseTagItem>()
            val tagEntries = tagMap.values

            var index = 0
            // index ends at the last position whose text equals the tapped text, or 0 if none
            // match; e.g. tapping the second of three tags gives 1. The match uses the raw text,
            // before the "#" prefix is removed for the list.
            tagEntries.forEachIndexed { i, item ->
                if (item.text == tagName) {
                    index = i
                }
                // Every genre tag is added, not only the tapped one, with its leading "#" removed.
                hashTagList.add(
                    ResponseTagItem(
                        item.text.removePrefix("#"),
                        item.value,
                        "",
                        item.tagGroup
                    )
                )
            }

            // The index goes along with the list so the search screen knows which tag was tapped.
            val modelList = Utils.toTagModelList(hashTagList, index)
            MoveActivityUtils.openSearchWithTags(
                activity = activity,
                tagList = modelList,
                isProgram = isProgram
            )
        }
        SummaryType.ACTORS -> {
            // Only the actor branch sends the click log before navigating.
            ContentDetailLogger.sendTagSearchClick(contentType, contentsOrMovieId, tagName)
            MoveActivityUtils.openSearch(
                context = activity,
                keyword = tagName,
                tabIndex = isProgram
            )
        }
        else -> {
            MoveActivityUtils.openSearch(
                context = activity,
                keyword = tagName,
                tabIndex = isProgram
            )
        }
    }
}

/**
 * 태그 리스트
 */
@Composable
fun tagListSetting(
    modifier: Modifier = Modifier,
    contentType: String,
    tagType: SummaryType,
    style: TextStyle = DetailTypography.getTypography().bodyLarge,
    tagMap: Map<String, TagItem> = mapOf(),
    tagClick: (SummaryType, String) -> Unit
) {
    // 태그는 데이터 갯수에 따라서 자동 wrapping 되는 flow Layout으로 표시
    val tagNames = tagMap.keys.toList()
    // Wrapping row in which every item after the first is preceded by a ", " separator, decided by
    // the key's position.
    FlowRow(
        mainAxisSpacing = 0.dp,
        crossAxisSpacing = 4.dp,
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
        modifier = Modifier.padding(bottom = 12.dp)
    ) {
        for (index in tagNames.indices) {
            val key = tagNames[index]
            // A key with no value in the map produces no tag.
            val item = tagMap[key] ?: continue
            if (index > 0) {
                Text(
                    text = ", ",
                    style = style
                )
            }
            TagText(
                contentType = contentType,
                tagType = tagType,
                style = style,
                item = item,
                tagClick = tagClick
            )
        }
    }
}

/**
 *  태그 관련 텍스트 아이템
 */
@Composable
fun TagText(
    modifier: Modifier = Modifier,
    contentType: String,
    tagType: SummaryType,
    style: TextStyle = DetailTypography.getTypography().bodyLarge,
    item: TagItem = TagItem(),
    tagClick: (SummaryType, String) -> Unit
) {
    // Empty tag text renders nothing and cannot be clicked.
    if (item.text.isEmpty()) return
    Text(
        text = item.text,
        style = style.plus(
            TextStyle(
                textDecoration = TextDecoration.Underline // 태그는 밑줄
            )
        ),
        modifier = modifier
            .padding(end = 2.dp)
            .clickable {
                DebugLogger.logError("TCTD-1", "TagText / ${item.text}")
                // Passes the row type and the displayed text, so the handler receives exactly the
                // shown text, including any "#".
                tagClick(tagType, item.text)
            }
    )
}

/**
 * Fixed at 56dp tall: the 16dp spacers above and below leave 24dp for the row, the same as the
 * close icon size. The close icon always calls onClose with false.
 */
@Composable
fun TopBar(
    title: String = "",
    onClose: (Boolean) -> Unit = {},
    state: MutableState<Boolean> = mutableStateOf(false)
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Spacer(modifier = Modifier.width(32.dp))
                // title이 가운데 유지되도록 weight 적용
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(id = R.drawable.ico_detail_close),
                    contentDescription = stringResource(R.string.str_close),
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onClose(false) }
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * 관람 등급 아이콘 (아이콘이 없으면 등급 텍스트 표시)
 */
@Composable
fun GradeIcon(
    modifier: Modifier = Modifier,
    flag: Boolean = false,
    age: Int = -1
) {
    // The 48dp size applies only to the image; the text fallback uses the plain modifier.
    val iconModifier = modifier.size(48.dp)
    // getAgeRatingBadge returns a drawable id and a description for the flag and age.
    val (iconRes, description) = getAgeRatingBadge(flag, age)
    // The image is drawn unless the id is -1, is 0 while flag is false, or is 20; in those cases
    // the description is shown as text instead.
    if (iconRes != -1 && (iconRes != 0 || flag) && iconRes != 20) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = description,
            modifier = iconModifier
        )
    } else {
        Text(
            text = description,
            modifier = modifier,
            color = Color.White,
            fontSize = 14.sp
        )
    }
}

/**
 * 내용 정보 표시 항목 아이콘과 수준
 */
@Composable
fun HarmsIcon(
    modifier: Modifier = Modifier,
    type: GradeTag,
    level: String
) {
    // An empty level draws nothing, so the harms row shows only tags that carry a level.
    if (level.isNotEmpty()) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The when has no else branch and covers each GradeTag constant, so adding a constant
            // to GradeTag needs a matching branch here.
            val (iconRes, description) = when (type) {
                GradeTag.SUBJECT -> R.drawable.ico_rating_content_theme to GradeTag.SUBJECT.description
                GradeTag.SEX -> R.drawable.ico_rating_content_sexuality to GradeTag.SEX.description
                GradeTag.VIOLENCE -> R.drawable.ico_rating_content_violence to GradeTag.VIOLENCE.description
                GradeTag.DIALOG -> R.drawable.ico_rating_content_dialogue to GradeTag.DIALOG.description
                GradeTag.HORROR -> R.drawable.ico_rating_content_horror to GradeTag.HORROR.description
                GradeTag.DRUG -> R.drawable.ico_rating_content_drug to GradeTag.DRUG.description
                GradeTag.IMITATION -> R.drawable.ico_rating_content_imitation to GradeTag.IMITATION.description
            }
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = description,
                modifier = Modifier.size(48.dp)
            )
            // The level text sits centered under the 48dp icon at 10sp.
            Text(
                text = level,
                color = colorResource(R.color.label_secondary),
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
