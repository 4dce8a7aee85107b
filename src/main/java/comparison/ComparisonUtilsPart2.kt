/*
 * Empty internal subclass of ComparisonUtilsPart1, reachable from public inline code via
 * @PublishedApi.
 */
package comparison

@PublishedApi
internal open class ComparisonUtilsPart2 : ComparisonUtilsPart1()
