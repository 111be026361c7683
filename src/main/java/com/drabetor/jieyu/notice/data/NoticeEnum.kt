/*
 * Pairs each constant with an integer type code, which differs from its ordinal.
 */
package com.drabetor.jieyu.notice.data

enum class NoticeEnum(val type: Int) {
    ROLO(3),
    SONG(1),
    ALNBUM(2),
    AD(4),
    ;
}
