/*
 * One authenticated GET returning every course for a grade as a plain list; a null gradeId leaves
 * the query parameter out.
 */
package ir.teltabex.app.business.network.api;

import ir.teltabex.app.business.model.Course;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface CourseApi {
    @GET("Category/GetCoursesByGradeId")
    Observable<Response<ArrayList<Course>>> getCoursesByGradeId(@Header("Authorization") String accessToken,
                                                                @Query("gradeId") Long gradeId
    );

}
