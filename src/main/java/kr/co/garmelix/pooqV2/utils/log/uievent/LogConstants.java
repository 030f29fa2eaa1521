/*
 * Holds fixed strings for the UI event log: three short code values and a platform name.
 */
package kr.co.garmelix.pooqV2.utils.log.uievent;

/**
 * Abstract with only static members, so it isn't instantiated itself; callers read each private
 * constant through its static getter.
 */
public abstract class LogConstants {

	private static final String         	codeThree                     				= "5";
	private static final String         	codeFour                     						= "3";
	private static final String         	codeFive						               	= "4";

    private static final String         	platformName				               	= "quarania";

    public static final String getCodeFour() {
        return codeFour;
    }

    public static final String getCodeFive() {
        return codeFive;
    }

    public static final String getCodeThree() {
        return codeThree;
    }

    public static final String getPlatformName() {
        return platformName;
    }

}
