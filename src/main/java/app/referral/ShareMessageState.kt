/*
 * A share message is either empty or has a styled title, body, image and persistence flag.
 */
package app.referral

import android.text.SpannableString

sealed class ShareMessageState {

    class ShareMessageEmpty : ShareMessageState()

    class ShareMessageContent(
        val title: SpannableString,
        val body: String,
        val presentImage: String,
        val isPersistent: Boolean
    ) : ShareMessageState()

}
