/*
 * Wraps rendered HTML and converts it to plain text.
 */
package net.calnolix.bestapp.logic.pojo

import android.os.Build
import android.text.Html

data class TextWrapper(
    var rendered:String
){
    fun parseRendered():String{
        // Uses the flagged fromHtml on API 24 and up, the one-argument form below that.
        return  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(rendered, Html.FROM_HTML_MODE_COMPACT).toString()
        else
            Html.fromHtml(rendered).toString()

    }
}
