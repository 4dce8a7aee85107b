package account

/**
 * Интерфейс для пользовательских данных
 */
interface UserSession {
    val userId: String?
    val hashedPhone: String?
    fun isAuthorized(): Boolean
    /**
     * Phone is optional; null means none is passed to the logout handling.
     */
    fun logout(phone: String? = null)
}
