/*
 * Retrofit interface for login, registration, token refresh, profile and password endpoints;
 * RetrofitHelper.getService builds the implementation. Each call returns a cold Observable that
 * sends nothing until subscribed, for example by requestApi. Authenticated calls take the whole
 * Authorization header value as a string, so the caller must supply any scheme prefix. Login and
 * refresh both post to account/token and differ only in the grant_type field and the credentials
 * sent.
 */
package ir.teltabex.app.business.network.api;

import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.model.accounting.Token;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public interface AccountApi {
    /**
     * Values for the grant_type field: PASSWORD goes with login and REFRESH goes with
     * refreshToken.
     */
    String PASSWORD = "password";
    String REFRESH = "refresh_token";

    /**
     * With SOURCE retention these markers are not present at runtime, so Retrofit never checks
     * them; the caller alone must pass the matching constant.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface GrantTypePassword {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface GrantTypeRefresh {
    }

    /**
     * Form-encoded password grant; client_id and client_secret come from the caller on every call.
     */
    @FormUrlEncoded
    @POST("account/token")
    Observable<Response<Token>> login(@Field("username") String usernameOrEmail,
                                      @Field("password") String password,
                                      @Field("grant_type") @GrantTypePassword String grantType,
                                      @Field("client_id") String clientId,
                                      @Field("client_secret") String clientSecret
    );


    /**
     * The Object body type makes Gson parse any JSON into generic maps and lists, so the result
     * mostly signals success through its status. The enum field is sent as its toString() text.
     */
    @FormUrlEncoded
    @POST("account/register")
    Observable<Response<Object>> register(@Field("FirstName") String firstName,
                                          @Field("LastName") String lastName,
                                          @Field("PhoneNumber") String phoneNumber,
                                          @Field("Password") String password,
                                          @Field("GradeId") long gradeId,
                                          @Field("UserType") User.Type type
    );


    /**
     * Same endpoint as login, but it exchanges a stored refresh token for a new Token.
     */
    @FormUrlEncoded
    @POST("account/token")
    Observable<Response<Token>> refreshToken(@Field("refresh_token") String refreshToken,
                                             @Field("grant_type") @GrantTypeRefresh String grantType,
                                             @Field("client_id") String clientId,
                                             @Field("client_secret") String clientSecret
    );


    @GET("user/GetUserProfile")
    Observable<Response<User>> getUserProfile(@Header("Authorization") String accessToken);

    /**
     * Retrofit leaves out form fields whose value is null, so the boxed parameters left null are
     * not sent at all, and any field not passed is absent from the request.
     */
    @FormUrlEncoded
    @PUT("User/UpdateUserProfile")
    Observable<Response<Object>> updateUserProfile(@Header("Authorization") String accessToken,
                                                   @Field("id") String id,
                                                   @Field("FirstName") String firstName,
                                                   @Field("LastName") String lastName,
                                                   @Field("Gender") User.Gender gender,
                                                   @Field("Age") Integer age,
                                                   @Field("PhoneNumber") String phoneNumber,
                                                   @Field("Email") String email,
                                                   @Field("Address") String address,
                                                   @Field("Province.Id") Long provinceId,
                                                   @Field("City.Id") Long cityId,
                                                   @Field("Grade.Id") Long gradeId,
                                                   @Field("Description") String description
    );


    /**
     * No Authorization header, so this can run before the user has logged in.
     */
    @GET("user/checkUserExistInDb")
    Observable<Response<Boolean>> checkUserRegisteredBefore(@Query("phoneNumber") String phoneNumber);


    /**
     * This call and the reset and confirmation calls below carry no Authorization header, so they
     * work without a token.
     */
    @FormUrlEncoded
    @POST("account/SendPasswordResetTokenSms")
    Observable<Response<Object>> sendPasswordResetTokenSms(@Field("PhoneNumber") String phoneNumber);


    @FormUrlEncoded
    @POST("account/ResetPassword")
    Observable<Response<Object>> resetPassword(@Field("PhoneNumber") String phoneNumber,
                                               @Field("Token") String confirmationToken,
                                               @Field("Password") String password
    );

    @FormUrlEncoded
    @POST("account/ConfirmPhoneNumber")
    Observable<Response<Object>> confirmPhoneNumber(@Field("PhoneNumber") String phoneNumber,
                                                    @Field("Token") String confirmationToken
    );


    @FormUrlEncoded
    @POST("account/ResendPhoneNumberConfirmationCodeSms")
    Observable<Response<Object>> resendConfirmationSms(@Field("PhoneNumber") String phoneNumber);


    @FormUrlEncoded
    @POST("account/ChangePassword")
    Observable<Response<Object>> changePassword(@Header("Authorization") String accessToken,
                                                @Field("CurrentPassword") String currentPassword,
                                                @Field("NewPassword") String newPassword
    );


    /**
     * The grade id is sent in a form field named "id".
     */
    @FormUrlEncoded
    @POST("User/SetGrade")
    Observable<Response<Object>> setGrade(@Header("Authorization") String accessToken,
                                          @Field("id") long gradeId
    );

}
