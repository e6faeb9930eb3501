/*
 * Loads the home screen's four sections (promotions, courses, a home image advertisement and
 * featured video groups) for the signed-in user's grade, and also handles user info, a new-version
 * check and a festival flag. Each section fetch first gets an authorization asynchronously through
 * AccountHelper and then asks its repository or handler. The repositories return a list at once,
 * which is shown as the cached one when showCache is set, and they report the network result later
 * through an ApiListener. The four fetches share four received flags, and the view hears that
 * loading is done only once all four are set.
 */
package ir.teltabex.app.application.ui.home;

import android.content.Context;

import ir.teltabex.app.application.BaseApplication;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.AdvertisementHandler;
import ir.teltabex.app.business.CourseRepository;
import ir.teltabex.app.business.FeaturedVideoGroupRepository;
import ir.teltabex.app.business.FestivalHandler;
import ir.teltabex.app.business.PromotionRepository;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.Advertisement;
import ir.teltabex.app.business.model.Course;
import ir.teltabex.app.business.model.FeaturedVideoGroup;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Promotion;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.storage.cache.CacheHelper;
import ir.teltabex.app.business.storage.preferences.SharedPrefsHelper;

import java.util.ArrayList;

class HomePresenter implements HomeContract.Presenter {

    /**
     * Passed as the count argument of every featured-video-group request.
     */
    private static final int EACH_COLLECTION_COUNT = 8;
    private final HomeContract.View view;
    private PromotionRepository promotionRepository;
    private AccountHelper accountHelper;
    private CourseRepository courseRepository;
    private AdvertisementHandler advertisementHandler;
    private FestivalHandler festivalHandler;
    private FeaturedVideoGroupRepository featuredVideoGroupRepository;
    /**
     * The four received flags start false, so showDoneLoading cannot fire until each of the four
     * section fetches has reached one of its callbacks at least once.
     */
    private boolean promotionsReceived;
    private boolean coursesReceived;
    private boolean advertisementReceived;
    private boolean featuredVideoGroupsReceived;
    private SharedPrefsHelper sharedPrefsHelper;

    /**
     * Each repository gets its own CacheHelper from BaseApplication, keyed by Long and typed by
     * the model it stores. The advertisement and festival handlers take no cache.
     */
    HomePresenter(HomeContract.View view, Context context) {
        this.view = view;
        accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
        CacheHelper<Promotion, Long> promotionCacheHelper = BaseApplication.getCacheHelperInstant(context, Promotion.class);
        this.promotionRepository = new PromotionRepository(context, promotionCacheHelper);
        CacheHelper<Course, Long> courseCacheHelper = BaseApplication.getCacheHelperInstant(context, Course.class);
        this.courseRepository = new CourseRepository(context, courseCacheHelper);
        this.advertisementHandler = new AdvertisementHandler();
        this.festivalHandler = new FestivalHandler();
        CacheHelper<FeaturedVideoGroup, Long> featuredVideoGroupCacheHelper =
                BaseApplication.getCacheHelperInstant(context, FeaturedVideoGroup.class);
        this.featuredVideoGroupRepository = new FeaturedVideoGroupRepository(context, featuredVideoGroupCacheHelper);
        sharedPrefsHelper = new SharedPrefsHelper(context);
    }

    @Override
    public void getPromotions(boolean showCache) {
        getAuthorization(new AuthHandler() {
            @Override
            public void onAuthReceived(String auth) {
                // Cleared before the request so a refresh waits for this section again. If
                // authorization fails, getAuthorization only shows the error and this flag keeps
                // its old value.
                promotionsReceived = false;
                // The call starts the network request and returns a list right away. The grade id
                // is read once, when the request is made.
                ArrayList<Promotion> cachedPromotions =
                        promotionRepository.getPromotions(auth, getGrade().getId(), new RetrofitHelper.ApiListener<ArrayList<Promotion>>() {
                            @Override
                            public void onSuccess(ArrayList<Promotion> promotions) {
                                view.showPromotions(promotions);
                                promotionsReceived = true;
                                // Every outcome sets the flag and calls setRefreshing, so a failed
                                // request still counts toward finishing the load.
                                setRefreshing();
                            }

                            @Override
                            public void onApiError(ArrayList<ApiError> apiErrors) {
                                view.showError(apiErrors);
                                promotionsReceived = true;
                                setRefreshing();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                view.showError(throwable);
                                promotionsReceived = true;
                                setRefreshing();
                            }
                        });

                // The returned list is shown only after the request has started. The network
                // result reaches showPromotions separately, through onSuccess.
                if (showCache) {
                    view.showPromotions(cachedPromotions);
                }
            }
        });
    }

    @Override
    public void getCourses(boolean showCache) {
        // Same flow as getPromotions. Here coursesReceived tracks the course request, and the grade
        // is re-read for every show call.
        getAuthorization(new AuthHandler() {
            @Override
            public void onAuthReceived(String auth) {
                coursesReceived = false;
                ArrayList<Course> cacheCourses =
                        courseRepository.getCoursesByGradeId(auth, getGrade().getId(), new RetrofitHelper.ApiListener<ArrayList<Course>>() {
                            @Override
                            public void onSuccess(ArrayList<Course> courses) {
                                view.showCourses(courses, getGrade());
                                coursesReceived = true;
                                setRefreshing();
                            }

                            @Override
                            public void onApiError(ArrayList<ApiError> apiErrors) {
                                view.showError(apiErrors);
                                coursesReceived = true;
                                setRefreshing();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                view.showError(throwable);
                                coursesReceived = true;
                                setRefreshing();
                            }
                        });

                if (showCache) {
                    view.showCourses(cacheCourses, getGrade());
                }
            }
        });
    }

    @Override
    public void getAdvertisement() {
        getAuthorization(new AuthHandler() {
            @Override
            public void onAuthReceived(String auth) {
                // The advertisement call returns nothing to show from cache, which is why this
                // method takes no showCache argument.
                advertisementReceived = false;
                advertisementHandler.getHomeImageAdvertisement(auth, getGrade().getId(), new RetrofitHelper.ApiListener<Advertisement>() {
                    @Override
                    public void onSuccess(Advertisement advertisement) {
                        view.showAdvertisement(advertisement);
                        advertisementReceived = true;
                        setRefreshing();
                    }

                    @Override
                    public void onApiError(ArrayList<ApiError> apiErrors) {
                        // API errors for the advertisement are not passed to the view. Only the
                        // flag is set, so the load can still finish.
                        advertisementReceived = true;
                        setRefreshing();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(throwable);
                        advertisementReceived = true;
                        setRefreshing();
                    }
                });
            }
        });
    }

    @Override
    public void getFeaturedVideoGroups(boolean showCache) {
        getAuthorization(new AuthHandler() {
            @Override
            public void onAuthReceived(String auth) {
                featuredVideoGroupsReceived = false;
                // Same pattern as the other sections, with EACH_COLLECTION_COUNT added as the
                // count argument.
                ArrayList<FeaturedVideoGroup> cachedFeaturedVideoGroups =
                        featuredVideoGroupRepository
                                .getFeaturedVideoGroups(auth,
                                        getGrade().getId(),
                                        EACH_COLLECTION_COUNT,
                                        new RetrofitHelper.ApiListener<ArrayList<FeaturedVideoGroup>>() {
                                            @Override
                                            public void onSuccess(ArrayList<FeaturedVideoGroup> featuredVideoGroups) {
                                                view.showFeaturedVideoGroups(featuredVideoGroups, getGrade());
                                                featuredVideoGroupsReceived = true;
                                                setRefreshing();
                                            }

                                            @Override
                                            public void onApiError(ArrayList<ApiError> apiErrors) {
                                                view.showError(apiErrors);
                                                featuredVideoGroupsReceived = true;
                                                setRefreshing();
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                view.showError(throwable);
                                                featuredVideoGroupsReceived = true;
                                                setRefreshing();
                                            }
                                        });

                if (showCache) {
                    view.showFeaturedVideoGroups(cachedFeaturedVideoGroups, getGrade());
                }
            }
        });
    }

    @Override
    public void getUserInfo(boolean showCache) {
        // This fetch skips getAuthorization and touches no received flag, so it never holds back
        // or triggers showDoneLoading.
        User cachedUser = accountHelper.getUserProfile(new AccountHelper.ApiListener<User>() {
            @Override
            public void onSuccess(User user) {
                view.showUserInfo(user);
            }

            @Override
            public void onApiErrors(ArrayList<ApiError> apiErrors) {
                view.showError(apiErrors);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }
        });
        if (showCache) {
            view.showUserInfo(cachedUser);
        }
    }

    @Override
    public void checkIsNewVersion() {
        // Shows feature discovery only when the stored preferences report a new version; otherwise
        // nothing happens.
        if (sharedPrefsHelper.isNewVersion()) {
            view.showFeatureDiscovery();
        }
    }

    @Override
    public void isFestival() {
        // Authorization errors are dropped here, unlike in getAuthorization, which passes them to
        // showError.
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                isFestival(authorization);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Shared entry point for the four section fetches: it runs the handler with the authorization
     * string, or passes the failure to view.showError and does not run the handler.
     */
    private void getAuthorization(final AuthHandler authHandler){
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                authHandler.onAuthReceived(authorization);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }
        });
    }

    /**
     * On success the flag goes to the view and is saved with setFestival. API errors and failures
     * are ignored, leaving both the view and the stored flag unchanged.
     */
    private void isFestival(String authorization) {
        festivalHandler.isFestival(authorization, new RetrofitHelper.ApiListener<Boolean>() {
            @Override
            public void onSuccess(Boolean isFestival) {
                view.isFestival(isFestival);
                sharedPrefsHelper.setFestival(isFestival);
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiErrors) {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Calls getUserProfile with a null listener and uses only the returned user, the same value
     * getUserInfo shows as cached. Because callbacks call this again, the grade shown is the one
     * current when the response arrives.
     */
    private Grade getGrade() {
        return accountHelper.getUserProfile(null).getGrade();
    }

    private void setRefreshing() {
        // Non-short-circuit &, which gives the same result as &&. Example: with promotions,
        // courses and the advertisement done but featured groups pending, nothing happens; once
        // the featured callback sets its flag, showDoneLoading fires.
        if (promotionsReceived & coursesReceived & advertisementReceived & featuredVideoGroupsReceived) {
            view.showDoneLoading();
        }
    }

    /**
     * Lets each section fetch reuse getAuthorization's error handling and supply only the part
     * that runs once an authorization string is available.
     */
    private interface AuthHandler{
        void onAuthReceived(String auth);
    }
}
