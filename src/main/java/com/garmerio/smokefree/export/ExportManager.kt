/*
 * Gathers the locally stored account, quit, diary, craving, dragon, mission, motivation and
 * wishlist entities into one UserExportData, serialises it to JSON with Gson and hands the bytes
 * to FileRepository. localExportData does the gathering by taking the first emission of each
 * repository flow, and both export methods reuse it, differing only in where the bytes are
 * written. Firebase Timestamp fields go through a custom serialiser registered once on the shared
 * gson instance. The same pass also builds a Basic auth header from the account id and secret.
 */
package com.garmerio.smokefree.export

import android.net.Uri
import android.util.Base64
import com.google.gson.GsonBuilder
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.motivation.MotivationRepository
import com.garmerio.smokefree.repository.DragonRepository
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.repository.WishlistRepository
import com.garmerio.smokefree.repository.export.FileRepository
import com.garmerio.smokefree.repository.export.adapters.TimestampSerialiser
import com.garmerio.smokefree.repository.export.models.UserExportData
import kotlinx.coroutines.flow.firstOrNull
import java.util.UUID
import org.joda.time.DateTime

class ExportManager(
    private val sharedDataRepository: SharedDataRepository,
    private val dragonRepository: DragonRepository,
    private val missionsRepository: MissionsRepository,
    private val motivationRepository: MotivationRepository,
    private val wishlistRepository: WishlistRepository,
    private val fileRepository: FileRepository,
) {
    /**
     * Firebase Timestamp values inside the entities are written by TimestampSerialiser, while
     * every other type uses Gson's default handling.
     */
    val gson = GsonBuilder()
        .registerTypeAdapter(
            com.google.firebase.Timestamp::class.java,
            TimestampSerialiser()
        )
        .create()

    /** The name proposed for an export file, to the minute, e.g. "2024-05-01-09-30-export.sfa". */
    fun exportFilename(): String = "${DateTime.now().toString("yyyy-MM-dd-HH-mm")}-export.sfa"

    /** Exports only local data to a file. */
    suspend fun exportLocalDataOnly(uri: Uri): Boolean? {
        // The auth header is discarded here, so only the entity maps reach the file.
        val (_, data) = localExportData()
        val serialised = gson.toJson(data).toByteArray()
        // Passes on the nullable result of writeToUri unchanged.
        return fileRepository.writeToUri(serialised, uri)
    }

    /** The periodic backup writes the same local-only export into the folder the user picked. */
    suspend fun exportBackup(uri: Uri): Boolean? =
        fileRepository.writeToPersistedPermissionFolder(gson.toJson(localExportData().second).toByteArray(), uri, "backup.sfa")

    /** Exports all data from the local repositories, returning the Auth header and an object with entities. */
    suspend fun localExportData(): Pair<String, UserExportData> {
        /** Account & Quits */
        var accountEntities: Map<String, AccountEntity> = emptyMap()
        val quitEntityMap = mutableMapOf<String, QuitEntity>()
        // These stay empty when there is no account entity, and the header is then built from
        // those empty values.
        var accountId = ""
        var accountSecret = ""

        // firstOrNull reads a single snapshot, and a flow that ends without emitting leaves every
        // default in place.
        sharedDataRepository.accountAndQuits().firstOrNull()?.let { accountAndQuits ->
            accountAndQuits.accountEntity?.let {
                accountId = it.documentId ?: ""
                accountSecret = it.secret ?: ""
                // The accounts map holds at most one entry, keyed by the document id, or by the
                // empty string when that id is null.
                accountEntities = mapOf(accountId to it)
            }
            accountAndQuits.quits.forEach {
                if (it != null) {
                    // A quit without a document id gets a random UUID key so it still gets its own
                    // entry. Quits that share an id overwrite one another, and the last one wins.
                    // The other entity groups below use the same fallback.
                    val docId = it.documentId ?: UUID.randomUUID().toString()
                    quitEntityMap[docId] = it
                }
            }
        }

        /** Diaries */
        val diaryEntities = sharedDataRepository.getDiaries().firstOrNull()?.let { list ->
            list.associateBy { it.documentId ?: UUID.randomUUID().toString() }
        } ?: emptyMap()

        /** Cravings */
        val cravingEntities = sharedDataRepository.getCravings().firstOrNull()?.let { list ->
            list.associateBy { it.documentId ?: UUID.randomUUID().toString() }
        } ?: emptyMap()

        /** Dragon */
        val dragonEntities = dragonRepository.getDragon().firstOrNull()?.let { dragon ->
            mapOf((dragon.documentId ?: UUID.randomUUID().toString()) to dragon)
        } ?: emptyMap()

        /** Missions */
        val missionEntities = missionsRepository.getMissions().firstOrNull()?.let { missions ->
            missions.missions.associateBy { it.missionId }
        } ?: emptyMap()

        /** Motivation */
        val motivationEntities = motivationRepository.dataSource.getItem().firstOrNull()?.let { motivation ->
            mapOf((motivation.documentId ?: UUID.randomUUID().toString()) to motivation)
        } ?: emptyMap()

        /** Wishlist */
            val wishlistEntities = wishlistRepository.getItems().firstOrNull()?.associateBy {
                // associateBy also keeps only the last item for a repeated key.
                it.documentId ?: UUID.randomUUID().toString()
            } ?: emptyMap()

        // For example, id "abc" and secret "xyz" give "Basic " plus Base64 of "abc:xyz". NO_WRAP
        // keeps the encoding on one line with no trailing newline.
        return Pair("Basic " + Base64.encodeToString(
            "$accountId:$accountSecret".toByteArray(),
            Base64.NO_WRAP
        ), UserExportData(
            accounts = accountEntities,
            cravings = cravingEntities,
            diaries = diaryEntities,
            dragons = dragonEntities,
            mission_statuses = missionEntities,
            motivations = motivationEntities,
            quits = quitEntityMap,
            wishlist_items = wishlistEntities
        ))
    }
}
