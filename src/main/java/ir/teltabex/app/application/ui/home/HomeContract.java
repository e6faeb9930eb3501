package ir.teltabex.app.application.ui.home;

import ir.teltabex.app.business.model.Advertisement;
import ir.teltabex.app.business.model.Course;
import ir.teltabex.app.business.model.FeaturedVideoGroup;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Promotion;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface HomeContract {
    interface View {
        void showPromotions(ArrayList<Promotion> promotions);

        void showCourses(ArrayList<Course> courses, Grade grade);

        void showAdvertisement(Advertisement advertisement);

        void showFeaturedVideoGroups(ArrayList<FeaturedVideoGroup> featuredVideoGroups, Grade grade);

        /**
         * user may be null when no profile is stored.
         */
        void showUserInfo(User user);

        void showFeatureDiscovery();

        void isFestival(Boolean isFestival);

        void showDoneLoading();

        void showError(ArrayList<ApiError> apiErrors);

        void showError(Throwable throwable);
    }

    interface Presenter {
        void getPromotions(boolean showCache);

        void getCourses(boolean showCache);

        void getAdvertisement();

        void getFeaturedVideoGroups(boolean showCache);

        void getUserInfo(boolean showCache);

        void checkIsNewVersion();

        void isFestival();
    }
}
