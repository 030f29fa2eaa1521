/*
 * Callback that receives the quality item a user picks from the list.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import kr.co.garmelix.pooqV2.data.model.ResponseListQualities;

interface QualityItemListener {
    public void onSelected(ResponseListQualities.Item item);
}
