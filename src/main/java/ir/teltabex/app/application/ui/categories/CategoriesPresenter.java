/*
 * Loads grades for the categories screen through a GradeRepository backed by a Grade cache, and
 * forwards every outcome to the view. getCategories hands the repository a listener and then shows
 * whatever list the call returned. Success later shows the returned grades and ends loading. Both
 * error paths only report the error, and the view stops its own spinner there.
 */
package ir.teltabex.app.application.ui.categories;

import android.content.Context;

import ir.teltabex.app.application.BaseApplication;
import ir.teltabex.app.business.GradeRepository;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

class CategoriesPresenter implements CategoriesContract.Presenter {
    private final CategoriesContract.View view;
    private GradeRepository gradeRepository;


    CategoriesPresenter(CategoriesContract.View view, Context context) {
        this.view = view;
        // The cache helper is fetched from the application for the Grade type and handed to the
        // repository, which owns its use.
        CacheHelper<Grade, Long> cacheHelper = BaseApplication.getCacheHelperInstant(context, Grade.class);
        gradeRepository = new GradeRepository(context, cacheHelper);
    }

    @Override
    public void getCategories() {
        // The returned list is shown right after this call, so whether it reaches the view before
        // or after the listener depends on when the repository invokes the listener.
        ArrayList<Grade> cachedGrade = gradeRepository.getGradesCategory(true,
                new RetrofitHelper.ApiListener<ArrayList<Grade>>() {
                    @Override
                    public void onSuccess(ArrayList<Grade> grades) {
                        view.showCategories(grades);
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

        // The adapter counts a null or empty list as zero rows, so an empty cache yields an empty
        // adapter, which later lets an error reveal the empty text.
        view.showCategories(cachedGrade);
    }


}
