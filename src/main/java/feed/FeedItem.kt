package feed

data class FeedItem<out T>(
        val data: T?,
        val success: Boolean) {

    companion object {
        fun<T> empty() = FeedItem<T>(null, false)
        fun<T> of(o: T) = FeedItem<T>(o, true)
    }

    /**
     * fail вызывается, если данных нет или загрузка не удалась
     */
    fun onResult(success: (T) -> Unit, fail: () -> Unit) {
        // A non-null value with success false also goes to fail, so callers only ever receive data
        // that loaded successfully.
        data?.let { if (this.success) success.invoke(it) else fail.invoke() } ?: fail.invoke()
    }
}
