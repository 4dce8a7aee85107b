/*
 * Empty open internal class; @PublishedApi lets public inline functions reference it.
 */
package comparison

@PublishedApi
internal open class ComparisonUtilsPart1
