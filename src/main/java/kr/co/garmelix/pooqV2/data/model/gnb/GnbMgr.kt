/*
 * Singleton that loads the navigation-bar configuration from a bundled JSON asset and answers
 * lookups over its tab list. init reads a preference flag to pick one of two asset files and
 * parses the chosen file with Gson into gnbItem. It must run before any other call, because
 * gnbItem is lateinit and reading it earlier throws. The lookups convert between list position,
 * uicode, title code and title by scanning the list in order and taking the first match, with case
 * ignored.
 */
package kr.co.garmelix.pooqV2.data.model.gnb

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.remote.model.EventListDto

object GnbMgr {

    private val TAG = GnbMgr::class.java.name
    private const val GNB_ASSET_KR = "elysium_gnb_kr.json"
    private const val GNB_ASSET_QUARANIA_GO = "elysium_gnb_wavvego.json"

    private lateinit var gnbItem: GnbItem

    fun init(context: Context) {
        val isAbroad = PrefMgr.getBoolean("PREF_IS_ABROAD", false)
        val asset = context.assets.open(if (isAbroad) GNB_ASSET_QUARANIA_GO else GNB_ASSET_KR).bufferedReader().use { it.readText() }
        gnbItem = Gson().fromJson(asset, object : TypeToken<GnbItem>() {}.type)
    }

    fun getGnbPosition(uiCode: String): Int {
        gnbItem.gnbList?.forEachIndexed { index, gnbList ->
            if (gnbList.uicode.equals(uiCode, true))
                return index
        }
        // No match or a null list yields -1, which the position-based getters below turn into
        // null.
        return -1
    }

    fun getGnbPositionViaTitleCode(titleCode: String): Int {
        gnbItem.gnbList!!.forEachIndexed { index, gnbList ->
            if (gnbList.titlecode!!.equals(titleCode, true))
                return index
        }
        // Unlike getGnbPosition, a miss falls back to 0, the first tab; the !! calls require a
        // non-null list and non-null title codes up to the match.
        return 0
    }

    fun getTitle(titleCode: String): String {
        gnbItem.gnbList?.forEach {
            if (it.titlecode.equals(titleCode, true))
                return it.title ?: ""
        }
        return ""
    }

    fun getTitleViaUiCode(uicode: String): String {
        gnbItem.gnbList?.forEach {
            if (it.uicode.equals(uicode, true))
                return it.title ?: ""
        }
        return ""
    }

    fun getTitlecode(uicode: String): String {
        gnbItem.gnbList?.forEach {
            if (it.uicode.equals(uicode, true))
                return it.titlecode ?: ""
        }
        return ""
    }

    fun getUicode(position: Int): String? {
        // Negative positions give null, but a position at or past the list size throws from
        // List.get.
        return if (position < 0) null else gnbItem.gnbList?.get(position)?.uicode
    }

    /**
     * Title overload: returns "" when nothing matches or the matched uicode is null.
     */
    fun getUicode(title: String): String {
        gnbItem.gnbList?.forEach {
            if (it.title.equals(title, true))
                return it.uicode ?: ""
        }
        return ""
    }
    fun getGnbList(): List<GnbItem.GnbList>? = gnbItem.gnbList

    fun getClickEvent(position: Int): EventListDto? {
        return if (position < 0) null else gnbItem.gnbList?.get(position)?.clickEvent
    }

    fun getContentEvent(position: Int): EventListDto? {
        return if (position < 0) null else gnbItem.gnbList?.get(position)?.contentEvent
    }

    fun getGnbListDto(position: Int): GnbItem.GnbList? {
        return if (position < 0) null else gnbItem.gnbList?.get(position)
    }

}
