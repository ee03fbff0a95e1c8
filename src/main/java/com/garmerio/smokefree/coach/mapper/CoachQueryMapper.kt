/*
 * Converts craving and diary records between the coach's wire shape (a list of single-entry maps
 * keyed by document id) and the Firebase entity classes. The to-entity direction parses each
 * model's date into a timestamp and copies the map key into documentId. The reverse direction
 * formats the timestamp as an ISO string and uses documentId as the key. Entries without a key are
 * dropped in both directions.
 */
package com.garmerio.smokefree.coach.mapper

import com.garmerio.smokefree.coach.model.CoachCravingModel
import com.garmerio.smokefree.coach.model.CoachDiaryModel
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toISOString
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import org.joda.time.DateTime

class CoachQueryMapper {
    /**
     * Only the first entry of each map is read, so further entries are ignored and an empty map
     * yields no entity. For example, listOf(mapOf("abc" to model)) gives one CravingEntity whose
     * documentId is "abc".
     */
    fun mapCoachCravingModelsToCravingEntities(coachCravingModels: List<Map<String, CoachCravingModel>>): List<CravingEntity> =
        coachCravingModels.mapNotNull { coachCravingMap ->
            val coachCraving = coachCravingMap.entries.firstOrNull()
            if (coachCraving == null) {
                null
            } else {
                val craving = coachCraving.value
                // Joda's DateTime constructor parses craving.date. An unparsable value throws out
                // of this method, because this mapping has no catch.
                val cravingEntity = CravingEntity(
                    craving.accountId,
                    DateTime(craving.date).toTimestamp(),
                    craving.severity,
                    craving.location,
                    craving.notes,
                    craving.address,
                    craving.didSmoke,
                    craving.isSomeoneSmoking,
                    craving.smokedCount,
                    craving.feelings,
                    craving.occupations,
                    craving.environments,
                    craving.platform
                )
                // documentId is assigned after construction rather than passed to the constructor.
                cravingEntity.documentId = coachCraving.key
                cravingEntity
            }
        }

    fun mapCoachDiaryModelsToDiaryEntities(coachDiaryModels: List<Map<String, CoachDiaryModel>>): List<DiaryEntity> =
        try {
            coachDiaryModels.mapNotNull { coachDiaryMap ->
                val coachDiary = coachDiaryMap.entries.firstOrNull()
                if (coachDiary == null) {
                    null
                } else {
                    val diary = coachDiary.value
                    val diaryEntity = DiaryEntity(
                        diary.accountId,
                        DateTime(diary.date).toTimestamp(),
                        diary.severity,
                        diary.cravings,
                        diary.spendNrt,
                        diary.smokedCount,
                        diary.didSmoke,
                        diary.notes
                    )
                    diaryEntity.documentId = coachDiary.key
                    diaryEntity
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }

    /**
     * Entities with a null documentId are skipped, because the document id becomes the key of each
     * output map.
     */
    fun mapCravingsToCoachCravingModels(cravings: List<CravingEntity>): List<Map<String, CoachCravingModel>> =
        cravings.mapNotNull { cravingEntity ->
            val documentId = cravingEntity.documentId
            if (documentId == null) {
                null
            } else {
                val craving = CoachCravingModel(
                    cravingEntity.accountId,
                    cravingEntity.date.toDateTime().toISOString(),
                    cravingEntity.severity,
                    cravingEntity.location,
                    cravingEntity.notes,
                    cravingEntity.address,
                    cravingEntity.didSmoke,
                    cravingEntity.isSomeoneSmoking,
                    cravingEntity.smokedCount,
                    cravingEntity.feelings,
                    cravingEntity.occupations,
                    cravingEntity.environments,
                    cravingEntity.platform
                )
                // Each entity becomes its own single-entry map, the same shape the to-entity
                // methods read.
                mapOf(Pair(documentId, craving))
            }
        }

    fun mapDiariesToCoachDiaryModels(diaries: List<DiaryEntity>): List<Map<String, CoachDiaryModel>> =
        diaries.mapNotNull { diaryEntity ->
            val documentId = diaryEntity.documentId
            if (documentId == null) {
                null
            } else {
                // A null spendNrt or smokedCount on the entity is sent as 0f.
                val diary = CoachDiaryModel(
                    diaryEntity.accountId,
                    diaryEntity.date.toDateTime().toISOString(),
                    diaryEntity.severity,
                    diaryEntity.cravings,
                    diaryEntity.spendNrt ?: 0f,
                    diaryEntity.smokedCount ?: 0f,
                    diaryEntity.didSmoke,
                    diaryEntity.notes
                )
                mapOf(Pair(documentId, diary))
            }
        }
}
