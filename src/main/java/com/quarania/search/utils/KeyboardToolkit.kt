package com.quarania.search.utils

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

@Composable
fun rememberKeyboardShowState(): State<KeyboardShownState> {
	// Starts as CLOSED and only changes once the first global layout pass runs.
	val keyboardState = remember { mutableStateOf(KeyboardShownState.CLOSED) }
	val view = LocalView.current
	// DisposableEffect 로 레이아웃 리스너를 등록하고 해제하기
	DisposableEffect(view) {
		val onGlobalListener = ViewTreeObserver.OnGlobalLayoutListener {
			val rect = Rect()
			view.getWindowVisibleDisplayFrame(rect)
			val rootHeight = view.rootView.height
			// With a root height of 2000 px and a visible bottom of 1200, the difference is 800,
			// above the 300 threshold, so OPENED.
			val heightDiff = rootHeight - rect.bottom
			// 루트 뷰 높이와 보이는 프레임 하단의 차이가 루트 높이의 15%를 넘으면 키보드가 표시된 것으로 봅니다.
			keyboardState.value = if (heightDiff > rootHeight * 0.15) {
				KeyboardShownState.OPENED
			} else {
				KeyboardShownState.CLOSED
			}
		}

		// The listener is kept in a val so this same instance is removed on dispose.
		view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalListener)

		// 리스너 해제하기
		onDispose {
			view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
		}
	}

	return keyboardState
}
