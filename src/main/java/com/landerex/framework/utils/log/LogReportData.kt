/*
 * Mutable holder for one command payload; unset fields keep 0 or empty strings.
 */
package com.landerex.framework.utils.log

/**
 * The payload of the IM commands "upload_logs" (userId, uploadDate: which day's logs) and
 * "general_reply" (userId, content: the progress text sent back).
 */
class LogReportData(var userId: Long = 0L, var content: String = "") {
    var uploadDate: String = ""
}
