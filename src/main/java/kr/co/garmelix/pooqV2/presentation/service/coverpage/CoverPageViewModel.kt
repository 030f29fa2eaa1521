/*
 * Fetches cover page data and prepares it for display. buildRenewedModel builds a new model:
 * literal "\n" sequences become line breaks, and empty text fields are filled with the defaults
 * below. It then pads the banner image list and the contents list by repeating entries.
 * requestCoverPage runs the repository call, publishes the result to coverPageLiveData and sets
 * pageIndex from the real contents count before invoking the callback. Null results, failures and
 * not-modified replies do nothing, and the callback is not called.
 */
package kr.co.garmelix.pooqV2.presentation.service.coverpage

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kr.co.garmelix.pooqV2.data.repository.coverpage.CoverPageRepository
import kr.co.garmelix.pooqV2.remote.api.ApiCallback

@Deprecated("")
class CoverPageViewModel : ViewModel() {

    /**
     * Each default replaces its field only when that field is empty after unescaping.
     */
    private var defaultHeaderText = "전-부\n모아티비에 있었어!"
    private var defaultSubText = "매일 100여 편씩 업데이트\n국내 최다 콘텐츠"
    private var defaultNewMemberText = "신규 회원은\n첫 달 100원"
    private var defaultDiscountText = "가입 후 단 7일 간 2개월 50% 추가 할인!"
    private var defaultNoticeText = "· 본 프로모션은 Google Play 결제 시 적용되지 않으며\nPC, 모바일 웹 결제 시 적용됩니다."
    private var defaultRegionText = "국내, 해외시리즈\n모아티비에 있었어!"
    private var defaultGenreText = "화제의 드라마부터\n모아티비 오리지널, HBO시리즈까지"
    private var defaultFastText = "세상에서 가장 빠른\n다시보기"
    private var defaultQuickVodText = "Quick VOD로 본방 시작 5분 만에\n내 시간에 맞춰 On-Air"

    private var coverPageData = MutableLiveData<CoverPageModel>()
    private var itemsData = MutableLiveData<CoverPageModel.Contents>()
    /**
     * Non-empty lists shorter than this are repeated until they exceed it.
     */
    private val minItemCount = 8

    private var repository: CoverPageRepository = CoverPageRepository()
    var pageIndex: Int = 0

    /**
     * postValue delivers these empty models asynchronously on the main thread.
     */
    init {
        coverPageData.postValue(CoverPageModel())
        itemsData.postValue(CoverPageModel.Contents())
    }

    val coverPageLiveData: MutableLiveData<CoverPageModel>
        get() = coverPageData

    val itemsLiveData: MutableLiveData<CoverPageModel.Contents>
        get() = itemsData

    /**
     * Orders contents by orderNo, ascending.
     */
    class ItemComparator : Comparator<CoverPageModel.Contents> {
        override fun compare(t0: CoverPageModel.Contents, t1: CoverPageModel.Contents): Int {
            return compareValues(t0.orderNo, t1.orderNo)
        }
    }

    /**
     * Regex("\\\\n") matches a backslash followed by n, so a server value A\nB becomes A, a line
     * break, then B. The button texts only get unescaped, with no default, and image URLs and
     * div3ContentsListText are copied unchanged. The lists are filled later by renewImageUrls and
     * renewContents.
     */
    private fun applyDefaultTexts(model: CoverPageModel) = CoverPageModel().apply {
        val screenCode1DefaultHeaderText = model.div1MainText.replace(Regex("\\\\n"), "\n").let { modifiedText ->
            if (modifiedText.isEmpty()) defaultHeaderText else modifiedText
        }

        val screenCode1DefaultSubText = model.div1SubText.replace(Regex("\\\\n"), "\n").isEmpty().let { itsEmpty ->
            if (itsEmpty) defaultSubText else model.div1SubText.replace(Regex("\\\\n"), "\n")
        }

        val screenCode2DefaultHeaderText = model.div2MainText.replace(Regex("\\\\n"), "\n").isEmpty().let { itsEmpty ->
            if (itsEmpty) defaultNewMemberText else model.div2MainText.replace(Regex("\\\\n"), "\n")
        }

        val screenCode2DefaultSubText = model.div2SubText.replace(Regex("\\\\n"), "\n").isEmpty().let { itsEmpty ->
            if (itsEmpty) defaultDiscountText else model.div2SubText.replace(Regex("\\\\n"), "\n")
        }

        div1MainText = screenCode1DefaultHeaderText
        div1SubText = screenCode1DefaultSubText
        div2MainText = screenCode2DefaultHeaderText
        div2SubText = screenCode2DefaultSubText
        div2ImageUrl = model.div2ImageUrl
        div2BottomText = model.div2BottomText.replace(Regex("\\\\n"), "\n").isEmpty().let { itsEmpty ->
            if (itsEmpty) defaultNoticeText else model.div2BottomText.replace(Regex("\\\\n"), "\n")
        }
        div3MainText = model.div3MainText.replace(Regex("\\\\n"), "\n").isEmpty().let { itsEmpty ->
            if (itsEmpty) defaultRegionText else model.div3MainText.replace(Regex("\\\\n"), "\n")
        }

        div3SubText = model.div3SubText.replace(Regex("\\\\n"), "\n").isEmpty().let { itsEmpty ->
            if (itsEmpty) defaultGenreText else model.div3SubText.replace(Regex("\\\\n"), "\n")
        }

        div4MainText = model.div4MainText.replace(Regex("\\\\n"), "\n").isEmpty().let { itsEmpty ->
            if (itsEmpty) defaultFastText else model.div4MainText.replace(Regex("\\\\n"), "\n")
        }

        div4SubText = model.div4SubText.replace(Regex("\\\\n"), "\n").isEmpty().let { itsEmpty ->
            if (itsEmpty) defaultQuickVodText else model.div4SubText.replace(Regex("\\\\n"), "\n")
        }

        button1Text = model.button1Text.replace(Regex("\\\\n"), "\n")
        button2Text = model.button2Text.replace(Regex("\\\\n"), "\n")
        quickvodIconImageUrl = model.quickvodIconImageUrl
        div3ContentsListText = model.div3ContentsListText
        div4ImageUrl = model.div4ImageUrl
    }

    private fun renewImageUrls(originalModel: CoverPageModel, renewModel: CoverPageModel) {
        val itemCount = originalModel.div1ImagesUrl.size

        // With 3 URLs, multiples = 8 / 3 + 1 = 3, so 9 URLs follow: a,b,c,a,b,c,a,b,c. A count of
        // 4 gives 3 × 4 = 12, so the result is always above 8.
        if (itemCount in 1 until minItemCount) {
            val multiples = minItemCount / itemCount + 1
            val newItemCount = itemCount * multiples

            renewModel.div1ImagesUrl.clear()
            for (index in 0 until newItemCount) {
                originalModel.div1ImagesUrl[index % itemCount].replace("http://", "https://").also {
                    renewModel.div1ImagesUrl.add(it)
                }
            }
            renewModel.div1ImagesCount = renewModel.div1ImagesUrl.size.toString()
        } else {
            // Empty lists and lists of 8 or more share the original list object and keep their
            // URLs unchanged.
            renewModel.div1ImagesUrl = originalModel.div1ImagesUrl
            renewModel.div1ImagesCount = originalModel.div1ImagesUrl.size.toString()
        }
    }

    /**
     * Copies the items, sorts them by orderNo, and for short lists appends repeats of the first
     * itemCount sorted items. With 3 items, additionalCount = (8 / 3 + 1) × 3 − 3 = 6, so the list
     * holds 9 items.
     */
    private fun renewContents(originalModel: CoverPageModel, renewModel: CoverPageModel) {
        val itemCount = originalModel.div3Contents.size

        renewModel.div3Contents.clear()
        for (index in 0 until itemCount) {
            originalModel.div3Contents[index % itemCount].also {
                renewModel.div3Contents.add(it)
            }
        }

        renewModel.div3Contents.sortWith(ItemComparator()) // orderNo 로 정렬
        if (itemCount in 1 until minItemCount) {
            val additionalCount = (minItemCount / itemCount + 1) * itemCount - itemCount
            for (index in 0 until additionalCount) {
                renewModel.div3Contents.add(renewModel.div3Contents[index % itemCount])
            }
            // The count stays the original size even after padding, so pageIndex reflects the real
            // number of items.
            renewModel.div3ContentsCount = originalModel.div3Contents.size.toString()
        } else {
            renewModel.div3ContentsCount = originalModel.div3Contents.size.toString()
        }
    }

    /**
     * Strings with non-digit characters, such as "-1" or "1.5", give 0.
     */
    private fun parseIntOrZero(int: String): Int {
        return when (TextUtils.isDigitsOnly(int)) {
            true -> int.toInt()
            false -> 0
        }
    }

    fun requestCoverPage(callback: () -> Unit) {
        repository.requestCoverPageJson(object : ApiCallback<CoverPageModel> {
            override fun onSuccess(result: CoverPageModel?) {
                result?.let { model ->
                    buildRenewedModel(model).also {
                        // This sets value rather than posting it, so the LiveData updates at once,
                        // and it must run on the main thread.
                        coverPageLiveData.value = it
                        pageIndex = parseIntOrZero(it.div3ContentsCount)
                        callback()
                    }
                }
            }

            override fun onFailed(resultCode: Int, message: String) {}

            override fun onNotModified() {}

            override fun onFailed(resultMsg: Throwable) {}
        })
    }

    /**
     * applyDefaultTexts must run first, because it creates the fresh model that the two renew
     * steps fill.
     */
    fun buildRenewedModel(model: CoverPageModel):CoverPageModel {
        val renewedModel = applyDefaultTexts(model)
        renewImageUrls(model, renewedModel)
        renewContents(model, renewedModel)
        return renewedModel
    }
}
