/*
 * Subclasses the platform TelephonyCallback without adding or overriding any members.
 */
package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.telephony.TelephonyCallback;

class PlayerTelephonyCallback extends TelephonyCallback
{
}
