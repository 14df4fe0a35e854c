package unnamed

/**
 * Whole days between two times in milliseconds (positive when [date1] is later), as
 * ClearUtils.differentDaysByMillisecond counts them.
 */
object DateUtils {
    fun daysBetween(date1: Long, date2: Long): Int = ((date1 - date2) / (24 * 60 * 60 * 1000)).toInt()
}
