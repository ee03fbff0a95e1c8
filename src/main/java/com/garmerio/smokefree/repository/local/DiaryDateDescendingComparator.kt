/*
 * Orders diary entities newest first by swapping the arguments passed to compareValues on their
 * dates.
 */
package com.garmerio.smokefree.repository.local

import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import java.util.Comparator

class DiaryDateDescendingComparator : Comparator<DiaryEntity> {

    override fun compare(a: DiaryEntity, b: DiaryEntity): Int =
        compareValues(b.date, a.date)
}
