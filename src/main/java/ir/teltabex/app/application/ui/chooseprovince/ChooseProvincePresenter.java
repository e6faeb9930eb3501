/*
 * Loads provinces for the picker. The presenter first gets an authorization string from
 * AccountHelper, then passes it to a ProvinceRepository backed by the application's cache helper
 * for Province. Results and failures from either step go to the view. The repository returns a
 * list immediately and reports again through its listener, so showProvinces can run twice for one
 * request.
 */
package ir.teltabex.app.application.ui.chooseprovince;

import android.content.Context;

import ir.teltabex.app.application.BaseApplication;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.ProvinceRepository;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.Province;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

class ChooseProvincePresenter implements ChooseProvinceContract.Presenter {

  private ChooseProvinceContract.View view;
  private ProvinceRepository provinceRepository;
  private AccountHelper accountHelper;

  ChooseProvincePresenter(ChooseProvinceContract.View view, Context context) {
    this.view = view;
    // The cache helper is typed to Province with Long keys and is handed to the repository.
    CacheHelper<Province, Long> cacheHelper = BaseApplication.getCacheHelperInstant(context, Province.class);
    provinceRepository = new ProvinceRepository(context, cacheHelper);
    // AccountHelper is given the context and AuthenticatorActivity's class.
    accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
  }

  @Override public void getProvinces() {
    // The public entry point only requests authorization, and fetching starts from its callback.
    // No province request is sent until an authorization string is received.
    accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
      @Override public void onAuthorizationReceived(String authorization) {
        getProvinces(authorization);
      }

      // An authorization failure ends the request here and shows the generic failure message. It
      // does not touch the repository.
      @Override public void onError(Throwable throwable) {
        view.showError(throwable);
      }
    });
  }

  /**
   * This overload takes the received authorization and passes it unchanged to the repository call.
   */
  private void getProvinces(String authorization) {
    ArrayList<Province> provinces =
        provinceRepository.getProvinces(authorization, new RetrofitHelper.ApiListener<ArrayList<Province>>() {
          @Override public void onSuccess(ArrayList<Province> provinces) {
            view.showProvinces(provinces);
            // showProvinces runs before showDoneLoading, so the new list is installed when the
            // spinner stops.
            view.showDoneLoading();
          }

          @Override public void onApiError(ArrayList<ApiError> apiErrors) {
            view.showError(apiErrors);
          }

          @Override public void onError(Throwable throwable) {
            view.showError(throwable);
          }
        });

    // Show the cached provinces right away; the listener replaces them once the request completes.
    view.showProvinces(provinces);
  }
}
