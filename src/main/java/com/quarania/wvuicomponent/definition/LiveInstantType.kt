/*
 * Defines exactly two constants, GRID and LIST, that carry no values.
 */
package com.quarania.wvuicomponent.definition

enum class LiveInstantType {

    GRID,

    LIST

}
