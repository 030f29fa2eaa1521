package kr.co.garmelix.pooqV2.presentation.playback.view.controller

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import kr.co.garmelix.pooqV2.R

/**
 * 광고 구간(Mark) 표시가 가능한 커스텀 SeekBar.
 *
 * 일반 SeekBar에 광고 위치를 수직선으로 표시한다.
 *
 * 동작 원리:
 *   - 광고 위치(SeekBar 진행값 기준)를 setMarkers()/addMarker()로 받아 marks 리스트에 저장
 *   - onDraw() 에서 각 marks 위치에 수직선(markColor) 그림
 *
 * XML 속성 (AdMarkedSeekBar styleable):
 *   - 인덱스 0: 광고 표시 선 색상
 *   - 인덱스 1: 광고 표시 선 너비
 */
class AdMarkedSeekBar @JvmOverloads constructor (
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    // 광고 위치 목록 (SeekBar 진행값 기준)
    private val marks: MutableList<Long> = ArrayList()

    /**
     * 0 remains when the XML attribute is absent.
     */
    private var markColor: Int = 0
    private var markWidth: Float = 0.0f
    private val markPaint: Paint

    init {
        markPaint = Paint()
        markPaint.isAntiAlias = true
        markPaint.style = Paint.Style.FILL

        // XML의 AdMarkedSeekBar styleable에서 사용자 정의 속성 읽기
        val array: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AdMarkedSeekBar,
            defStyleAttr,
            0
        )
        try {
            markColor = array.getColor(
                0,
                markColor
            )
            markWidth = array.getDimension(
                1,
                markWidth
            )
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            array.recycle()
        }
        // The paint color is set once. markColor changes nowhere else after init.
        markPaint.color = markColor
    }

    /**
     * 값이 min~max 범위 내에 있는지 확인한다.
     * mark In 0..max 형태로 광고 마커 유효성 검사에 사용.
     */
    private infix fun Long.In(range: IntRange): Boolean {
        // Inclusive on both ends.
        return range.first <= this && this <= range.last
    }

    /**
     * SeekBar에 광고 구간 마커를 하나 추가한다.
     * 이미 동일한 위치의 마커가 있으면 중복 추가하지 않는다.
     *
     * @param mark 광고 위치 (SeekBar 진행값 기준)
     */
    fun addMarker(mark: Long) {
        // max is read at call time. Markers added earlier stay in the list even if max later
        // shrinks below them.
        if (mark In (0..max) && !marks.contains(mark)) {
            marks.add(mark)
            // Keeps the list ascending, as setMarkers does.
            marks.sort()
            invalidate()  // onDraw() 다시 호출하여 마커 갱신
        }
    }

    /**
     * 모든 광고 마커를 초기화한다.
     */
    fun clearMarkers() {
        // Skips the redraw when there is nothing to clear.
        if (marks.isNotEmpty()) {
            marks.clear()
            invalidate()
        }
    }

    /**
     * SeekBar 전체 그리기 오버라이드.
     * 기본 SeekBar 렌더링 후 광고 마커 수직선을 추가로 그린다.
     *
     * 마커 위치 계산:
     *   x = 전체너비 × (mark / max) + thumbWidth/2
     *
     * @param canvas 화면 캔버스
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (marks.isNotEmpty()) {
            // Without a thumb, bounds default to an empty rect at the origin.
            val thumbRect: Rect = thumb?.bounds ?: Rect(0, 0, 0, 0)

            // 마커의 세로 범위로 프로그레스 영역을 사용
            val progressRect = Rect()
            // The vertical extent comes from the progress drawable when present, otherwise from
            // the padded content box.
            if (progressDrawable != null) {
                progressRect.set(progressDrawable.bounds)
            } else {
                progressRect.apply {
                    left = paddingLeft
                    top = paddingTop
                    right = width - paddingRight
                    bottom = height - paddingBottom
                }
            }

            val y1: Float = progressRect.top.toFloat()
            val y2: Float = progressRect.bottom.toFloat()
            // 전체 드로잉 가능 너비 (padding 제외)
            val w: Int = width - paddingLeft - paddingRight

            for (mark in marks) {
                // 마커의 픽셀 X 위치 계산
                val xf: Float = w * (if (max > 0) (mark.toFloat() / max) else 0.0f) + thumbRect.width() / 2
                val start: Float = xf - markWidth / 2.0f
                val end: Float = xf + markWidth / 2.0f

                // thumb 위치 바깥에 있는 마커만 그림 (thumb 아래 겹치는 경우 생략)
                if (end < thumbRect.left || start > thumbRect.right) {
                    canvas.drawRect(start, y1, end, y2, markPaint)
                }
            }
        }
    }

    /**
     * 광고 마커 목록을 한꺼번에 설정한다.
     * 기존 마커를 모두 지우고 유효한 범위의 값만 새로 등록한다.
     * 이후 정렬 및 invalidate() 호출로 즉시 화면 반영.
     *
     * @param marks 광고 위치 목록 (SeekBar 진행값 기준)
     */
    fun setMarkers(marks: ArrayList<Long>) {
        // Unlike addMarker, duplicate values are not filtered here.
        this.marks.clear()
        for (l in marks) {
            // Both ends of 0..max are inclusive, so mark == max is kept.
            if (l In 0..max) this.marks.add(l)
        }
        this.marks.sort()
        invalidate()
    }
}
