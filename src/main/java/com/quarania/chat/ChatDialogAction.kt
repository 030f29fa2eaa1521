package com.quarania.chat

/**
 * Chat UI에서 사용자가 선택한 다이얼로그 액션이다.
 */
public enum class ChatDialogAction {
    /**
     * 결제 페이지로 이동한다.
     */
    Purchase,

    /**
     * 미디어 앱 로그인 화면으로 이동한다.
     */
    Login,

    /**
     * 미디어 앱 회원가입 화면으로 이동한다.
     */
    Join,

    /**
     * 확인 버튼 클릭.
     */
    Confirm,

    /**
     * 취소 버튼 클릭.
     */
    Cancel,
}
