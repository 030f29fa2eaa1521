/*
 * Target that track forwards events to; a JSONException thrown by send is caught in track and
 * logged.
 */
package com.quarania.wvbusiness.manager

import org.json.JSONException

interface BrazeLogInterface {
    @Throws(JSONException::class)
    fun send(eventName: String, properties: Map<String, Any?>)
}
