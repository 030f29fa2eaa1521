/*
 * Wraps the navigation host controller so that a failing navigate call prints its exception
 * instead of throwing to the caller. Every navigate overload forwards its arguments to the
 * superclass inside try/catch. Only the three Uri overloads first rewrite the link through
 * convertDeeplink. popBackStack with a destination id returns false without popping when there is
 * no previous entry.
 */
package com.quarania.wvuicomponent.navigate

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

class NavigationHostController(context: Context) : NavHostController(context) {
    /**
     * Scheme added to scheme-less links so that they can match deep link patterns declared with
     * it.
     */
    private val DEEPLINK_SCHEME = "captvpooq"

    // Links without a scheme get the app scheme and lose their ".html" suffix
    private fun convertDeeplink(uri: Uri): Uri {
        return try {
            // For example "shop/item.html?id=3" becomes "captvpooq:/shop/item?id=3": the query is
            // kept, and replace drops each ".html" anywhere in the path, not only at the end.
            if (uri.scheme.isNullOrEmpty())
                uri.buildUpon()
                    .scheme(DEEPLINK_SCHEME)
                    .path("/" + uri.path?.replace(".html", ""))
                    .build()
            else {
                // Links that already have a scheme, such as https ones, pass through unchanged.
                uri
            }
        } catch (e: Exception) {
            // If building the new Uri fails, the original link is used, so navigation is still
            // attempted.
            e.printStackTrace()
            uri
        }
    }

    /**
     * Superclass errors, such as IllegalArgumentException when no destination matches, are printed
     * and dropped, so the caller gets no signal that navigation failed.
     */
    override fun navigate(deepLink: Uri) {
        try{
            super.navigate(convertDeeplink(deepLink))
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * With no previous destination entry, for example when only the start destination is shown,
     * nothing is popped and false is returned.
     */
    override fun popBackStack(destinationId: Int, inclusive: Boolean, saveState: Boolean): Boolean {
        return if (previousBackStackEntry != null) {
            super.popBackStack(destinationId, inclusive, saveState)
        } else {
            false
        }
    }

    override fun navigate(deepLink: Uri, navOptions: NavOptions?) {
        try{
            super.navigate(convertDeeplink(deepLink), navOptions)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun navigate(
        deepLink: Uri,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        try{
            super.navigate(convertDeeplink(deepLink), navOptions, navigatorExtras)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Request-based overloads do not rewrite the request's Uri, so it must already be in a form
     * the deep link patterns match.
     */
    override fun navigate(request: NavDeepLinkRequest) {
        try{
            super.navigate(request)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun navigate(request: NavDeepLinkRequest, navOptions: NavOptions?) {
        try{
            super.navigate(request, navOptions)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun navigate(
        request: NavDeepLinkRequest,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        try{
            super.navigate(request, navOptions, navigatorExtras)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Directions and resource-id overloads only add the catch, so an unknown destination or bad
     * arguments are printed instead of thrown.
     */
    override fun navigate(directions: NavDirections) {
        try{
            super.navigate(directions)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun navigate(directions: NavDirections, navOptions: NavOptions?) {
        try{
            super.navigate(directions, navOptions)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun navigate(directions: NavDirections, navigatorExtras: Navigator.Extras) {
        try{
            super.navigate(directions, navigatorExtras)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun navigate(resId: Int) {
        try{
            super.navigate(resId)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun navigate(resId: Int, args: Bundle?) {
        try{
            super.navigate(resId, args)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?) {
        try{
            super.navigate(resId, args, navOptions)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun navigate(
        resId: Int,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        try{
            super.navigate(resId, args, navOptions, navigatorExtras)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
