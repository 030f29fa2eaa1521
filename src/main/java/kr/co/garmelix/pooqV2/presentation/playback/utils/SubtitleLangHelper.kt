package kr.co.garmelix.pooqV2.presentation.playback.utils

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.data.model.ResponseAudio
import kr.co.garmelix.pooqV2.data.model.ResponseSubtitle

/**
 * 자막 언어 선호도를 저장하고 관리하는 헬퍼 클래스.
 *
 * 자막 우선순위 (pickSubtitleLang):
 *   1. 저장된 자막 언어
 *   2. 해당 언어의 CC 버전 (예: ko → ko_cc)
 *   3. 한국어 ('ko') 자막
 *   4. 한국어 CC 버전 ('ko_cc')
 *   5. 자막 없음 ('none')
 *
 * 저장 키:
 *   - 영상의 모국어 오디오 트랙 언어를 key로 사용
 *   - 예: key="ko", key="en", key="und" (빈 값일 때)
 *
 * 저장 위치: PrefMgr "userSubtitlePref" (HashMap<오디오 언어, 자막 언어>)
 *
 * toggleCcSuffix(): 일반 ↔ CC 자막 토글 (예: ko → ko_cc, ko_cc → ko)
 */
object SubtitleLangHelper {

    // PrefMgr 저장 키
    private const val prefKey = "userSubtitlePref"

    /**
     * 일반 자막 언어 ↔ CC 자막 언어를 토글한다.
     *
     * 변환 규칙:
     *   - 'none', 'und' (특수값) → 변환 없음 (그대로 반환)
     *   - '_cc' 접미사가 없으면 → '_cc' 추가 (ko → ko_cc)
     *   - '_cc' 접미사가 있으면 → '_cc' 제거 (ko_cc → ko)
     *
     * @param lang 변환할 자막 언어 코드 (예: 'ko', 'ko_cc', 'en', 'en_cc')
     * @return 토글된 자막 언어 코드
     */
    @JvmStatic
    fun toggleCcSuffix(lang: String): String {
        // 특수값(none, und)은 토글하지 않음
        if (lang == "none" || lang == "und") return lang

        // Only one "_cc" is removed ("ko_cc_cc" → "ko_cc"). Any other code gains "_cc" ("en" →
        // "en_cc").
        return if (lang.endsWith("_cc")) {
            // _cc 제거: "ko_cc" → "ko"
            lang.removeSuffix("_cc")
        } else {
            // _cc 추가: "ko" → "ko_cc"
            "$lang" + "_cc"
        }
    }

    /**
     * 사용 가능한 자막 목록에서 재생에 적합한 자막 언어를 선택한다.
     *
     * 선택 우선순위:
     *   1. 모국어 오디오 언어 기준으로 저장된 자막 언어 (saved)
     *   2. 해당 언어의 CC 버전 (예: saved='ko' → 'ko_cc')
     *   3. 한국어 자막 ('ko')
     *   4. 한국어 CC 자막 ('ko_cc')
     *   5. none (자막 없음, 최후 수단)
     *
     * @param audios    영상의 오디오 트랙 목록 (모국어 판별용)
     * @param subtitles 영상에서 사용 가능한 자막 목록
     * @return 선택된 자막 언어 코드 (subtitles가 null이면 'und' 반환)
     */
    @JvmStatic
    fun pickSubtitleLang(
        audios: ArrayList<ResponseAudio>?,
        subtitles: ArrayList<ResponseSubtitle>?
    ): String {
        // A null list yields "und" before preferences are read. A list with no matching entry
        // yields "none" at the end instead.
        if (subtitles == null) return "und"

        // The saved value is keyed by the mother-tongue audio language. "und" means nothing is
        // stored for that key.
        val saved = getSavedSubtitleLang(motherLangAudio(audios))
        // 저장된 언어가 은닉(none) 또는 미정(und)이면 그대로 반환
        if (saved == "none" || saved == "und") return saved

        // 우선순위 목록 (후보 순서대로 사용 가능 여부 확인)
        val prioList = arrayOf(
            saved,
            toggleCcSuffix(saved),
            "ko",
            toggleCcSuffix("ko"),
            "none"
        )

        // Priority order wins over list order: every subtitle is checked for one candidate before
        // the next candidate is tried. The "none" candidate matches only if some entry actually
        // has subtitleLang "none".
        for (p in prioList) {
            for (s in subtitles) {
                if (s.subtitleLang == p) return s.subtitleLang
            }
        }

        // Reached when no candidate is present, for example with an empty subtitle list.
        return "none"
    }

    /**
     * 영상의 모국어 오디오 트랙 언어를 반환한다.
     * isMotherLang == "y" 인 오디오를 찾고 해당 언어를 반환한다.
     * 목록이 null이거나 찾은 언어가 null이면 'ko' 반환.
     */
    @JvmStatic
    fun motherLangAudio(audios: ArrayList<ResponseAudio>?): String {
        audios?.let {
            // Starts at "ko", so a list with no "y" track returns "ko". If several tracks are
            // flagged, the last one wins. The comparison ignores case, so "Y" also counts.
            var l: String? = "ko"
            for (a in it) {
                if (a.isMotherLang.equals("y", true)) {
                    l = a.audioLang
                }
            }
            // A flagged track with a null audioLang leaves l null, which falls through to "ko".
            l?.let { return it }
        }
        return "ko"
    }

    /**
     * PrefMgr에서 지정 오디오 언어에 대해 저장된 자막 언어를 반환한다.
     * 저장된 값이 없으면 'und'(미정) 반환.
     *
     * @param motherLang 영상의 모국어 오디오 언어 (예: "ko", "en"), 빈 값이면 'und' 키로 조회
     */
    @JvmStatic
    fun getSavedSubtitleLang(motherLang: String): String {
        // An empty language is looked up under the "und" key.
        val k = if(motherLang.isEmpty()) "und" else motherLang
        val map = PrefMgr.getObject(
            prefKey,
            HashMap::class.java
        ) as? HashMap<String, String>
        map?.let {
            return it[k]?: "und"
        }
        return "und"
    }

    /**
     * 사용자가 선택한 자막 언어를 오디오 언어(모국어) 기준으로 저장한다.
     *
     * 저장 형식: HashMap<모국어 오디오 언어, 자막 언어>
     * pickSubtitleLang()에서 해당 오디오 언어에 대한 마지막 자막 선택을 복원하는 데 사용.
     *
     * @param audios 영상 오디오 트랙 목록 (모국어 판별용)
     * @param lang   저장할 자막 언어 코드
     */
    @JvmStatic
    fun saveSubtitleLang(audios: ArrayList<ResponseAudio>?, lang: String) {
        val k = motherLangAudio(audios)
        // This is a read-modify-write of the whole map, so entries for other audio languages are
        // kept.
        var map = PrefMgr.getObject(
            prefKey,
            HashMap::class.java
        ) as? HashMap<String, String>
        map?.let {
            it[k] = lang
            PrefMgr.put(prefKey, it)
        } ?: run {
            // The first save for any language creates the map.
            map = HashMap<String, String>()
            map[k] = lang
            PrefMgr.put(prefKey, map)
        }
    }
}
