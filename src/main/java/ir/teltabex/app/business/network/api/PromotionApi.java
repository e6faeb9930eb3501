/*
 * Two authenticated promotion lookups: the main promotions for a grade, and a single result for a
 * search term.
 */
package ir.teltabex.app.business.network.api;

import ir.teltabex.app.business.model.Promotion;
import ir.teltabex.app.business.model.PromotionResult;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface PromotionApi {
    @GET("Promotion/GetMainPromotions")
    Observable<Response<ArrayList<Promotion>>> getPromotions(@Header("Authorization") String accessToken,
                                                             @Query("gradeId") Long gradeId
    );

    /**
     * A null term leaves the query parameter out.
     */
    @GET("Promotion/GetPromotionByTerm")
    Observable<Response<PromotionResult>> getPromotionResult(@Header("Authorization") String accessToken,
                                                             @Query("term") String term
    );
}
