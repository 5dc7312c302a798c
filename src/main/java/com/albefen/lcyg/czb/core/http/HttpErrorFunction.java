/*
 * Logs a failed request and re-emits the error as an ApiError from ErrorMapper, so a subscriber's
 * onError sees mapped codes.
 */
package com.albefen.lcyg.czb.core.http;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class HttpErrorFunction<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(Throwable throwable) {
        Logger.e(throwable, "HttpResultFunction");
        return Observable.error(ErrorMapper.toApiException(throwable));
    }
}
