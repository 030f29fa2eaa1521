/*
 * Builds PlayerViewModel for ViewModelProvider: create returns a new instance for any requested
 * class, called only when the activity's store holds none.
 */
package kr.co.garmelix.pooqV2.presentation.playback;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

class PlayerViewModelFactory implements ViewModelProvider.Factory {

    final PlayerActivity playerActivity;
    public PlayerViewModelFactory(PlayerActivity playerActivity) {
      this.playerActivity = playerActivity;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return new PlayerViewModel();
    }
}
