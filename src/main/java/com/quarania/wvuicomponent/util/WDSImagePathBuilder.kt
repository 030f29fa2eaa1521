/*
 * Builds a sized and processed image URL from a source image URL. The setters mutate the builder
 * and return it for chaining. buildImagePath converts on a fresh copy, so the RESIZE override in
 * getOptionCodeToString never reaches the caller's builder. For hosts that WDSImageDomain
 * recognises, the path moves onto the thumbnail server with an option segment and a .webp
 * extension. Other hosts get size suffixes inserted into the file name.
 */
package com.quarania.wvuicomponent.util

import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.util.withHttps
import com.quarania.wvuicomponent.definition.WDSImageDomain
import com.quarania.wvuicomponent.extension.concatenateWithSlash
import java.net.URL
import java.util.regex.Pattern

class WDSImagePathBuilder(
    private var width: Int = 0,
    private var height: Int = 0,
    private var quality: Int = 80,
    private var domainType: DomainType = DomainType.RELEASE,
    private var imageUrl: String = "",
    private var effectOption: ImageEffectOption = ImageEffectOption.NONE,
    private var convertOption: ImageConvertOption = ImageConvertOption.NONE,
    private var positionOption: ImagePositionOption = ImagePositionOption.CENTER,
) {
    /**
     * RELEASE uses the bare host; any other domain type has its urlPrefix placed directly in front
     * of the host.
     */
    private fun getBaseImageUrl(): String {
        if (domainType == DomainType.RELEASE) {
            return "https://${BASE_IMAGE_URL}"
        } else {
            return "https://${domainType.urlPrefix}${BASE_IMAGE_URL}"
        }
    }

    private fun getConvertedImageUrl(ignoreOption: Boolean=false): String {
        val withHttpsUrl = imageUrl.withHttps()
        // Nothing in this class catches a malformed URL, so the exception from URL reaches the
        // buildImagePath caller.
        val url = URL(withHttpsUrl)
        val host = url.host
        return if (WDSImageDomain.isImageServerDomain(host)) {
            val targetOptionString: String =
                getOptionCodeToString(ignoreOption)
            // The source query string is kept and goes at the end of the new URL.
            val included =
                if (url.query.isNullOrEmpty()) "" else "?" + url.query
            var extensionPath = url.path
            val extensionIndex = extensionPath.lastIndexOf('.')
            // The extension is swapped only when the last dot is in the file name. For example,
            // /a.b/img.png becomes /a.b/img.webp, while /a.b/img stays as it is.
            if (extensionIndex > extensionPath.lastIndexOf('/')) {
                extensionPath = "${extensionPath.substring(0, extensionIndex)}.webp"
            }

            getBaseImageUrl().concatenateWithSlash(targetOptionString, extensionPath, included)
        } else {
            getConvertedLegacyImageUrl(withHttpsUrl, width, height)
        }
    }

    private fun getConvertedLegacyImageUrl(imagePath: String, width: Int, height: Int): String {
        // If either dimension is 0 or below, the legacy path is returned unchanged.
        if (width > 0 && height > 0) {
            try {
                // Group 2 captures the extension from a fixed list of all-lower or all-upper
                // forms, so a mixed-case name like a.Png does not match and the path is returned
                // as is.
                val compileFrom = "(.*/)*.+\\.(png|jpg|gif|bmp|jpeg|PNG|JPG|GIF|BMP)"

                val p: Pattern = Pattern.compile(compileFrom)
                val m = p.matcher(imagePath)
                var ext = ""
                while (m.find()) {
                    ext = "." + m.group(2)
                }
                if (ext.isEmpty()) {
                    return imagePath
                }

                val startPoint = imagePath.indexOf(ext)
                val front = imagePath.substring(0, startPoint)
                val temp: String
                val size = imagePath.length
                val back = imagePath.substring(startPoint, size)

                val suffix = ext

                temp = front + "_w" + width
                val sizedPath = if (height > 0) {
                    "${temp}_h$height"
                } else {
                    temp
                }

                // With blur, quality is added before the extension, as in a_w300_h200_q80.jpg. The
                // back.replace call drops the extension from the tail, since suffix has already
                // put it back once.
                return if (effectOption == ImageEffectOption.IMAGE_BLUR) {
                    "${sizedPath}_q$quality${suffix}${back.replace(suffix, "")}"
                } else {
                    "${sizedPath}${suffix}${back.replace(suffix, "")}"
                }

            } catch (e: Exception) {
                return imagePath
            }
        }
        return imagePath
    }

    /**
     * Builds the option path segment. With ignoreOption it is only width_height, such as 300_200.
     */
    private fun getOptionCodeToString(ignoreOption: Boolean): String {
        // check param ignoreOption
        if (ignoreOption) {
            // 이미지 옵션값을 무시해야 하는 경우 크기 정보만 사용한다.
            return "${this.width}_${this.height}"
        }

        // convert the option value accepted via the set function to a code value
        if (this.width < 1 || this.height < 1) {
            // set 함수에서 전달된 이미지 옵션 내용을 기준으로 옵션 타입 값 변경.
            // 가로 또는 세로 크기 설정값이 0 이하의 값일 경우, 무조건 resize 형태로 변환한다.
            this.convertOption = ImageConvertOption.RESIZE
        }
        // process option building
        val builder = StringBuilder()
        // The segment is width_height_ followed by the effect, convert and position codes. With
        // default options, 300x200 gives 300_200_0, and 0x200 gives 0_200_10 because convert was
        // forced to RESIZE.
        builder.append(this.width).append("_").append(this.height)

        // build image processing options
        builder.append("_").append(this.effectOption.code)
            .append(this.convertOption.code)
            .append(this.positionOption.code)

        // 이미지 보정 옵션이 blur 적용이 된 경우에 대해서는 quality 정보를 추가해주야 한다.
        if (effectOption == ImageEffectOption.IMAGE_BLUR) {
            // For example, 300x200 with blur, centre position and quality 80 gives 300_200_b0_80.
            builder.append("_").append(quality)
        }
        return builder.toString()
    }

    /**
     * A true ignoreOption drops the effect, convert, position and quality codes from the server
     * path. It has no effect for legacy hosts.
     */
    fun buildImagePath(ignoreOption: Boolean = false): String {
        val builder = WDSImagePathBuilder(
            width = width,
            height = height,
            quality = quality,
            domainType = domainType,
            imageUrl = imageUrl,
            effectOption = effectOption,
            convertOption = convertOption,
            positionOption = positionOption
        )

        return builder.getConvertedImageUrl(ignoreOption)
    }

    // region Kotlin Property functions
    fun convertOption(convertOption: ImageConvertOption): WDSImagePathBuilder {
        // Setters change this builder's shared state, so a reused builder keeps all earlier
        // settings for later buildImagePath calls.
        this.convertOption = convertOption
        return this
    }

    fun domainType(domainType: DomainType): WDSImagePathBuilder {
        this.domainType = domainType
        return this
    }

    fun effectOption(effectOption: ImageEffectOption): WDSImagePathBuilder {
        this.effectOption = effectOption
        return this
    }

    fun height(height: Int): WDSImagePathBuilder {
        this.height = height
        return this
    }

    fun imageUrl(imageUrl: String): WDSImagePathBuilder {
        this.imageUrl = imageUrl
        return this
    }

    fun positionOption(positionOption: ImagePositionOption): WDSImagePathBuilder {
        this.positionOption = positionOption
        return this
    }

    fun quality(quality: Int): WDSImagePathBuilder {
        this.quality = quality
        return this
    }

    fun width(width: Int): WDSImagePathBuilder {
        this.width = width
        return this
    }
    // endregion
}
