/*
 * Answers the platform AccountManager for this app's account type. Token requests are served from
 * the token already stored on the account. When no token is stored, and for adding an account or
 * updating credentials, it returns an Intent for AuthenticatorActivity. That Intent carries the
 * caller's response object so the activity can report back. Property editing is unsupported, and
 * every feature query answers false.
 */
package ir.teltabex.app.business.accounting;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;

/**
 * The authenticator of the app's account type. Accounts and their tokens are written by
 * AccountHelper; this only hands out the stored token or sends the user to AuthenticatorActivity.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * The context is used both to reach AccountManager and to build the Intent for the sign-in
     * activity.
     */
    private Context context;

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        // The account type, token type, features and options are ignored; every add goes through
        // the same sign-in screen.
        return createAuthenticatorIntentBundle(response);
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options)
            throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) throws NetworkErrorException {
        // peekAuthToken reads only the token stored on the account, so no network call happens
        // here. A token that a caller has invalidated reads back as null.
        String authToken = AccountManager.get(context).peekAuthToken(account, authTokenType);
        // Without a stored token, the caller receives the sign-in Intent instead of a token.
        // AccountManager either starts it or hands it back, depending on how getAuthToken was
        // called.
        if (authToken == null) return createAuthenticatorIntentBundle(response);

        Bundle result = new Bundle();
        // These three keys are the ones AccountManager expects in a successful token result.
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The token type string itself serves as its display label.
        return authTokenType;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) throws NetworkErrorException {
        return createAuthenticatorIntentBundle(response);
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features)
            throws NetworkErrorException {
        Bundle result = new Bundle();
        // The answer is false whatever features are asked about, for any account.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    private Bundle createAuthenticatorIntentBundle(AccountAuthenticatorResponse response) {
        Intent intent = new Intent(context, AuthenticatorActivity.class);
        // The response travels inside the Intent so AuthenticatorActivity can send its result to
        // the waiting AccountManager call.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }
}
