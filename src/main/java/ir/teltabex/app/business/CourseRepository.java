/*
 * Loads the courses of a grade. A course belongs to a grade when its parentId equals the grade id.
 * The stored list is returned while the request runs.
 */
package ir.teltabex.app.business;

import android.content.Context;

import io.realm.RealmQuery;

import ir.teltabex.app.business.model.Course;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.api.CourseApi;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Observable;

public class CourseRepository extends BaseRepository<Course, Long> {

    private CourseApi api;

    public CourseRepository(Context context, CacheHelper<Course, Long> tCacheHelper) {
        super(context, Course.class, tCacheHelper);
        api = getRetrofitHelper().getService(CourseApi.class);
    }

    public ArrayList<Course> getCoursesByGradeId(String authorization, final Long gradeId, RetrofitHelper.ApiListener<ArrayList<Course>> listener) {
        Observable<Response<ArrayList<Course>>> responseObservable = api.getCoursesByGradeId(authorization, gradeId);
        Filter<Course, Long> filter = new Filter<Course, Long>() {
            @Override
            public boolean where(Course course) {
                // A course with a null parentId would throw here.
                return course.getParentId().equals(gradeId);
            }

            @Override
            public RealmQuery<Course> where(RealmQuery<Course> realmQuery) {
                // Uses the same parentId match as the object form above, so memory and Realm
                // agree.
                return realmQuery.equalTo("parentId", gradeId);
            }
        };
        return get(responseObservable, listener, filter);
    }

}
