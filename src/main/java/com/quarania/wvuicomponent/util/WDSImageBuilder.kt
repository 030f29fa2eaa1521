/*
 * Host and path of the thumbnail server used by WDSImagePathBuilder.
 */
package com.quarania.wvuicomponent.util

const val BASE_IMAGE_URL = "image.vodservice.example/v1/thumbnails/"
