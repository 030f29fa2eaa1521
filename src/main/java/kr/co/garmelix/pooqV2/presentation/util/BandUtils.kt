package kr.co.garmelix.pooqV2.presentation.util

/**
 * Maps a band's cell type string ("band_5", "instant_play_home_band_1", ...) to its [Band] and to
 * the layout index the band adapters switch on: 1 landscape, 2 portrait, 3 circle, 8 launcher,
 * 9 banner button, 10 instant-play list (the live page's rows), 11 four-column grid, 14 home's
 * instant play, 16 editor's pick, 19 ranking portrait, 21/22 ranking landscape, 25 my view. An
 * unknown cell type has no band and index 0.
 */
object BandUtils {
    /** One entry per cell type; the name is the cell type in upper case, so "band_5" is BAND_5. */
    enum class Band(val index: Int) {
        BAND_1(1), BAND_2(1), BAND_3(1), BAND_4(1), BAND_5(1), BAND_6(1), BAND_7(1),
        BAND_8(2), BAND_9(2), BAND_10(2), BAND_11(2), BAND_12(2), BAND_13(2), BAND_14(2),
        BAND_15(3), BAND_16(3), BAND_17(3), BAND_18(3), BAND_19(3), BAND_20(3), BAND_21(3),
        BAND_22(11), BAND_23(11), BAND_24(11), BAND_25(11), BAND_26(11), BAND_27(11), BAND_28(11),
        BAND_29(8), BAND_30(8), BAND_31(8), BAND_32(8), BAND_33(8), BAND_34(8), BAND_35(8),
        BAND_41(1), BAND_42(1), BAND_43(1), BAND_44(1), BAND_45(1), BAND_46(1), BAND_47(1),
        BAND_51(16), BAND_52(16), BAND_53(16), BAND_54(16), BAND_55(16), BAND_56(16), BAND_57(16),
        BAND_71(19), BAND_72(19), BAND_73(19), BAND_74(19), BAND_75(19), BAND_76(19), BAND_77(19),
        BAND_81(21), BAND_82(21), BAND_83(21), BAND_84(21), BAND_85(21), BAND_86(21), BAND_87(21),
        BAND_61(22),
        INSTANT_PLAY_BAND_1(10), INSTANT_PLAY_BAND_2(10), INSTANT_PLAY_HOME_BAND_1(14), INSTANT_PLAY_HOME_BAND_2(14),
        PPV_BANNER_BUTTON(9), BAND_MYVIEW(25);

        /** The cell type it stands for ("band_myview"), which the adapters read the title rows from. */
        override fun toString(): String = name.lowercase()
    }

    @JvmStatic
    fun parseBand(cellType: String?): Band? = Band.entries.firstOrNull { it.name.equals(cellType, ignoreCase = true) }

    @JvmStatic
    fun bandToIndex(band: Band?): Int = band?.index ?: 0

    @JvmStatic
    fun getBandIndex(cellType: String?): Int = bandToIndex(parseBand(cellType))

    @JvmStatic
    fun getViewType(cellType: String?): Int = getBandIndex(cellType)
}
