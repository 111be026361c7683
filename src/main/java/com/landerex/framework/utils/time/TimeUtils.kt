/*
 * Turns an epoch-millisecond timestamp into text using one of a fixed set of date patterns. Each
 * enum value picks a SimpleDateFormat pattern, and formatTime renders the instant in the device's
 * default time zone and locale. It returns an empty string when no pattern applies.
 */
package com.landerex.framework.utils.time

import java.text.SimpleDateFormat
import java.util.Calendar

object TimeUtils {
    private var TAG: String = "TimeUtils"

    enum class DateFormat {
        HHMM,
        HHMMSS,
        MMDD,
        MDD,
        MD,
        MMddHHmm,
        MMDDHHMM,
        YYYY_MM_DD,
        YYYY,
        YYYYMMDD,
        YYYYMMDDHHMM,
        YYYYMMDDHHMMSS,
        YYYYMMDD_HHMM,
        YYYYMMDD_NEW,
        YYYYMMDD_POINT,
        YYYYMMDD_HHMM_POINT,
        YYYYMMDD_HHMMSS_POINT;
    }

    fun formatTime(time: Long, formatType: DateFormat?): String {
        // A null formatType falls to else and yields an empty pattern, so the method returns ""
        // instead of throwing. YYYY_MM_DD gives dashes while YYYYMMDD gives slashes, and MMddHHmm
        // has no separators, unlike MMDDHHMM.
        val format = when (formatType) {
            DateFormat.HHMM -> "HH:mm"
            DateFormat.HHMMSS -> "HH:mm:ss"
            DateFormat.MMDD -> "MM月dd日"
            DateFormat.MDD -> "M月dd日"
            DateFormat.MD -> "M月d日"
            DateFormat.MMddHHmm -> "MMddHHmm"
            DateFormat.MMDDHHMM -> "MM-dd HH:mm"
            DateFormat.YYYY_MM_DD -> "yyyy-MM-dd"
            DateFormat.YYYYMMDD -> "yyyy/MM/dd"
            DateFormat.YYYYMMDDHHMM -> "yyyy-MM-dd HH:mm"
            DateFormat.YYYYMMDD_HHMM -> "yyyy年MM月dd日 HH:mm"
            DateFormat.YYYYMMDDHHMMSS -> "yyyy-MM-dd HH:mm:ss"
            DateFormat.YYYY -> "yyyy"
            DateFormat.YYYYMMDD_NEW -> "yyyy年MM月dd日"
            DateFormat.YYYYMMDD_POINT -> "yyyy.M.dd"
            DateFormat.YYYYMMDD_HHMM_POINT -> "yyyy.MM.dd HH:mm"
            DateFormat.YYYYMMDD_HHMMSS_POINT -> "yyyy.MM.dd HH:mm:ss"
            else -> ""
        }
        if (format.isNotEmpty()){
            // Calendar.getInstance uses the default zone. Time 0 with YYYY_MM_DD therefore gives
            // 1970-01-01 in UTC but 1969-12-31 in any zone behind UTC.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            return SimpleDateFormat(format).format(calendar.time)
        }
        return ""

    }
}
