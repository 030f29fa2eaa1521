/*
 * Always reports a width of 138, whatever the window size.
 */
package com.quarania.wvuicomponent.definition

/**
 * 오디어 밴드 컴포넌트 이미지 사이즈 구분(모바일)
 */
class SquareAudioBandFixedThumbnailImageSizeInMobile : FixedThumbnailImageSize {

    override val width: Int
        get() = 138
}
