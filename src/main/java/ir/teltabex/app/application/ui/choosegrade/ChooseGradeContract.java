/*
 * Declares the two sides of the grade picker: the presenter's getGrades call is answered through
 * the view's showGrades, showError or showDoneLoading callbacks.
 */
package ir.teltabex.app.application.ui.choosegrade;

import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface ChooseGradeContract {
  interface View {
    void showGrades(ArrayList<Grade> grades);

    void showError(Throwable throwable);

    void showError(ArrayList<ApiError> apiErrors);

    void showDoneLoading();
  }

  interface Presenter {
    void getGrades();
  }
}
