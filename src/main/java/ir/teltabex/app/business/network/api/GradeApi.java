/*
 * Lists grades, optionally with their courses; it carries no Authorization header, and the boolean
 * is sent as true or false text.
 */
package ir.teltabex.app.business.network.api;

import ir.teltabex.app.business.model.Grade;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GradeApi {
    @GET("Category/GetGradesAndCourses")
    Observable<Response<ArrayList<Grade>>> getCategories(@Query("includeCourses") boolean includeCourses);
}
