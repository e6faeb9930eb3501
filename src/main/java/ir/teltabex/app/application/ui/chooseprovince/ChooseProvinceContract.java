/*
 * Declares the two sides of the province picker: the presenter's getProvinces call is answered
 * through the view's showProvinces, showError or showDoneLoading callbacks.
 */
package ir.teltabex.app.application.ui.chooseprovince;

import ir.teltabex.app.business.model.Province;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface ChooseProvinceContract {
  interface View {
    void showProvinces(ArrayList<Province> provinces);

    void showError(Throwable throwable);

    void showError(ArrayList<ApiError> apiErrors);

    void showDoneLoading();
  }

  interface Presenter {
    void getProvinces();
  }
}
