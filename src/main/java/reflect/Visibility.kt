/*
 * The four visibility levels; Invocable.visibility holds one of them or null.
 */
package reflect

enum class Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
