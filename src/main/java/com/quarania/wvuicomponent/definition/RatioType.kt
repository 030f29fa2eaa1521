/*
 * Turns width and height pairs into one width-over-height Float per image box. Each RatioType
 * entry divides a private width constant by its matching height constant. Values above 1 are wider
 * than tall, and values below 1 are taller than wide. All constants are Float literals, so the
 * divisions keep their fractions; written as Int, 2 / 3 would give 0, which Modifier.aspectRatio
 * rejects.
 */
package com.quarania.wvuicomponent.definition

/**
 * Portrait 2:3 gives 0.667. GROUP_EDITOR_PICK_LEANBACK (110/165) and MOBILE_RANK_PORTRAIT reach
 * the same value through their own constants.
 */
private const val Portrait_width_fraction = 2.0f

private const val Portrait_height_fraction = 3.0f

private const val Landscape_width_fraction = 16.0f

private const val Landscape_height_fraction = 9.0f

private const val Onetoone_width_fraction = 1.0f

private const val Onetoone_height_fraction = 1.0f

/**
 * The mobile big banner is 375/480 = 0.781, the only banner taller than wide.
 */
private const val Bigbanner_mobile_width_fraction = 375.0f

private const val Bigbanner_mobile_height_fraction = 480.0f

private const val Bigbanner_tablet_width_fraction = 1024.0f

private const val Bigbanner_tablet_height_fraction = 420.0f

private const val Bigbanner_leanback_width_fraction = 840.0f

private const val Bigbanner_leanback_height_fraction = 343.0f

/**
 * The single banner gives 375/48 = 7.8125, the widest ratio in the enum.
 */
private const val Singlebanner_width_fraction = 375.0f

private const val Singlebanner_height_fraction = 48.0f

private const val Multibanner_width_fraction = 375.0f

private const val Multibanner_height_fraction = 210.0f

/**
 * All three anime box sizes reduce to exactly 2.0 (154/77, 138/69 and 108/54), so the three
 * entries differ only by name.
 */
private const val Animebox_upper_expanded_width_fraction = 154.0f

private const val Animebox_upper_expanded_height_fraction = 77.0f

private const val Animebox_medium_width_fraction = 138.0f

private const val Animebox_medium_height_fraction = 69.0f

private const val Animebox_compact_width_fraction = 108.0f

private const val Animebox_compact_height_fraction = 54.0f

/**
 * Image box sizes differ slightly: 154/74 ≈ 2.081, 138/66 ≈ 2.091 and 108/52 ≈ 2.077.
 */
private const val Imagebox_upper_expanded_width_fraction = 154.0f

private const val Imagebox_upper_expanded_height_fraction = 74.0f

private const val Imagebox_medium_width_fraction = 138.0f

private const val Imagebox_medium_height_fraction = 66.0f

private const val Imagebox_compact_width_fraction = 108.0f

private const val Imagebox_compact_height_fraction = 52.0f

private const val Groupeditorpick_leanback_width_fraction = 110.0f

private const val Groupeditorpick_leanback_height_fraction = 165.0f

/**
 * The mobile rank pairs repeat the landscape 16:9 and portrait 2:3 values under their own names.
 */
private const val MOBILE_RANK_LANDSCAPE_WIDTH_FRACTION = 16.0f

private const val MOBILE_RANK_LANDSCAPE_HEIGHT_FRACTION = 9.0f

private const val MOBILE_RANK_PORTRAIT_WIDTH_FRACTION = 2.0f

private const val MOBILE_RANK_PORTRAIT_HEIGHT_FRACTION = 3.0f

/**
 * The search popular row is 375/83 ≈ 4.518. Its thumbnail is 118/66 ≈ 1.788, close to 16:9.
 */
private const val MOBILE_SEARCH_POPULAR_WIDTH_FRACTION = 375.0f

private const val MOBILE_SEARCH_POPULAR_HEIGHT_FRACTION = 83.0f

private const val MOBILE_SEARCH_POPULAR_THUMBNAIL_WIDTH_FRACTION = 118.0f

private const val MOBILE_SEARCH_POPULAR_THUMBNAIL_HEIGHT_FRACTION = 66.0f


/**
 * Height is declared before width here, but the order does not matter: the entry still divides
 * 1024 by 344 ≈ 2.977.
 */
private const val Special_theme_upper_expanded_height_fraction = 344.0f

private const val Special_theme_upper_expanded_width_fraction = 1024.0f

private const val Special_theme_medium_width_fraction = 768.0f

private const val Special_theme_medium_height_fraction = 264.0f

/**
 * The compact special theme is 375/380 ≈ 0.987, slightly taller than wide, unlike medium at
 * 768/264 ≈ 2.909.
 */
private const val Special_theme_compact_width_fraction = 375.0f

private const val Special_theme_compact_height_fraction = 380.0f


private const val INSTANT_PLAYER_WIDTH_FRACTION = 16f
private const val INSTANT_PLAYER_HEIGHT_FRACTION = 9f

/**
 * The compact rank player is 343/193 ≈ 1.777, just under 16:9 ≈ 1.778. The tablet rank is 16/7 ≈
 * 2.286.
 */
private const val instant_player_rank_compact_width_fraction = 343f
private const val instant_player_rank_compact_height_fraction = 193f

private const val instant_player_rank_tablet_width_fraction = 16f
private const val instant_player_rank_tablet_height_fraction = 7f

/**
 * 16:9 and 9:16 are used where no pair of its own is declared above: the leanback my-view card
 * carries a landscape thumbnail, and shorts are vertical clips.
 */
private const val SHORTS_WIDTH_FRACTION = 9f
/**
 * Shorts get 9 / 16 = 0.5625, the smallest ratio in the enum.
 */
private const val SHORTS_HEIGHT_FRACTION = 16f

/**
 * Aspect ratio (width / height) of each image box, as passed to Modifier.aspectRatio.
 */
enum class RatioType(val ratio: Float) {
    /**
     * ratio is a val set once per entry, so it never changes at runtime.
     */
    RATIO_TYPE_PORTRAIT(Portrait_width_fraction / Portrait_height_fraction),
    RATIO_TYPE_LANDSCAPE(Landscape_width_fraction / Landscape_height_fraction),
    RATIO_TYPE_ONE_TO_ONE(Onetoone_width_fraction / Onetoone_height_fraction),
    RATIO_TYPE_BIG_BANNER_MOBILE(Bigbanner_mobile_width_fraction / Bigbanner_mobile_height_fraction),
    RATIO_TYPE_BIG_BANNER_TABLET(Bigbanner_tablet_width_fraction / Bigbanner_tablet_height_fraction),
    /**
     * Tablet 1024/420 ≈ 2.438 and leanback 840/343 ≈ 2.449 are close but not equal.
     */
    RATIO_TYPE_BIG_BANNER_LEANBACK(Bigbanner_leanback_width_fraction / Bigbanner_leanback_height_fraction),
    RATIO_TYPE_SINGLE_BANNER(Singlebanner_width_fraction / Singlebanner_height_fraction),
    RATIO_TYPE_MULTI_BANNER(Multibanner_width_fraction / Multibanner_height_fraction),
    RATIO_TYPE_ANIME_BOX_UPPER_EXPANDED(Animebox_upper_expanded_width_fraction / Animebox_upper_expanded_height_fraction),
    RATIO_TYPE_ANIME_BOX_MEDIUM(Animebox_medium_width_fraction / Animebox_medium_height_fraction),
    RATIO_TYPE_ANIME_BOX_COMPACT(Animebox_compact_width_fraction / Animebox_compact_height_fraction),
    RATIO_TYPE_IMAGE_BOX_UPPER_EXPANDED(Imagebox_upper_expanded_width_fraction / Imagebox_upper_expanded_height_fraction),
    RATIO_TYPE_IMAGE_BOX_MEDIUM(Imagebox_medium_width_fraction / Imagebox_medium_height_fraction),
    RATIO_TYPE_IMAGE_BOX_COMPACT(Imagebox_compact_width_fraction / Imagebox_compact_height_fraction),
    RATIO_TYPE_GROUP_EDITOR_PICK_LEANBACK(Groupeditorpick_leanback_width_fraction / Groupeditorpick_leanback_height_fraction),
    /**
     * Reuses the landscape constants, so it always equals RATIO_TYPE_LANDSCAPE, about 1.778.
     */
    RATIO_TYPE_MY_VIEW_LEANBACK(Landscape_width_fraction / Landscape_height_fraction),
    RATIO_TYPE_SHORTS(SHORTS_WIDTH_FRACTION / SHORTS_HEIGHT_FRACTION),
    RATIO_TYPE_MOBILE_RANK_LANDSCAPE(MOBILE_RANK_LANDSCAPE_WIDTH_FRACTION / MOBILE_RANK_LANDSCAPE_HEIGHT_FRACTION),
    RATIO_TYPE_MOBILE_RANK_PORTRAIT(MOBILE_RANK_PORTRAIT_WIDTH_FRACTION / MOBILE_RANK_PORTRAIT_HEIGHT_FRACTION),
    RATIO_TYPE_MOBILE_SEARCH_POPULAR(MOBILE_SEARCH_POPULAR_WIDTH_FRACTION / MOBILE_SEARCH_POPULAR_HEIGHT_FRACTION),
    RATIO_TYPE_MOBILE_SEARCH_POPULAR_THUMBNAIL(MOBILE_SEARCH_POPULAR_THUMBNAIL_WIDTH_FRACTION / MOBILE_SEARCH_POPULAR_THUMBNAIL_HEIGHT_FRACTION),
    RATIO_TYPE_SPECIAL_THEME_UPPER_EXPANDED(Special_theme_upper_expanded_width_fraction / Special_theme_upper_expanded_height_fraction),
    RATIO_TYPE_SPECIAL_THEME_MEDIUM(Special_theme_medium_width_fraction / Special_theme_medium_height_fraction),
    RATIO_TYPE_SPECIAL_THEME_COMPACT(Special_theme_compact_width_fraction / Special_theme_compact_height_fraction),
    /**
     * Same 16:9 value as RATIO_TYPE_LANDSCAPE, built from separate constants.
     */
    RATIO_TYPE_INSTANT_PLAYER(INSTANT_PLAYER_WIDTH_FRACTION / INSTANT_PLAYER_HEIGHT_FRACTION),
    RATIO_TYPE_INSTANT_PLAYER_RANK_COMPACT(instant_player_rank_compact_width_fraction / instant_player_rank_compact_height_fraction),
    RATIO_TYPE_INSTANT_PLAYER_RANK_TABLET(instant_player_rank_tablet_width_fraction / instant_player_rank_tablet_height_fraction),
}
