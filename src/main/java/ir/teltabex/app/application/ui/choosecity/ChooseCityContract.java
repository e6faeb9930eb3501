/*
 * Defines the city picker's view callbacks for a list, end of loading, and the two error kinds,
 * plus the presenter request keyed by province id.
 */
package ir.teltabex.app.application.ui.choosecity;

import ir.teltabex.app.business.model.City;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

public interface ChooseCityContract {
    interface View {
        void showCities(ArrayList<City> cities);

        void showDoneLoading();

        void showError(ArrayList<ApiError> apiErrors);

        void showError(Throwable throwable);
    }

    interface Presenter {
        void getCities(Long provinceId);
    }
}
