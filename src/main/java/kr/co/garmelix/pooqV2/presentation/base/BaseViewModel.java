/*
 * ViewModel base holding a shared loading flag that bound views can observe; it starts as false,
 * and showLoading and hideLoading toggle it.
 */
package kr.co.garmelix.pooqV2.presentation.base;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {

    //공통 loading view
    public ObservableField<Boolean> loading = new ObservableField<>();

    public BaseViewModel() {
        hideLoading();
    }

    public void hideLoading() {
        loading.set(false);
    }

    public void showLoading() {
        loading.set(true);
    }
}
