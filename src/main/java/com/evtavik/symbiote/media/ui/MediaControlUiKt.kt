/*
 * Declares the package-level log tag that MediaControlUi's Log calls use.
 */
package com.evtavik.symbiote.media.ui

const val TAG = "MediaControlUi"
