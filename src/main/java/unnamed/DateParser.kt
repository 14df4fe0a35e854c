/*
 * Parses yyyy-MM-dd HH:mm:ss strings in the default locale into a Date.
 */
package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.parseDateTime(): Date {
    var date: Date
    try {
        date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
        date = Date()
    }
    return date
}
