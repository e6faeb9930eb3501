/*
 * Wraps the account server API for registration, phone confirmation, login, password reset and
 * change, grade and profile, and keeps the tokens and a cached profile in the Android
 * AccountManager under the first account of the app's account type. Every request goes through
 * call or tokenCall, which subscribe on an IO thread, deliver on the main thread, and turn
 * unsuccessful responses into a parsed list of ApiError or a single TokenError. Authorized
 * operations first get a "type token" header from getAuthorizationAsynchronously, which refreshes
 * the token when it is within a minute of expiry. While one refresh runs, other callers wait in a
 * static queue guarded by a static volatile flag. login has to create the local account before any
 * authorized operation can succeed, and a missing account or a failed refresh can open the
 * authenticator activity unless setDirectToLoginActivity(false) was called.
 */
package ir.teltabex.app.business.accounting;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.teltabex.app.BuildConfig;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.model.accounting.Token;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.TokenError;
import ir.teltabex.app.business.network.api.AccountApi;
import ir.teltabex.app.util.Validator;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@SuppressWarnings("ConstantConditions")
public class AccountHelper {
    /**
     * Keys for the token fields stored as account user data: login and saveCredentialsToAccount
     * write them, and getAuthorization, generateAuthorization and refreshToken read them back.
     */
    private static final String KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN";
    private static final String KEY_TOKEN_TYPE = "KEY_TOKEN_TYPE";
    private static final String KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN";
    private static final String KEY_EXPIRATION_TIME = "KEY_EXPIRATION_TIME";
    /**
     * Holds the user profile as JSON, written by saveUserData and parsed by getUserProfile.
     */
    private static final String USER_DATA = "USER_DATA";

    /**
     * Static, so it is shared by every AccountHelper instance; it is true only while a refresh
     * request started by getAuthorizationAsynchronously is in flight, and each of that refresh's
     * three outcomes sets it back to false.
     */
    private static volatile boolean lock = false;
    /**
     * Static; holds the listeners that asked for authorization while a refresh was running. They
     * are retried after a successful refresh, or each is failed with the same error when the
     * refresh fails.
     */
    private static final Queue<AuthorizationListener> waitingQueue = new LinkedList<>();
    private AccountManager accountManager;
    private RetrofitHelper retrofitHelper;
    private AccountApi api;
    private Class<? extends Activity> authenticatorActivityClass;
    private Context context;
    /**
     * When false, directToAuthenticatorActivity does nothing, so failures are only reported to
     * listeners.
     */
    private boolean directToLoginActivity = true;

    /**
     * The RetrofitHelper created here also converts error bodies in call and tokenCall, so it must
     * be the same instance that built the api service.
     */
    public AccountHelper(Context context, Class<? extends Activity> authenticatorActivityClass) {
        this.context = context;
        this.authenticatorActivityClass = authenticatorActivityClass;
        accountManager = AccountManager.get(this.context);
        retrofitHelper = new RetrofitHelper();
        api = retrofitHelper.getService(AccountApi.class);
    }

    /**
     * Only sends the registration request and creates no local account; login does that. Errors
     * with code RegisterListener.PHONE_NUMBER go to onPhoneNumberError, and any remaining errors
     * go to onApiErrors.
     */
    public void register(String firstName, String lastName, String phoneNumber, String password,
                         long gradeId, User.Type userType, final RegisterListener listener) throws
            AccountAlreadyExistedException {
        // Checked before any network request, so no registration is sent while the device already
        // holds an account.
        if (getUserAccount() != null) throw new AccountAlreadyExistedException();
        Observable<Response<Object>> responseObservable =
                api.register(firstName, lastName, phoneNumber, password, gradeId, userType);
        call(responseObservable, new ApiListener<Object>() {
            @Override
            public void onSuccess(Object nullObject) {
                listener.onRegistered();
            }

            @Override
            public void onApiErrors(ArrayList<ApiError> apiErrors) {
                // Example: errors with codes [PHONE_NUMBER, X] give one onPhoneNumberError call
                // and then onApiErrors with [X]; if only the phone number error came back,
                // onApiErrors is not called at all.
                segregateErrors(apiErrors, listener, new ErrorHandlerListener() {
                    @Override
                    public boolean handled(ApiError apiError) {
                        switch (apiError.getCode()) {
                            case RegisterListener.PHONE_NUMBER:
                                listener.onPhoneNumberError(apiError.getMessage());
                                return true;
                            default:
                                return false;
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    /**
     * Touches no local state; each outcome is passed straight to the listener.
     */
    public void confirmPhoneNumber(String phoneNumber, String confirmationCode, final ConfirmationListener listener) {
        Observable<Response<Object>> responseObservable = api.confirmPhoneNumber(phoneNumber, confirmationCode);
        call(responseObservable, new ApiListener<Object>() {
            @Override
            public void onSuccess(Object nullObject) {
                listener.onPhoneNumberConfirmed();
            }

            @Override
            public void onApiErrors(ArrayList<ApiError> apiErrors) {
                listener.onApiErrors(apiErrors);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    /**
     * Like confirmPhoneNumber, a pass-through of the server's result with no local state.
     */
    public void resendConfirmationSms(String phoneNumber, final ResendConfirmationSmsListener listener) {
        Observable<Response<Object>> responseObservable = api.resendConfirmationSms(phoneNumber);
        call(responseObservable, new ApiListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                listener.onConfirmationSmsResend();
            }

            @Override
            public void onApiErrors(ArrayList<ApiError> apiErrors) {
                listener.onApiErrors(apiErrors);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    /**
     * Uses the password grant with the client id and secret from BuildConfig. On success it either
     * refreshes the tokens of the existing account or creates the device account, named by the
     * phone number and holding the password.
     */
    public void login(final String phoneNumber, final String password, final LoginListener listener) throws
            AccountAlreadyExistedException {
        // Throws only when an account exists and its name differs from phoneNumber; with no
        // account, or with an account of the same phone number, login goes ahead and later
        // overwrites that account's credentials.
        if (!isPhoneNumberRegistered(phoneNumber) && getUserAccount() != null) {
            throw new AccountAlreadyExistedException();
        }
        Observable<Response<Token>> responseObservable = api.login(phoneNumber, password, AccountApi.PASSWORD,
                BuildConfig.CLIENT_ID, BuildConfig.CLIENT_SECRET);
        tokenCall(responseObservable, new TokenListener() {
            @Override
            public void onSuccess(Token token) {
                // An existing account here can only carry this phone number because of the check
                // above, so its tokens are replaced in place.
                Account account = getUserAccount();
                if (account != null) {
                    saveCredentialsToAccount(token, account);
                } else {
                    Bundle data = new Bundle();
                    data.putString(KEY_ACCESS_TOKEN, token.getAccessToken());
                    data.putString(KEY_TOKEN_TYPE, token.getTokenType());
                    data.putString(KEY_REFRESH_TOKEN, token.getRefreshToken());
                    // Stores an absolute expiry in milliseconds: expiresIn is multiplied by 1000
                    // and added to the current time, so expiresIn 3600 at time T gives T +
                    // 3,600,000, which getAuthorization compares against.
                    data.putString(KEY_EXPIRATION_TIME, String.valueOf(token.getExpiresIn() * 1000L +
                            System.currentTimeMillis()));
                    account = new Account(phoneNumber, BuildConfig.AccountType);
                    // The initial bundle carries the same user-data keys that
                    // saveCredentialsToAccount writes, so getAuthorization and refreshToken can
                    // read a new account the same way.
                    accountManager.addAccountExplicitly(account, password, data);
                }
                listener.onLoggedIn();
            }

            @Override
            public void onTokenError(TokenError tokenError) {
                // Maps the two known token error codes to their own callbacks; any other code
                // reaches the generic onTokenError.
                switch (tokenError.getCode()) {
                    case LoginListener.PHONE_NUMBER_IS_NOT_CONFIRMED:
                        listener.onNotConfirmedError(tokenError.getMessage());
                        break;
                    case LoginListener.WRONG_PHONE_NUMBER_OR_PASSWORD:
                        listener.onWrongPhoneNumberOrPasswordError(tokenError.getMessage());
                        break;
                    default:
                        listener.onTokenError(tokenError);
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    /**
     * Pass-through request; the listener gets the result or the errors unchanged.
     */
    public void sendPasswordResetTokenSms(String phoneNumber, final PasswordResetTokenListener listener) {
        Observable<Response<Object>> responseObservable = api.sendPasswordResetTokenSms(phoneNumber);
        call(responseObservable, new ApiListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                listener.onPasswordResetTokenSmsSent();
            }

            @Override
            public void onApiErrors(ArrayList<ApiError> apiErrors) {
                listener.onApiErrors(apiErrors);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    /**
     * Errors whose code is ResetPasswordListener.INVALID_TOKEN_CODE are taken out and reported
     * through onInvalidTokenError, and only the others reach onApiErrors.
     */
    public void resetPassword(String phoneNumber, String resetPasswordToken, String newPassword,
                              final ResetPasswordListener listener) {
        Observable<Response<Object>> responseObservable = api.resetPassword(phoneNumber, resetPasswordToken,
                newPassword);
        call(responseObservable, new ApiListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                listener.onPasswordReset();
            }

            @Override
            public void onApiErrors(ArrayList<ApiError> apiErrors) {
                segregateErrors(apiErrors, listener, new ErrorHandlerListener() {
                    @Override
                    public boolean handled(ApiError apiError) {
                        switch (apiError.getCode()) {
                            case ResetPasswordListener.INVALID_TOKEN_CODE:
                                listener.onInvalidTokenError();
                                return true;
                            default:
                                return false;
                        }

                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    /**
     * After the server accepts the grade, the cached profile is updated so later
     * getUserProfile(null) calls return the new grade without a fetch.
     */
    public void setGrade(final Grade grade, final SetGradeListener listener) {
        getAuthorizationAsynchronously(new AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                Observable<Response<Object>> responseObservable = api.setGrade(authorization, grade.getId());
                call(responseObservable, new ApiListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // A null listener makes getUserProfile return only the cached copy,
                        // without starting another request.
                        User user = getUserProfile(null);
                        user.setGrade(grade);
                        saveUserData(user, getUserAccount());
                        listener.onGradeSet();
                    }

                    @Override
                    public void onApiErrors(ArrayList<ApiError> apiErrors) {
                        listener.onApiErrors(apiErrors);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        listener.onError(throwable);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });

    }

    /**
     * If the stored token is still valid, the listener is called at once on the caller's thread.
     * Otherwise only the first caller starts a refresh and later callers are queued. The refresh
     * callbacks arrive on the main thread because refreshToken goes through call.
     */
    public void getAuthorizationAsynchronously(final AuthorizationListener listener) {
        try {
            String authorization = getAuthorization();
            listener.onAuthorizationReceived(authorization);
        } catch (TokenExpiredException tokenExpiredException) {
            tokenExpiredException.printStackTrace();
            if (lock) addToWaitingQueue(listener); // Token is being refreshed, so we wait in the queue
            else {
                lock = true; // Block other threads, put them in the queue instead of letting them refresh token
                // The listener that started the refresh is answered first, before the queued ones.
                refreshToken(new RefreshTokenListener() {
                    @Override
                    public void onTokenRefreshed(String authorization) {
                        lock = false; // Release the block
                        listener.onAuthorizationReceived(authorization);
                        // Each queued listener re-enters this method after lock is cleared and now
                        // finds the freshly saved token valid.
                        readFromWaitingQueue(); // Serve the listeners waiting in the queue
                    }

                    @Override
                    public void onApiErrors(ArrayList<ApiError> apiErrors) {
                        // An error response to the refresh request is reported as
                        // UserNotRegisteredException to every waiting caller, and the app is sent
                        // to the authenticator activity.
                        lock = false;
                        listener.onError(new UserNotRegisteredException());
                        for (int i = waitingQueue.size(); i > 0; i--) // The waiting ones fail too
                            waitingQueue.remove().onError(new UserNotRegisteredException());
                        directToAuthenticatorActivity();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        lock = false;
                        listener.onError(throwable);
                        for (int i = waitingQueue.size(); i > 0; i--) waitingQueue.remove().onError(throwable);
                        // Only an IllegalStateException sends the user to the authenticator
                        // activity; any other throwable is just reported to the listeners.
                        if (throwable instanceof IllegalStateException) {
                            directToAuthenticatorActivity();
                        }
                    }
                });
            }
        } catch (UserNotRegisteredException userNotRegisteredException) {
            // With no account on the device, the listener fails at once and is never queued,
            // because no refresh is possible.
            userNotRegisteredException.printStackTrace();
            listener.onError(userNotRegisteredException);
            directToAuthenticatorActivity();
        }
    }

    /**
     * Returns User's data from local storage. If there's a listener, the user's profile is also
     * retrieved from the server, saved to local storage and passed to the listener.
     *
     * @param listener Listener for getting retrieved data asynchronously, may be null
     * @return User's profile from local storage or null if user is not registered
     */
    public User getUserProfile(final ApiListener<User> listener) {
        // Returns null before any request when there is no account, so the listener is never
        // called in that case.
        final Account account = getUserAccount();
        if (account == null) return null;

        // The server fetch is asynchronous, so this call returns the cached profile as it was
        // before the fetch; the fresh profile only reaches the listener and the cache later.
        if (listener != null) {
            getAuthorizationAsynchronously(new AuthorizationListener() {
                @Override
                public void onAuthorizationReceived(String authorization) {
                    Observable<Response<User>> responseObservable = api.getUserProfile(authorization);
                    call(responseObservable, new ApiListener<User>() {
                        @Override
                        public void onSuccess(User user) {
                            // The server copy replaces the cache before the listener sees it, so a
                            // listener that reads getUserProfile(null) gets the new data.
                            saveUserData(user, account);
                            listener.onSuccess(user);
                        }

                        @Override
                        public void onApiErrors(ArrayList<ApiError> apiErrors) {
                            listener.onApiErrors(apiErrors);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            listener.onError(throwable);
                        }
                    });
                }

                @Override
                public void onError(Throwable throwable) {
                    listener.onError(throwable);
                }
            });
        }

        // Gson returns null when no profile JSON has been stored yet, for example right after
        // login before any profile fetch.
        Gson gson = AndroidUtil.getConfiguredGson();
        String userJson = accountManager.getUserData(account, USER_DATA);
        return gson.fromJson(userJson, User.class);
    }

    /**
     * The current password is checked locally against the one in AccountManager and
     * WrongPasswordException is thrown before any request. On success the stored password is
     * replaced, so later checks compare against the new one.
     */
    public void changePassword(final String currentPassword, final String newPassword,
                               final ChangePasswordListener listener) throws WrongPasswordException {
        String realPassword = accountManager.getPassword(getUserAccount());
        // realPassword is the account's stored password, set at login and updated by this method.
        if (!realPassword.equals(currentPassword)) throw new WrongPasswordException();

        getAuthorizationAsynchronously(new AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                Observable<Response<Object>> responseObservable = api.changePassword(authorization, currentPassword,
                        newPassword);
                call(responseObservable, new ApiListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        accountManager.setPassword(getUserAccount(), newPassword);
                        listener.onPasswordChanged();
                    }

                    @Override
                    public void onApiErrors(ArrayList<ApiError> apiErrors) {
                        listener.onApiErrors(apiErrors);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        listener.onError(throwable);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    /**
     * Sends every editable field; province, city and grade are sent as their ids, or null when the
     * user has none.
     */
    public void updateUserProfile(final User user, final UpdateProfileListener listener) {
        // noinspection ConstantConditions
        getAuthorizationAsynchronously(new AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                Observable<Response<Object>> responseObservable = api.updateUserProfile(authorization,
                        user.getId(), user.getFirstName(), user.getLastName(), user.getGender(), user.getAge(),
                        user.getPhoneNumber(), user.getEmail(), user.getAddress(),
                        user.getProvince() == null ? null : user.getProvince().getId(),
                        user.getCity() == null ? null : user.getCity().getId(),
                        user.getGrade() == null ? null : user.getGrade().getId(), user.getDescription());
                call(responseObservable, new ApiListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The object passed in becomes the cached profile only after the server
                        // accepts it, so a failed update leaves the cache unchanged.
                        saveUserData(user, getUserAccount());
                        listener.onProfileUpdated();
                    }

                    @Override
                    public void onApiErrors(ArrayList<ApiError> apiErrors) {
                        listener.onApiErrors(apiErrors);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        listener.onError(throwable);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    /**
     * Asks the server only; the result does not depend on, or change, the account on the device.
     */
    public void checkUserRegisteredBefore(String phoneNumber, final CheckPhoneNumberListener listener) {
        Observable<Response<Boolean>> responseObservable = api.checkUserRegisteredBefore(phoneNumber);
        call(responseObservable, new ApiListener<Boolean>() {
            @Override
            public void onSuccess(Boolean isRegistered) {
                listener.onPhoneNumberChecked(isRegistered);
            }

            @Override
            public void onApiErrors(ArrayList<ApiError> apiErrors) {
                listener.onApiErrors(apiErrors);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    /**
     * Pass false for screens that handle authorization failures themselves instead of being
     * replaced by the authenticator activity.
     */
    public void setDirectToLoginActivity(boolean direct) {
        directToLoginActivity = direct;
    }

    /**
     * Only checks for a local account of the app's type, not whether the server still accepts its
     * tokens.
     */
    public boolean isUserRegistered() {
        return getUserAccount() != null;
    }

    /**
     * Sends the stored refresh token with the refresh grant; on success it saves the new token set
     * and hands the listener a header rebuilt from the saved values.
     */
    private void refreshToken(final RefreshTokenListener listener) {
        final String refreshToken = accountManager.getUserData(getUserAccount(), KEY_REFRESH_TOKEN);
        Observable<Response<Token>> responseObservable = api.refreshToken(refreshToken, AccountApi.REFRESH,
                BuildConfig.CLIENT_ID, BuildConfig.CLIENT_SECRET);
        call(responseObservable, new ApiListener<Token>() {
            @Override
            public void onSuccess(Token token) {
                saveCredentialsToAccount(token, getUserAccount());
                listener.onTokenRefreshed(generateAuthorization(getUserAccount()));
            }

            @Override
            public void onApiErrors(ArrayList<ApiError> apiErrors) {
                listener.onApiErrors(apiErrors);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    /**
     * Throws UserNotRegisteredException when there is no account, and TokenExpiredException when
     * expiry is less than 60 seconds away. Example: at time T an expiry of T + 30,000 counts as
     * expired, while T + 120,000 is still valid.
     */
    private String getAuthorization() throws TokenExpiredException, UserNotRegisteredException {
        Account account = getUserAccount();
        if (account == null) throw new UserNotRegisteredException();
        if (Long.parseLong(accountManager.getUserData(account, KEY_EXPIRATION_TIME)) < System.currentTimeMillis()
                + 60000) throw new TokenExpiredException();
        return generateAuthorization(account);
    }

    /**
     * Only the first account of the app's type is ever used; null means none exists.
     */
    private Account getUserAccount() {
        Account[] accounts = accountManager.getAccountsByType(BuildConfig.AccountType);
        if (accounts.length == 0) return null;
        else return accounts[0];
    }

    /**
     * Compares the phone number with the local account name only, with no server call.
     */
    private boolean isPhoneNumberRegistered(String phoneNumber) {
        Account account = getUserAccount();
        return account != null && account.name.equals(phoneNumber);
    }

    /**
     * NEW_TASK lets the activity start from a non-activity context, and CLEAR_TASK clears the
     * existing task first, so the back button does not return to screens that need a login.
     */
    private void directToAuthenticatorActivity() {
        if (directToLoginActivity) {
            Intent intent = new Intent(context, authenticatorActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Also stores the access token as the AccountManager auth token under the token type. The
     * expiry uses the same seconds-to-absolute-milliseconds formula as login.
     */
    private void saveCredentialsToAccount(Token token, Account account) {
        accountManager.setAuthToken(account, token.getTokenType(), token.getAccessToken());

        accountManager.setUserData(account, KEY_ACCESS_TOKEN, token.getAccessToken());
        accountManager.setUserData(account, KEY_TOKEN_TYPE, token.getTokenType());
        accountManager.setUserData(account, KEY_REFRESH_TOKEN, token.getRefreshToken());
        accountManager.setUserData(account, KEY_EXPIRATION_TIME,
                String.valueOf(token.getExpiresIn() * 1000L + System.currentTimeMillis()));
    }

    /**
     * Joins the stored type and token with one space; type "Bearer" and token "abc" give "Bearer
     * abc".
     */
    private String generateAuthorization(Account account) {
        return accountManager.getUserData(account, KEY_TOKEN_TYPE) + " " + accountManager.getUserData(account,
                KEY_ACCESS_TOKEN);
    }

    private void addToWaitingQueue(AuthorizationListener listener) {
        waitingQueue.add(listener);
    }

    /**
     * Drains the queue by handing each listener back to getAuthorizationAsynchronously instead of
     * calling it directly, so each one goes through the expiry check again.
     */
    private void readFromWaitingQueue() {
        while (waitingQueue.peek() != null) {
            AuthorizationListener listener = waitingQueue.remove();
            getAuthorizationAsynchronously(listener);
        }
    }

    /**
     * Subscribes on the IO scheduler and observes on the main thread, so every listener callback
     * runs on the UI thread. A non-2xx response has its error body parsed as a list of ApiError,
     * and transport failures arrive through the second action.
     */
    private <T> void call(Observable<Response<T>> responseObservable, final ApiListener<T> apiListener) {
        responseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<T>>() {
                    @Override
                    public void call(Response<T> tResponse) {
                        if (tResponse.isSuccessful()) {
                            apiListener.onSuccess(tResponse.body());
                        } else {
                            try {
                                // The anonymous TypeToken subclass keeps the generic type
                                // ArrayList<ApiError>, which a plain class literal would lose, so
                                // the converter can build a typed list.
                                Type errorType = new TypeToken<ArrayList<ApiError>>() {
                                }.getType();
                                ArrayList<ApiError> apiErrors = retrofitHelper.convert(errorType,
                                        tResponse.errorBody());
                                apiListener.onApiErrors(apiErrors);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A failure while reading or parsing the error body counts as a
                                // general error, not an API error.
                                apiListener.onError(e);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        apiListener.onError(throwable);
                    }
                });
    }

    /**
     * Same threading as call, but an unsuccessful response body is parsed as one TokenError; login
     * is the only caller.
     */
    private void tokenCall(Observable<Response<Token>> responseObservable, final TokenListener apiListener) {
        responseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<Token>>() {
                    @Override
                    public void call(Response<Token> tResponse) {
                        if (tResponse.isSuccessful()) {
                            apiListener.onSuccess(tResponse.body());
                        } else {
                            try {
                                TokenError tokenError = retrofitHelper.convert(TokenError.class,
                                        tResponse.errorBody());
                                apiListener.onTokenError(tokenError);
                            } catch (IOException e) {
                                e.printStackTrace();
                                apiListener.onError(e);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        apiListener.onError(throwable);
                    }
                });
    }

    /**
     * Removes the errors the handler consumes from the given list, using the iterator so removal
     * during iteration is allowed. The rest are forwarded only if some remain, so an empty or
     * all-handled list produces no onApiErrors call.
     */
    private void segregateErrors(ArrayList<ApiError> apiErrors, ErrorListener errorListener,
                                 ErrorHandlerListener listener) {
        Iterator<ApiError> iterator = apiErrors.iterator();
        while (iterator.hasNext()) {
            ApiError apiError = iterator.next();
            if (listener.handled(apiError)) {
                iterator.remove();
            }
        }
        if (!Validator.isNullOrEmpty(apiErrors)) errorListener.onApiErrors(apiErrors);
    }

    /**
     * Serializes with the same configured Gson that getUserProfile uses to read the JSON back, so
     * both sides agree on the format.
     */
    private void saveUserData(User user, Account account) {
        Gson gson = AndroidUtil.getConfiguredGson();
        String userJson = gson.toJson(user);
        accountManager.setUserData(account, USER_DATA, userJson);
    }

    /**
     * Callbacks for tokenCall: the parsed token, a parsed TokenError for an unsuccessful response,
     * or any other failure.
     */
    private interface TokenListener {
        void onSuccess(Token token);

        void onTokenError(TokenError tokenError);

        void onError(Throwable throwable);
    }

    /**
     * Shared failure callbacks: parsed server errors, or any throwable from transport or parsing.
     */
    private interface ErrorListener {
        void onApiErrors(ArrayList<ApiError> apiErrors);

        void onError(Throwable throwable);
    }

    /**
     * Public because callers pass one to getUserProfile; call and the other methods also use it
     * internally.
     */
    public interface ApiListener<T> extends ErrorListener {
        void onSuccess(T object);
    }

    /**
     * Receives the rebuilt "type token" header after a successful refresh.
     */
    private interface RefreshTokenListener extends ErrorListener {
        void onTokenRefreshed(String token);
    }

    /**
     * onAuthorizationReceived gets the full "type token" header value. It may be called
     * synchronously on the caller's thread or later on the main thread after a refresh.
     */
    public interface AuthorizationListener {
        void onAuthorizationReceived(String authorization);

        void onError(Throwable throwable);
    }

    /**
     * Return true to mark an error as handled, which removes it from the list segregateErrors
     * forwards.
     */
    private interface ErrorHandlerListener {
        boolean handled(ApiError apiError);
    }

    /**
     * PHONE_NUMBER is the error code that register sends to onPhoneNumberError instead of
     * onApiErrors.
     */
    public interface RegisterListener extends ErrorListener {
        String PHONE_NUMBER = "Model.PhoneNumber";

        void onRegistered();

        void onPhoneNumberError(String message);
    }

    public interface ConfirmationListener extends ErrorListener {
        void onPhoneNumberConfirmed();
    }

    public interface ResendConfirmationSmsListener extends ErrorListener {
        void onConfirmationSmsResend();
    }

    public interface PasswordResetTokenListener extends ErrorListener {
        void onPasswordResetTokenSmsSent();
    }

    /**
     * Errors with INVALID_TOKEN_CODE go to onInvalidTokenError instead of onApiErrors.
     */
    public interface ResetPasswordListener extends ErrorListener {
        String INVALID_TOKEN_CODE = "0";

        void onPasswordReset();

        void onInvalidTokenError();
    }

    /**
     * Does not extend ErrorListener, because login failures arrive as a single TokenError rather
     * than a list of ApiError.
     */
    public interface LoginListener {
        String PHONE_NUMBER_IS_NOT_CONFIRMED = "PhoneNumberIsNotConfirmed";
        String WRONG_PHONE_NUMBER_OR_PASSWORD = "PhoneNumberOrPasswordIsNotValid";

        void onLoggedIn();

        void onTokenError(TokenError tokenError);

        void onNotConfirmedError(String message);

        void onWrongPhoneNumberOrPasswordError(String message);

        void onError(Throwable throwable);
    }

    public interface SetGradeListener extends ErrorListener {
        void onGradeSet();
    }

    public interface ChangePasswordListener extends ErrorListener {
        void onPasswordChanged();
    }

    public interface UpdateProfileListener extends ErrorListener {
        void onProfileUpdated();
    }

    public interface CheckPhoneNumberListener extends ErrorListener {
        void onPhoneNumberChecked(boolean isRegistered);
    }

    /**
     * Exception thrown when a user wants to register, or to log in with a different phone number, while there is
     * already an account managed by account manager.
     */
    public static class AccountAlreadyExistedException extends Exception {
        public AccountAlreadyExistedException() {
            super("There already is an account on the device");
        }
    }

    /**
     * Exception thrown when there is no account on the device and a user wants to call methods which need user's
     * credentials.
     */
    public static class UserNotRegisteredException extends Exception {
        /**
         * Also passed to every waiting listener when the server rejects a token refresh.
         */
        public UserNotRegisteredException() {
            super("user is not registered");
        }
    }

    /**
     * Thrown by changePassword before any request when the given current password differs from the
     * stored one.
     */
    private class WrongPasswordException extends Exception {
        WrongPasswordException() {
            super("the password is wrong");
        }
    }

    /**
     * Used only inside this class: getAuthorization throws it and getAuthorizationAsynchronously
     * catches it to start or join a refresh.
     */
    private class TokenExpiredException extends Exception {
        TokenExpiredException() {
            super("token is expired. call refreshToken() first");
        }
    }
}
