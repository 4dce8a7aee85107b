/*
 * Derives a retry delay from the selected tip position, defaulting to 3.
 */
package app.checkout2

fun TipsData.getRetryDelay(): Int = if (this.selectedTipsPosition != -1)
    MathUtils.clamp(this.selectedTipsPosition, 3)
else
    3
