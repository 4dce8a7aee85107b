/*
 * Singleton Mapper that casts each input to ApiResult and passes it to RxHelper.mapResponse; a
 * non-null input of another type throws ClassCastException.
 */
package app.rx.support;

import functions.Mapper;

import api.ApiResult;

final class ResultMapper implements Mapper {
    private final static ResultMapper INSTANCE = new ResultMapper();

    private ResultMapper() {
    }

    public static Mapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object o) {
        return RxHelper.mapResponse((ApiResult) o);
    }
}
