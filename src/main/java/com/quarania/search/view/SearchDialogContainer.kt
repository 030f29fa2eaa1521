/*
 * Pairs a search dialog screen with its argument Bundle, empty by default.
 */
package com.quarania.search.view

import android.os.Bundle
import androidx.core.os.bundleOf
import com.quarania.search.SearchDialogScreens

internal data class SearchDialogContainer(val searchDialogScreens: SearchDialogScreens, val bundle: Bundle = bundleOf())
