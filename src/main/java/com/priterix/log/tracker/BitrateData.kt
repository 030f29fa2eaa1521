/*
 * Pairs a timestamp with a bitrate; being private, it is visible only within this file.
 */
package com.priterix.log.tracker

private data class BitrateData(val timestamp: Long, val bitrate: Long)
