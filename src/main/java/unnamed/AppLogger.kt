/*
 * Funnels debug, info, warning and error messages, tagged or untagged, into two private printers
 * keyed by an android.util.Log level constant. The short aliases (log, logMessage, logTagged, d,
 * e, w) only forward to the named methods, and the Logger and LogUtil typealiases refer to the
 * same object.
 */
package unnamed

import android.util.Log

object AppLogger {

    private fun printLog(logLevel: Int, content: String) {
    }


    private fun printLogWithTag(logLevel: Int, tag: String, content: String) {
    }

    fun debug(content: String) {
        printLog(Log.DEBUG, content)
    }

    fun info(content: String) {
        printLog(Log.INFO, content)
    }

    fun infoWithTag(tag: String, content: String) {
        printLogWithTag(Log.INFO, tag, content)
    }

    fun error(content: String) {
        printLog(Log.ERROR, content)
    }

    fun debugWithTag(tag: String, content: String) {
        printLogWithTag(Log.DEBUG, tag, content)
    }

    fun errorWithTag(tag: String, content: String) {
        printLogWithTag(Log.ERROR, tag, content)
    }

    /**
     * Log.getStackTraceString turns the throwable and its cause chain into one string, which is
     * then sent at error level.
     */
    fun logStackTrace(tr: Throwable) {
        val stackTrace = Log.getStackTraceString(tr)
        error(stackTrace)
    }

    fun log(content: String) = debug(content)

    fun logMessage(content: String) = debug(content)

    fun logTagged(tag: String, content: String) = debugWithTag(tag, content)

    fun d(tag: String, content: String) = debugWithTag(tag, content)

    fun e(content: String) = error(content)

    /**
     * Warning has only this untagged entry point.
     */
    fun w(content: String) = printLog(Log.WARN, content)
}

typealias Logger = AppLogger

typealias LogUtil = AppLogger
