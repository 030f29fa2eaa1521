/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.quarania.wvuicomponent.view.common

class BlurSurfaceView
