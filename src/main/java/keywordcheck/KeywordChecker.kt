package keywordcheck

/**
 * 검색창에 입력된 검색어 검사.
 */
object KeywordChecker {

    // 찾을 것이 없는 검색어(비어 있거나 공백뿐)면 true
    @JvmStatic
    fun matches(keyword: String): Boolean = keyword.isBlank()
}
