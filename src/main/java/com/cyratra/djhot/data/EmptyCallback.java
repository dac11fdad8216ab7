/*
 * Retrofit callback that drops both the response and any error, for requests whose outcome is
 * ignored.
 */
package com.cyratra.djhot.data;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class EmptyCallback implements Callback<Object> {
    @Override
    public void success(Object o, Response response) {

    }

    @Override
    public void failure(RetrofitError error) {

    }
};
