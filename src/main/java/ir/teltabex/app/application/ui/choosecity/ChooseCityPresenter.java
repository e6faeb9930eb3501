/*
 * Fetches the cities of a province for the picker, but first obtains an authorization string from
 * AccountHelper asynchronously. The public getCities asks for authorization and, when it arrives,
 * calls the private overload with that string and the province id. That overload queries a
 * CityRepository backed by a City cache and shows the list the call returned at once. The listener
 * later shows the returned list and ends loading, or reports the error. An authorization failure
 * skips the repository entirely and reports the throwable to the view.
 */
package ir.teltabex.app.application.ui.choosecity;

import android.content.Context;

import ir.teltabex.app.application.BaseApplication;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.CityRepository;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.City;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

class ChooseCityPresenter implements ChooseCityContract.Presenter {
    private ChooseCityContract.View view;
    private CityRepository cityRepository;
    private AccountHelper accountHelper;

    ChooseCityPresenter(ChooseCityContract.View view, Context context) {
        this.view = view;
        CacheHelper<City, Long> cacheHelper = BaseApplication.getCacheHelperInstant(context, City.class);
        cityRepository = new CityRepository(context, cacheHelper);
        // AccountHelper is given the AuthenticatorActivity class along with the context.
        accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
    }

    @Override
    public void getCities(final Long provinceId) {
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                // This calls the two-argument private overload, not this method again.
                getCities(authorization, provinceId);
            }

            @Override
            public void onError(Throwable throwable) {
                // Because this path never reaches the repository, no list is shown. The adapter
                // stays unset, so the view shows a snackbar but never the empty text.
                view.showError(throwable);
            }
        });

    }

    private void getCities(String authorization, Long provinceId) {
        // The same pattern as the categories presenter: the returned list is shown after the call,
        // and the listener delivers the later result.
        ArrayList<City> cachedCities = cityRepository.getCities(authorization, provinceId,
                new RetrofitHelper.ApiListener<ArrayList<City>>() {
                    @Override
                    public void onSuccess(ArrayList<City> cities) {
                        view.showCities(cities);
                        // On the view, ending the load also disables pulling.
                        view.showDoneLoading();
                    }

                    @Override
                    public void onApiError(ArrayList<ApiError> apiErrors) {
                        view.showError(apiErrors);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(throwable);
                    }
                });

        // A null or empty list still installs an adapter with zero rows, which lets a later error
        // reveal the empty text.
        view.showCities(cachedCities);
    }
}
