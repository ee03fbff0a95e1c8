/*
 * Reads NRT types, per-account favourites and plans from Firestore, and writes or deletes
 * favourites. Each favourite is turned into an `NrtItem` by fetching its `nrt_types` document for
 * a localized name and formatting its pack price in the stored currency. Selectable items are
 * every readable type, minus unnamed ones and those already among the favourites, matched by
 * `rawId`. Documents that fail to convert are logged and dropped rather than failing the whole
 * list.
 */
package com.garmerio.smokefree.nrt

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.garmerio.smokefree.account.PreferencesRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.nrt.mapper.NrtFavouriteMapper
import com.garmerio.smokefree.nrt.mapper.NrtItemMapper
import com.garmerio.smokefree.nrt.model.NRTPlan
import com.garmerio.smokefree.nrt.model.NrtFavouriteEntity
import com.garmerio.smokefree.nrt.model.NrtTypeEntity
import com.garmerio.smokefree.nrt.ui.model.NrtItem
import com.garmerio.smokefree.tools.extensions.capitalizeWords
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import com.garmerio.smokefree.tools.utils.LocaleHelper
import kotlinx.coroutines.tasks.await
import java.util.Locale

class RepositoryNrt(
	val firestore: FirebaseFirestore,
	val itemMapper: NrtItemMapper,
	val favouriteMapper: NrtFavouriteMapper,
	val prefs: PreferencesRepository,
	val accountRepository: RepositoryAccount,
) : NRTRepositoryInterface {

	/**
	 * Needs one query plus one `nrt_types` read per favourite; the result is ordered highest daily
	 * dose first.
	 */
	override suspend fun getFavouriteNrts(): List<NrtItem> {
		val accountId = accountRepository.getAccountId()
		val localeCurrency = prefs.getCurrencyCode()
		val doc = firestore.collection("preferredNRTs").whereEqualTo("account_id", accountId).get().await()
		return doc.mapNotNull {
			try {
				val entity = it.toObject(NrtFavouriteEntity::class.java).apply {
					// Carries the Firestore document id, so a later `saveItem` overwrites this
					// favourite instead of adding another.
					documentId = it.id
				}
				// Favourites without a resolvable display name are skipped
				entity.getDisplayNameFor()?.let { name ->
					NrtItem(
						name,
						entity.dailyUse,
						entity.packSize,
						entity.packPrice,
						favouriteMapper.currencyHelper.formatted(entity.packPrice, localeCurrency),
						entity.documentId,
						entity.nrtId
					)
				}
			} catch (e: Throwable) {
				e.printStackTrace()
				null
			}
		}.sortedByDescending { it.dailyDose.toDouble() }
	}

	/**
	 * Calls `getFavouriteNrts`, so it pays for all the favourite reads as well.
	 */
	override suspend fun getSelectableNrtItems(): List<NrtItem> {
		val doc = firestore.collection("nrt_types").get().await()
		val localCurrency = prefs.getCurrencyCode()
		val allUsable = doc.mapNotNull {
			try {
				val type = it.toObject(NrtTypeEntity::class.java)
				val id = it.id
				itemMapper.mapNrtTypeToItem(type, id)
			} catch (e: Throwable) {
				e.printStackTrace()
				null
			}
		}
		val favouriteIds = getFavouriteNrts()
		// Only named items that are not already among the favourites
		return allUsable.filter { it.name.isNotEmpty() && favouriteIds.firstOrNull { fe -> fe.rawId == it.rawId } == null }
	}

	/**
	 * Returns null when the type document is missing or has no name under the lowercased language
	 * code.
	 */
	suspend fun NrtFavouriteEntity.getDisplayNameFor(): String? {
		val snap = firestore.collection("nrt_types").document(this.nrtId).get().await()
		val type = snap.toObject(NrtTypeEntity::class.java)
		val languageCode = itemMapper.localeHelper.getLanguageCode().lowercase(Locale.ROOT)
		return type?.name?.get(languageCode)?.capitalizeWords()
	}

	/**
	 * Returns null when there is no account, no plan, or the newest plan (by `created`) fails to
	 * convert.
	 */
	override suspend fun getLatestPlan(): NRTPlan? {
		val accountId = accountRepository.getAccountId() ?: return null
		val plans = firestore.collection("nrt_plans").whereEqualTo("account_id", accountId).orderBy("created", Query.Direction.DESCENDING).get().await()
		return plans.firstOrNull()?.let {
			try {
				return@let it.toObject(NRTPlan::class.java)
			} catch (e: Throwable) {
				e.printStackTrace()
				// This `return` exits `getLatestPlan` itself, not only the `let` block.
				return null
			}
		}
	}

	override suspend fun saveItem(item: NrtItem, ) {
		val account = accountRepository.getAccountId() ?: return
		val entity = NrtFavouriteEntity(
			accountId = account,
			dailyUse = item.dailyDose,
			nrtId = item.rawId,
			packPrice = item.packPrice,
			packSize = item.packSize
		)
		entity.documentId = item.favouriteId
		// With no favourite id, `add` creates a document with a generated id; otherwise `set`
		// replaces the existing document.
		if (item.favouriteId == null) {
			// The write task is not awaited, so the call returns before Firestore confirms it.
			firestore.collection("preferredNRTs").add(entity)
		} else {
			firestore.collection("preferredNRTs").document(item.favouriteId!!).set(entity)
		}
	}

	/**
	 * The `id` is the favourite's document id; as with saving, the delete is not awaited.
	 */
	override fun removeItem(id: String) {
		firestore.collection("preferredNRTs").document(id).delete()
	}
}
