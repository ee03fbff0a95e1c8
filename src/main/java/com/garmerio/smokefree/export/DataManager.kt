/*
 * Clears a user's stored data across seven repositories and works out when that data is due for
 * removal. deleteAllRepositoryData is a suspend function that takes the first emitted list from
 * each list-backed flow and deletes its items one at a time, while quit, missions and dragon data
 * are removed with single calls. deletionDate is a pure calculation that uses none of the
 * repositories.
 */
package com.garmerio.smokefree.export

import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.motivation.MotivationRepository
import com.garmerio.smokefree.repository.CravingsRepository
import com.garmerio.smokefree.repository.DragonRepository
import com.garmerio.smokefree.repository.WishlistRepository
import kotlinx.coroutines.flow.firstOrNull
import org.joda.time.DateTime

/**
 * Keeps no state beyond the injected repositories.
 */
class DataManager(
    private val diaryRepository: DiaryRepository,
    private val cravingsRepository: CravingsRepository,
    private val quitRepository: QuitRepository,
    private val missionsRepository: MissionsRepository,
    private val wishlistRepository: WishlistRepository,
    private val motivationRepository: MotivationRepository,
    private val dragonRepository: DragonRepository,
) {

    /**
     * When a flow completes without emitting, firstOrNull gives null and that repository is
     * skipped, and items added after the first emission stay. An exception from any delete stops
     * all later steps.
     */
    suspend fun deleteAllRepositoryData() {
        // The quit record is removed first.
        quitRepository.deleteQuit()
        
        // Delete cravings
        cravingsRepository.getItems().firstOrNull()?.forEach { item ->
            cravingsRepository.deleteItem(item)
        }
        
        // Delete diary entries
        diaryRepository.getItems().firstOrNull()?.forEach { entry ->
            diaryRepository.deleteItem(entry)
        }
        
        // Delete missions
        missionsRepository.deleteAllMissions()
        
        // Delete wishlist items
        wishlistRepository.getItems().firstOrNull()?.forEach { item ->
            wishlistRepository.deleteItem(item)
        }
        
        // Delete motivation
        motivationRepository.dataSource.getItem().firstOrNull()?.let { settings ->
            motivationRepository.dataSource.deleteItem(settings)
        }

        // Delete dragon
        dragonRepository.deleteDragon()
    }

    /**
     * The data goes when the subscription ends; with the data extension chosen it is kept for one
     * more year.
     */
    fun deletionDate(shouldExtendData: Boolean, subscriptionEndDate: DateTime): DateTime =
        if (shouldExtendData) subscriptionEndDate.plusYears(1) else subscriptionEndDate
}
