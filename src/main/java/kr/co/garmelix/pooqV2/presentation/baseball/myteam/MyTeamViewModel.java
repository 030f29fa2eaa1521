/*
 * Holds observable state for the my-team screen and passes its network calls to the
 * MyTeamRepository singleton. isLoading is the only field this class sets a value in: showLoading
 * and hideLoading toggle it, and it is false from construction. The settings and registration
 * calls each build a fresh API service to hand over, while the team-list call lets the repository
 * supply its own.
 */
package kr.co.garmelix.pooqV2.presentation.baseball.myteam;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.BaseResponse;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.baseball.MyTeamRequestDto;
import kr.co.garmelix.pooqV2.data.model.baseball.MyTeamResponse;
import kr.co.garmelix.pooqV2.data.repository.baseball.MyTeamRepository;

public class MyTeamViewModel {
    /**
     * Raw observable fields, created in the constructor; this class never sets their values.
     */
    public final ObservableField firstState;
    public final ObservableField secondState;
    public final ObservableField thirdState;
    public final ObservableField fourthState;
    public final ObservableField fifthState;
    public final ObservableField isLoading;

    // My team banner: with mVisible true it shows only the texts (mTitle, mSubtitle, mFooter), with
    // false the team of mCell.
    public final ObservableField<String> mTitle = new ObservableField<>();
    public final ObservableField<String> mSubtitle = new ObservableField<>();
    public final ObservableField<CelllistDto> mCell = new ObservableField<>();
    public final ObservableField<Boolean> mVisible = new ObservableField<>();
    public final ObservableField<String> mFooter = new ObservableField<>();

    public MyTeamViewModel() {
        firstState = new ObservableField();
        secondState = new ObservableField();
        thirdState = new ObservableField();
        fourthState = new ObservableField();
        fifthState = new ObservableField();
        isLoading = new ObservableField();

        // Starts isLoading at false instead of null.
        hideLoading();
    }

    public void hideLoading() {
        isLoading.set(false);
    }

    public MutableLiveData<MyTeamResponse> requestMyTeam() {
        // A new service is built on every call and passed to the repository, which returns the
        // LiveData the activity observes.
        PooqAPI pooqAPI = RestfulService.provideApiService("https://annexapi.example", true, true);

        return MyTeamRepository.getInstance().requestMyTeam(pooqAPI);
    }

    public MutableLiveData<CommonResponse> requestMyTeamList() {
        // No service is passed here, unlike the other two requests.
        return MyTeamRepository.getInstance().requestMyTeamList();
    }

    public MutableLiveData<BaseResponse> requestRegistMyTeam(MyTeamRequestDto fnxDto) {
        PooqAPI pooqAPI = RestfulService.provideApiService("https://annexapi.example", true, true);

        return MyTeamRepository.getInstance().requestRegistMyTeam(pooqAPI, fnxDto);
    }

    public void showLoading() {
        isLoading.set(true);
    }
}
