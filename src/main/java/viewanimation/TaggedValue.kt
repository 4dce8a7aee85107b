/*
 * Pairs a value with a nullable tag, such as an animator's tag.
 */
package viewanimation

class TaggedValue<T>(val tag: String?, val value: T)
