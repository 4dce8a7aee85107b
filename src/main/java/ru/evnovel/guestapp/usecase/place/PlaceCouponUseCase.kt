/*
 * Reads a place's coupons from CouponRepository in two shapes: one folds success and failure into
 * an Either, the other turns the same request into an Observable.
 */
package ru.evnovel.guestapp.usecase.place

import app.either.Either
import app.either.Eithers
import app.rx2.mapSingleWithErrorReturn
import io.reactivex.Observable
import io.reactivex.Single
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.core.repository.CouponRepository

public class PlaceCouponUseCase(
    private val couponRepository: CouponRepository
) {

    public fun getCoupons(placeId: String): Single<Either<Throwable, List<Coupon>>> =
        couponRepository.getCoupons(placeId).mapSingleWithErrorReturn(
            onSuccess = { Eithers.right(it) },
            onError = { Eithers.left(it) }
        )

    /**
     * Errors reach subscribers as stream errors here, not as left values.
     */
    public fun getCouponsObservable(placeId: String): Observable<List<Coupon>> =
        couponRepository.getCoupons(placeId).toObservable()
}
