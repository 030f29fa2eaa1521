/*
 * Builds ActivityStateViewModel for ViewModelProvider: create returns a new instance for any
 * requested class, and the provider calls it only when the activity's store holds none.
 */
package kr.co.garmelix.pooqV2.presentation.playback;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel;

class ActivityStateViewModelFactory implements ViewModelProvider.Factory {

    final PlayerActivity playerActivity;
    public ActivityStateViewModelFactory(PlayerActivity playerActivity) {
      this.playerActivity = playerActivity;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return new ActivityStateViewModel();
    }
}
