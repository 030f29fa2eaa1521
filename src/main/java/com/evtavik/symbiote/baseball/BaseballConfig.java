/*
 * Holds fixed display attributes for baseball teams. Each BaseballTeam constant bundles a name
 * string, an opaque ARGB color and a drawable resource id, all taken from the private constants
 * above it. Lookup works only from an enum constant; nothing maps a name, color or logo back to a
 * team.
 */
package com.evtavik.symbiote.baseball;

import com.evtavik.symbiote.R;

public class BaseballConfig {

    /**
     * Display strings are used exactly as written, including the lowercase "kt", so changing one
     * changes what is shown.
     */
    private final static String NAME_BASEBALL_HH = "한화";
    private final static String NAME_BASEBALL_OB = "두산";
    private final static String NAME_BASEBALL_LG = "LG";
    private final static String NAME_BASEBALL_KT = "kt";
    private final static String NAME_BASEBALL_LT = "롯데";
    private final static String NAME_BASEBALL_SS = "삼성";
    private final static String NAME_BASEBALL_SK = "SK";
    private final static String NAME_BASEBALL_HT = "KIA";
    private final static String NAME_BASEBALL_NC = "NC";
    private final static String NAME_BASEBALL_WO = "키움";
    private final static String NAME_BASEBALL_EA = "동군";
    private final static String NAME_BASEBALL_WE = "서군";

    /**
     * Resource ids come from the generated R class and are resolved at build time, so each
     * drawable must exist under these names.
     */
    private final static int LOGO_BASEBALL_HH = R.drawable.s_hh_42x42;
    private final static int LOGO_BASEBALL_HT = R.drawable.s_ht_42x42;
    private final static int LOGO_BASEBALL_SS = R.drawable.s_ss_42x42;
    private final static int LOGO_BASEBALL_LT = R.drawable.s_lt_42x42;
    private final static int LOGO_BASEBALL_KT = R.drawable.s_kt_42x42;
    private final static int LOGO_BASEBALL_LG = R.drawable.s_lg_42x42;
    private final static int LOGO_BASEBALL_SK = R.drawable.s_sk_42x42;
    private final static int LOGO_BASEBALL_NC = R.drawable.s_nc_42x42;
    private final static int LOGO_BASEBALL_WO = R.drawable.s_wo_42x42;
    private final static int LOGO_BASEBALL_OB = R.drawable.s_ob_42x42;

    /**
     * Colors are 0xAARRGGBB with alpha ff, fully opaque. For example, 0xfffe7d3b gives red 0xfe,
     * green 0x7d and blue 0x3b.
     */
    private final static int COLOR_BASEBALL_HH = 0xfffe7d3b;
    private final static int COLOR_BASEBALL_HT = 0xffc4404f;
    private final static int COLOR_BASEBALL_SS = 0xff1c67ff;
    private final static int COLOR_BASEBALL_LT = 0xffbc0e22;
    private final static int COLOR_BASEBALL_WO = 0xffa55261;
    private final static int COLOR_BASEBALL_KT = 0xff949494;
    private final static int COLOR_BASEBALL_LG = 0xffca385f;
    private final static int COLOR_BASEBALL_SK = 0xffca284e;
    private final static int COLOR_BASEBALL_NC = 0xff5171a5;
    private final static int COLOR_BASEBALL_OB = 0xff6b67c4;

    /**
     * EA and WE have no logo: 0 is not a valid Android resource id, so callers must check
     * getTeamLogo() for 0 before loading a drawable. Both use opaque black.
     */
    private final static int LOGO_BASEBALL_EA = 0;
    private final static int COLOR_BASEBALL_EA = 0xff000000;
    private final static int LOGO_BASEBALL_WE = 0;
    private final static int COLOR_BASEBALL_WE = 0xff000000;

    /**
     * Constructor arguments are in the order name, color, logo, which differs from the order the
     * constants are grouped above.
     */
    public enum BaseballTeam {
        HH(NAME_BASEBALL_HH, COLOR_BASEBALL_HH, LOGO_BASEBALL_HH),
        HT(NAME_BASEBALL_HT, COLOR_BASEBALL_HT, LOGO_BASEBALL_HT),
        OB(NAME_BASEBALL_OB, COLOR_BASEBALL_OB, LOGO_BASEBALL_OB),
        KT(NAME_BASEBALL_KT, COLOR_BASEBALL_KT, LOGO_BASEBALL_KT),
        SS(NAME_BASEBALL_SS, COLOR_BASEBALL_SS, LOGO_BASEBALL_SS),
        SK(NAME_BASEBALL_SK, COLOR_BASEBALL_SK, LOGO_BASEBALL_SK),
        LG(NAME_BASEBALL_LG, COLOR_BASEBALL_LG, LOGO_BASEBALL_LG),
        LT(NAME_BASEBALL_LT, COLOR_BASEBALL_LT, LOGO_BASEBALL_LT),
        NC(NAME_BASEBALL_NC, COLOR_BASEBALL_NC, LOGO_BASEBALL_NC),
        WO(NAME_BASEBALL_WO, COLOR_BASEBALL_WO, LOGO_BASEBALL_WO),
        EA(NAME_BASEBALL_EA, COLOR_BASEBALL_EA, LOGO_BASEBALL_EA),
        WE(NAME_BASEBALL_WE, COLOR_BASEBALL_WE, LOGO_BASEBALL_WE);

        /**
         * Set only in the constructor and never changed, since there are no setters.
         */
        private String teamName;
        private int teamColor;
        private int teamLogo;


        BaseballTeam(String teamName, int teamColor, int teamLogo) {
            this.teamName = teamName;
            this.teamColor = teamColor;
            this.teamLogo = teamLogo;
        }


        public String getTeamName() {
            return teamName;
        }
        public int getTeamColor() {
            return teamColor;
        }
        public int getTeamLogo() {
            return teamLogo;
        }

    }
}
