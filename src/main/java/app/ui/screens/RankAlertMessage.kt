/*
 * Holds the title text of a rank confirmation alert.
 */
package app.ui.screens

class RankAlertMessage(val title: String)
