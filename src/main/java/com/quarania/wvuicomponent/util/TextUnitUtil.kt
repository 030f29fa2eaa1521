package com.quarania.wvuicomponent.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * dp 값을 글자 크기로 바꾼다. 시스템 글꼴 배율과 상관없이 같은 크기로 그려진다.
 */
@Composable
fun textDp(value: Number): TextUnit = with(LocalDensity.current) { value.toFloat().dp.toSp() }

@Composable
@JvmName("textDpOf")
fun Number.textDp(): TextUnit = textDp(this)

val Number.textDp: TextUnit
    @Composable get() = textDp(this)
