/*
 * Declares an empty class with no members, state or behavior.
 */
package com.quarania.wvuicomponent.view.common

class VerticalTextArrayView {

}
