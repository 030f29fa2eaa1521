/*
 * A type annotation marks an Int as a view state, and three constants name those states.
 */
package com.quarania.wvuicomponent.definition

import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.TYPE)
annotation class ViewState

const val Normal: @ViewState Int = 0

const val Focused: @ViewState Int = 1

const val Selected: @ViewState Int = 3
