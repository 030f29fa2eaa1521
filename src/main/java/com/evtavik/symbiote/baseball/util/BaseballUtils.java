/*
 * Static helpers for the baseball screens: a broad emptiness test, three lookups mapping a team
 * key to a name, logo or color through the BaseballTeam enum, dp-to-pixel conversion, and the
 * screen height across API levels. The lookups compare case-insensitively against ten fixed enum
 * constants and fall back to "" or -1 when nothing matches, null input included. Name and color
 * take a team code matched against the constant's name, so passing a code through getTeamName
 * first gives the string getTeamLogo expects.
 */
package com.evtavik.symbiote.baseball.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.evtavik.symbiote.baseball.BaseballConfig.BaseballTeam;

import androidx.collection.SimpleArrayMap;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BaseballUtils {
	
	/**
	 * True for null, whitespace-only strings, Integer 0, empty collections, maps, SimpleArrayMaps or arrays,
	 * and a String[] with any blank element. Any other type is never empty.
	 */
	public static boolean isEmpty(Object v) {
		if (v == null) {
			return true;
		} else if (v instanceof String) {
			// trim only strips characters up to U+0020, so "   " counts as empty but a string
			// holding just a non-breaking space does not.
			if (((String) v).trim().length() == 0) {
				return true;
			}
		} else if (v instanceof Integer) {
			// Only Integer is tested; a Long or Double zero matches no branch and ends at return
			// false.
			if (((Integer) v).intValue() == 0) {
				return true;
			}
		} else if (v instanceof Collection<?>) {
			if (((Collection<?>) v).size() <= 0) {
				return true;
			}
		} else if (v instanceof Map<?, ?>) {
			if (((Map<?, ?>) v).size() <= 0) {
				return true;
			}
		} else if (v instanceof List<?>) {
			return ((List<?>) v).isEmpty();
		} else if (v instanceof SimpleArrayMap) {
			if (((SimpleArrayMap) v).size() <= 0) {
				return true;
			}
		} else if (v instanceof CharSequence) {
			return TextUtils.isEmpty((CharSequence) v);
		} else if (v instanceof String[]) {
			if (((String[]) v).length <= 0) {
				return true;
			}
			// Any null or zero-length element makes the whole array empty, e.g. {"a", ""} returns
			// true, while {" "} returns false because this check does not trim.
			for (String s : ((String[]) v)) {
				if (TextUtils.isEmpty(s)) {
					return true;
				}
			}
		} else if(v instanceof Object[]) {
			return ((Object[]) v).length == 0;
		}
		return false;
	}
	
	public static String getTeamName(String team) {
		// Stays "" for null or unknown codes, since equalsIgnoreCase(null) is false for every
		// branch; e.g. "sk" matches SK.name() and yields SK's display name.
		String teamName = "";
		if (BaseballTeam.SK.name().equalsIgnoreCase(team)) {
			teamName = BaseballTeam.SK.getTeamName();
		} else if (BaseballTeam.HT.name().equalsIgnoreCase(team)) {
			teamName = BaseballTeam.HT.getTeamName();
		} else if (BaseballTeam.WO.name().equalsIgnoreCase(team)) {
			teamName = BaseballTeam.WO.getTeamName();
		} else if (BaseballTeam.OB.name().equalsIgnoreCase(team)) {
			teamName = BaseballTeam.OB.getTeamName();
		} else if (BaseballTeam.LT.name().equalsIgnoreCase(team)) {
			teamName = BaseballTeam.LT.getTeamName();
		} else if (BaseballTeam.SS.name().equalsIgnoreCase(team)) {
			teamName = BaseballTeam.SS.getTeamName();
		} else if (BaseballTeam.NC.name().equalsIgnoreCase(team)) {
			teamName = BaseballTeam.NC.getTeamName();
		} else if (BaseballTeam.LG.name().equalsIgnoreCase(team)) {
			teamName = BaseballTeam.LG.getTeamName();
		} else if (BaseballTeam.KT.name().equalsIgnoreCase(team)) {
			teamName = BaseballTeam.KT.getTeamName();
		} else if (BaseballTeam.HH.name().equalsIgnoreCase(team)) {
			teamName = BaseballTeam.HH.getTeamName();
		}
		return teamName;
	}

	// looks the logo up by the team's display name, not its code
	public static int getTeamLogo(String team) {
		// -1 is returned when no display name matches, including for null or a raw team code.
		int logo = -1;
		if (BaseballTeam.SK.getTeamName().equalsIgnoreCase(team)) {
			logo = BaseballTeam.SK.getTeamLogo();
		} else if (BaseballTeam.HT.getTeamName().equalsIgnoreCase(team)) {
			logo = BaseballTeam.HT.getTeamLogo();
		} else if (BaseballTeam.WO.getTeamName().equalsIgnoreCase(team)) {
			logo = BaseballTeam.WO.getTeamLogo();
		} else if (BaseballTeam.OB.getTeamName().equalsIgnoreCase(team)) {
			logo = BaseballTeam.OB.getTeamLogo();
		} else if (BaseballTeam.LT.getTeamName().equalsIgnoreCase(team)) {
			logo = BaseballTeam.LT.getTeamLogo();
		} else if (BaseballTeam.SS.getTeamName().equalsIgnoreCase(team)) {
			logo = BaseballTeam.SS.getTeamLogo();
		} else if (BaseballTeam.NC.getTeamName().equalsIgnoreCase(team)) {
			logo = BaseballTeam.NC.getTeamLogo();
		} else if (BaseballTeam.LG.getTeamName().equalsIgnoreCase(team)) {
			logo = BaseballTeam.LG.getTeamLogo();
		} else if (BaseballTeam.KT.getTeamName().equalsIgnoreCase(team)) {
			logo = BaseballTeam.KT.getTeamLogo();
		} else if (BaseballTeam.HH.getTeamName().equalsIgnoreCase(team)) {
			logo = BaseballTeam.HH.getTeamLogo();
		}
		return logo;
	}
	
	public static int getTeamColor(String team) {
		// -1 is returned for null or an unknown code; matching follows the same case-insensitive
		// code rules as getTeamName.
		int color = -1;
		if (BaseballTeam.SK.name().equalsIgnoreCase(team)) {
			color = BaseballTeam.SK.getTeamColor();
		} else if (BaseballTeam.HT.name().equalsIgnoreCase(team)) {
			color = BaseballTeam.HT.getTeamColor();
		} else if (BaseballTeam.WO.name().equalsIgnoreCase(team)) {
			color = BaseballTeam.WO.getTeamColor();
		} else if (BaseballTeam.OB.name().equalsIgnoreCase(team)) {
			color = BaseballTeam.OB.getTeamColor();
		} else if (BaseballTeam.LT.name().equalsIgnoreCase(team)) {
			color = BaseballTeam.LT.getTeamColor();
		} else if (BaseballTeam.SS.name().equalsIgnoreCase(team)) {
			color = BaseballTeam.SS.getTeamColor();
		} else if (BaseballTeam.NC.name().equalsIgnoreCase(team)) {
			color = BaseballTeam.NC.getTeamColor();
		} else if (BaseballTeam.LG.name().equalsIgnoreCase(team)) {
			color = BaseballTeam.LG.getTeamColor();
		} else if (BaseballTeam.KT.name().equalsIgnoreCase(team)) {
			color = BaseballTeam.KT.getTeamColor();
		} else if (BaseballTeam.HH.name().equalsIgnoreCase(team)) {
			color = BaseballTeam.HH.getTeamColor();
		}
		return color;
	}

	public static int changeDP2Pixel(Context appContext, double size) {
		// Multiplies by the display density and truncates toward zero: 10 dp at density 1.5 gives
		// 15, 10.5 dp at 2.0 gives 21, and 0.3 dp at 1.5 gives 0.
		return (int) (size * appContext.getResources().getDisplayMetrics().density);
	}
	
	@SuppressWarnings("deprecation")
	public static int getDeviceHeight(WindowManager wm) {
		// Stays 0 if anything in the try block throws, for example when wm is null, so 0 means the
		// height could not be read.
		int result = 0;
		try {
			Display display = wm.getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			
			Point realSize = new Point();
			// Before API 13 only the Display.getHeight call is available.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
				result = display.getHeight();
			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
				display.getSize(realSize);
				result = realSize.y;
			} else {
				// real size includes system decorations
				display.getSize(realSize);
				// getRealSize overwrites the point filled by getSize just above, so only the real
				// height is returned.
				display.getRealSize(realSize);
				result = realSize.y;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
