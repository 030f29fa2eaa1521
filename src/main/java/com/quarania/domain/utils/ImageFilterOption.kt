package com.quarania.domain.utils

import com.quarania.domain.model.ImageConvertOption
import com.quarania.domain.model.ImageEffectOption
import com.quarania.domain.model.ImagePositionOption

/**
 * 이 샘플코드는 Media API 의 이미지 필터를 쉽게 작성할 수 있도록 도와줍니다.
 * @param [width] 이미지 크기 (width)
 * @param [height] 이미지 크기 (height)
 * @param [effect] [ImageEffectOption] 이미지 효과
 * @param [convert] [ImageConvertOption] 크기 조절 옵션
 * @param [position] [ImagePositionOption] 이미지 위치
 * @param [quality] 이미지 품질
 */
class ImageFilterOption(
    private var width: Int = 0,
    private var height: Int = 0,
    private var effect: ImageEffectOption,
    private var convert: ImageConvertOption,
    private var position: ImagePositionOption,
    private var quality: Int,
    private var mergeOption: ImageMergeOption?,
) {

    /**
     * 이미지 크기 (width) 값을 반환합니다.
     */
    fun getWidthPx() = width

    /**
     * 이미지 크기 (height) 값을 반환합니다.
     */
    fun getHeightPx() = height

    /**
     * 이미지의 최종 폭 크기를 지정합니다.
     */
    fun setWidthPx(value: Int) = apply {
        // Negative widths are clamped to 0. A width of 0 makes getOptionCodeToString switch
        // convert to RESIZE.
        this.width = value.coerceAtLeast(0)
    }

    /**
     * 이미지의 최종 높이 크기를 지정합니다.
     */
    fun setHeightPx(value: Int) = apply {
        this.height = value.coerceAtLeast(0)
    }

    /**
     * 다양한 [ImageEffectOption]를 지정할 수 있습니다.
     */
    fun setEffectOption(option: ImageEffectOption) = apply {
        this.effect = option
    }

    /**
     * 비율 변화에 따른 [ImageConvertOption]를 지정합니다.
     */
    fun setConvertOption(option: ImageConvertOption) = apply {
        this.convert = option
    }

    /**
     * [ImagePositionOption] 지정을 통해 면적의 중심을 조정합니다.
     */
    fun setPositionOption(option: ImagePositionOption) = apply {
        this.position = option
    }

    /**
     * 압축 이미지에 대한 이미지 품질을 지정합니다.
     */
    fun setQualityOption(option: Int) = apply {
        // Quality is stored as given, with no range check, unlike width and height.
        this.quality = option
    }

    /**
     * 사용자가 정의한 Overlay Url 이미지(BadgeUrl)를 지정합니다.
     */
    fun setCustomBadge(mergeOption: ImageMergeOption) = apply {
        this.mergeOption = mergeOption
    }

    /**
     * With ignoreOptions, only "width_height" is returned. Otherwise the codes of effect, convert
     * and position are joined with no separator. For example, 300x200 at quality 80 gives
     * "300_200_" + codes + "_80".
     */
    fun getOptionCodeToString(ignoreOptions: Boolean = false): String {
        return if (ignoreOptions) {
            "${width}_${height}"
        } else {
            /**
             * height, width값이 0인 경우 convert는 RESIZE로 설정됩니다.
             */
            val convert = if (width < 1 || height < 1) ImageConvertOption.RESIZE else this.convert

            // RESIZE applies only to this call's output; the stored convert option is kept.
            // A badge adds "_" plus its Base64 string after quality.
            this.mergeOption?.let {
                "${width}_${height}_" +
                        "${effect.code}" +
                        "${convert.code}" +
                        "${position.code}_" +
                        "${quality}_" +
                        it.getBase64EncodedString()
            } ?: run {
                "${width}_${height}_" +
                        "${effect.code}" +
                        "${convert.code}" +
                        "${position.code}_" +
                        "${quality}"
            }
        }
    }

    /**
     * Defaults are size 0 (so RESIZE when encoded), no effect, no convert, CENTER position,
     * quality 80 and no badge.
     */
    class Builder {
        private var width = 0
        private var height = 0
        private var effectOption = ImageEffectOption.NONE
        private var convertOption = ImageConvertOption.NONE
        private var positionOption = ImagePositionOption.CENTER
        private var qualityOption = 80
        private var mergeOption: ImageMergeOption? = null

        fun build(): ImageFilterOption {
            return ImageFilterOption(
                width,
                height,
                effectOption,
                convertOption,
                positionOption,
                qualityOption,
                mergeOption
            )
        }

        fun widthPx(value: Int) = apply {
            this.width = value.coerceAtLeast(0)
        }

        fun heightPx(value: Int) = apply {
            this.height = value.coerceAtLeast(0)
        }

        fun effect(effect: ImageEffectOption) = apply {
            this.effectOption = effect
        }

        fun convert(convert: ImageConvertOption) = apply {
            this.convertOption = convert
        }

        fun position(position: ImagePositionOption) = apply {
            this.positionOption = position
        }

        fun quality(quality: Int) = apply {
            this.qualityOption = quality
        }

        fun setMergeOption(mergeOption: ImageMergeOption) = apply {
            this.mergeOption = mergeOption
        }
    }
}
