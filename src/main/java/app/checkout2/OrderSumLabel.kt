/*
 * Four label kinds for an order sum: total or discount, each with and without an image.
 */
package app.checkout2

enum class OrderSumLabel{
    Total,
    TotalWithImage,
    TotalDiscount,
    TotalDiscountWithImage
}
