/*
 * Loads grades for the picker through a GradeRepository backed by the application's cache helper
 * for Grade. Results and failures are passed to the view. getGrades takes a list back from the
 * repository at once and also gets a later listener callback, so showGrades can run twice for one
 * request.
 */
package ir.teltabex.app.application.ui.choosegrade;

import android.content.Context;

import ir.teltabex.app.application.BaseApplication;
import ir.teltabex.app.business.GradeRepository;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

class ChooseGradePresenter implements ChooseGradeContract.Presenter {

  private ChooseGradeContract.View view;
  private GradeRepository gradeRepository;

  ChooseGradePresenter(ChooseGradeContract.View view, Context context) {
    this.view = view;
    // The cache helper is keyed by Long and typed to Grade, and the repository reads from it.
    CacheHelper<Grade, Long> cacheHelper = BaseApplication.getCacheHelperInstant(context, Grade.class);
    gradeRepository = new GradeRepository(context, cacheHelper);
  }

  @Override public void getGrades() {
    ArrayList<Grade> grades = gradeRepository.getGradesCategory(false, new RetrofitHelper.ApiListener<ArrayList<Grade>>() {
      @Override public void onSuccess(ArrayList<Grade> grades) {
        view.showGrades(grades);
        // On success, showGrades runs before showDoneLoading, so the new adapter is in place when
        // the spinner stops.
        view.showDoneLoading();
      }

      @Override public void onApiError(ArrayList<ApiError> apiErrors) {
        view.showError(apiErrors);
      }

      @Override public void onError(Throwable throwable) {
        view.showError(throwable);
      }
    });

    // Show the cached grades right away; the listener replaces them once the request completes.
    view.showGrades(grades);
  }
}
