/*
 * Pairs the festival screen with its presenter: the view asks the presenter for the result, and
 * the presenter answers through one of the view's result or error callbacks.
 */
package ir.teltabex.app.application.ui.festival;

import ir.teltabex.app.business.model.FestivalResult;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

public interface FestivalContract {

    interface Presenter {
        void getFestivalResult();

        Grade getUserGrade();
    }

    interface View {
        void showFestivalResult(FestivalResult festivalResult);

        void showError(ArrayList<ApiError> apiErrors);

        void showError(Throwable throwable);
    }
}
