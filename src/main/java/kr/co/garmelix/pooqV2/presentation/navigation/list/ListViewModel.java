package kr.co.garmelix.pooqV2.presentation.navigation.list;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.repository.navigation.ListRepository;
import kr.co.garmelix.pooqV2.presentation.util.UrlHelper;

/**
 * Holds a loading flag for data binding and fetches list responses.
 */
public class ListViewModel extends ViewModel {

    /**
     * Raw field holding a Boolean: false from construction, toggled by showLoading and
     * hideLoading.
     */
    public ObservableField loading = new ObservableField();

    private ListRepository repository = ListRepository.getInstance();

    public ListViewModel() {
        loading.set(false);
    }

    /**
     * Builds a new PooqAPI service on each call, for the host UrlHelper derives from url and with
     * the two auth flags. It passes the path left after the first segment to the repository and
     * returns the repository's LiveData.
     */
    public MutableLiveData<CommonResponse> requestList(String url, boolean useAut, boolean useRefreshToken){
        PooqAPI api = RestfulService.provideApiService(UrlHelper.toHttpsHost(url), useAut, useRefreshToken);
        return repository.requestList(api, UrlHelper.stripFirstSegment(url));
    }

    public void showLoading() {
        loading.set(true);
    }

    public void hideLoading() {
        loading.set(false);
    }

}
