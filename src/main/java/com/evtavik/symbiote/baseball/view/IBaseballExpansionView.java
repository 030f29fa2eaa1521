/*
 * Contract for a view that is fed one baseball expansion data bundle and reacts to long-press
 * touch events.
 */
package com.evtavik.symbiote.baseball.view;

import android.content.Context;
import android.view.MotionEvent;

import com.evtavik.symbiote.baseball.data.dto.IBaseballExpansionDto;

public interface IBaseballExpansionView {

	void setExpansionDto(IBaseballExpansionDto currentPlayData);

	void onLongPress(Context context, MotionEvent motionEvent);
}
