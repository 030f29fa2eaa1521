/*
 * Always reports a width of 108, whatever the window size.
 */
package com.quarania.wvuicomponent.definition

/**
 * 클립·하이라이트 밴드 컴포넌트(세로형) 이미지 사이즈 구분(모바일)
 */
class ShortsBandFixedThumbnailImageSizeInMobile : FixedThumbnailImageSize {

    override val width: Int
        get() = 108
}
