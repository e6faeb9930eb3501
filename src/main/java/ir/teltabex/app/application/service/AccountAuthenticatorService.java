/*
 * Exposes an AccountAuthenticator to the system by returning its binder when the service is bound.
 */
package ir.teltabex.app.application.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import ir.teltabex.app.business.accounting.AccountAuthenticator;

public class AccountAuthenticatorService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A fresh authenticator is built on each bind, tied to this service.
        AccountAuthenticator accountAuthenticator = new AccountAuthenticator(this);

        return accountAuthenticator.getIBinder();
    }
}
