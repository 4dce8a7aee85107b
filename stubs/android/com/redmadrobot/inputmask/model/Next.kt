// Stand-in for the input-mask library's com.redmadrobot.inputmask.model.Next (not served by any
// registry): the result of a State taking a character.
package com.redmadrobot.inputmask.model

/**
 * [state]: the state to go on with; [insert]: the character put into the text (null: none);
 * [pass]: whether the typed character is used up; [value]: the character put into the extracted
 * value (null: none).
 */
class Next(val state: State, val insert: Char?, val pass: Boolean, val value: Char?)
