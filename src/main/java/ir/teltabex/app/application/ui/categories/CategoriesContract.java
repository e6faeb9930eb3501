/*
 * Links the categories screen's four view callbacks (list, done loading, API errors, throwable) to
 * the one presenter request that produces them.
 */
package ir.teltabex.app.application.ui.categories;

import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface CategoriesContract {
    interface View {
        void showCategories(ArrayList<Grade> grades);

        void showDoneLoading();

        void showError(ArrayList<ApiError> apiErrors);

        void showError(Throwable throwable);
    }

    interface Presenter {
        void getCategories();
    }
}
