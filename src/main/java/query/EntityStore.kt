/*
 * Adapts a wl.a_2 store to the wl.c_2 interface. The two query methods forward to the store and
 * convert the returned delegates with shared stateless mappers, which wrap each Result in a
 * ResultWrapper and each Scalar in a ScalarWrapper. close forwards to the store, and insertAll
 * defers the store's H call inside a Single.
 */
package query

import io.reactivex.Single
import io.requery.kotlin.QueryDelegate
import io.requery.query.Result
import io.requery.query.Scalar
import reflect.TypedMember

class EntityStore<T : Any>(private var store: wl.a_2<T>) : wl.c_2<T, Any> {

  /**
   * Wraps the store's count query for the given type so that it yields a [ScalarWrapper].
   */
  override fun <E : T> a(
    type: TypedMember<E>
  ): wl.b_2<ScalarWrapper<Int>> {
    return store.a(type).toScalarDelegate()
  }

  /**
   * Wraps the store's select query for the given type so that it yields a [ResultWrapper].
   */
  override fun <E : T> b(type: TypedMember<E>): wl.k_2<ResultWrapper<E>> {
    return store.b(type).toResultDelegate()
  }

  override fun close() {
    store.close()
  }

    fun <E : T> insertAll(entities: Iterable<E>): Single<Iterable<E>> {
        // fromCallable runs store.H only on subscription, once per subscriber, and anything it
        // throws reaches the Single's error path.
        return Single.fromCallable<Iterable<E>> {
            store.H(entities)
        }
    }

    /**
     * The unchecked cast requires the store's delegate to be a requery QueryDelegate; any other
     * type fails with ClassCastException when called.
     */
    private fun <E : Any> zl.b0_2<out Result<E>>.toResultDelegate() :
        QueryDelegate<ResultWrapper<E>> = (this as QueryDelegate<Result<E>>).a(ResultMapper.instance)

    private fun <E : Any> zl.b0_2<out Scalar<E>>.toScalarDelegate() :
        QueryDelegate<ScalarWrapper<E>> = (this as QueryDelegate<Scalar<E>>).a(ScalarMapper.instance)

    /**
     * Stateless, so one instance serves every query.
     */
    private class ScalarMapper : hm.a_2<Scalar<*>, ScalarWrapper<*>> {
        override fun apply(scalar: Scalar<*>): ScalarWrapper<*> {
            return ScalarWrapper(scalar)
        }
        companion object {
            val instance = ScalarMapper()
        }
    }

    private class ResultMapper : hm.a_2<Result<*>, ResultWrapper<*>> {
        override fun apply(result: Result<*>): ResultWrapper<*> {
            return ResultWrapper(result)
        }
        companion object {
            val instance = ResultMapper()
        }
    }
}
