/*
 * Forwards each phone call state change to BasePlayerFragment.applyMode for the fragment set in
 * the field.
 */
package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.telephony.PhoneStateListener;

class CallStateListener extends PhoneStateListener
{
    BasePlayerFragment fragment;

    @Override
    public void onCallStateChanged(int state, java.lang.String incomingNumber)
    {
        BasePlayerFragment.applyMode(fragment, state);
    }
}
