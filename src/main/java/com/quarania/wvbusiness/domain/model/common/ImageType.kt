/*
 * Three fixed image type values that ImageInfoModel parcels through Java serialization.
 */
package com.quarania.wvbusiness.domain.model.common

enum class ImageType { LANDSCAPE, LANDSCAPE_LARGE, PORTRAIT }
