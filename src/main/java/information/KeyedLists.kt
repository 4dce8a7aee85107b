package information

/**
 * Класс, реализующий хранилище списков с ключом
 * Данные могут быть получены по ключу
 */
class KeyedLists<T> private constructor(
  private val entries: List<KeyedList<T>>
) {

  /**
   * Фильтрует контейнер, чтобы оставить только элементы на указанных ключах
   */
  fun getDataForKeys(keys: Collection<String>): List<T> =
    mutableListOf<T>().also { list ->
      entries.forEach {
        // Output follows insertion order of entries, not the order of keys; a key added twice
        // contributes both lists.
        if (keys.contains(it.key)) {
          list.addAll(it.data)
        }
      }
    }

  class KeyedList<T>(
    val key: String,
    val data: List<T>
  )

  class KeyedListBuilder<T> {
    private val entries = mutableListOf<KeyedList<T>>()

    fun add(key: String, data: List<T>): KeyedListBuilder<T> {
      // Empty lists are dropped, so a key with no data is never stored.
      if (data.isNotEmpty()) {
        entries.add(KeyedList(key = key, data = data))
      }

      return this
    }

    /**
     * The builder's own list is passed on, so later add calls change lists already built.
     */
    fun build(): KeyedLists<T> =
      KeyedLists(entries = entries)
  }
}
