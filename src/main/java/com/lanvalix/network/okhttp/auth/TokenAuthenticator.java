/*
 * OkHttp authenticator that, on each auth challenge, asks a pluggable callback first for a
 * refreshed token and then for a retry request built from that token.
 */
package com.lanvalix.network.okhttp.auth;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator<Token> implements Authenticator {

    public interface Callback<Token> {

        Request onHandleAuthenticate(Response response, Token token);

        Token onRefreshToken(Route route, Response response);

    }

    private Callback<Token> callback;

    public TokenAuthenticator() {
        super();
    }

    public TokenAuthenticator(Callback<Token> callback) {
        super();
        this.callback = callback;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        if (callback == null) {
            // Returning null makes OkHttp stop retrying and hand back the challenge response.
            return null;
        }

        // 刷新access_token.
        Token currentToken = callback.onRefreshToken(route, response);
        return callback.onHandleAuthenticate(response, currentToken);
    }

    public void addCallback(Callback<Token> callback) {
        // Replaces rather than adds: only one callback is held.
        this.callback = callback;
    }

}
