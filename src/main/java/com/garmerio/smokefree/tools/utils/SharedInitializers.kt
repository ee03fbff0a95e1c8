/*
 * A no-argument factory whose invoke builds or fetches one object from a fixed set, chosen by the
 * classId given at construction. classId cannot change, so each instance always yields the same
 * kind of result. invoke caches nothing and repeats the work on every call.
 */
package com.garmerio.smokefree.tools.utils

import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigation.`Navigation$$ExternalSyntheticLambda0`
import androidx.navigation.internal.NavBackStackEntryImpl
import androidx.room.RoomDatabase

import com.garmerio.smokefree.dragon.DragonViewModel
import com.garmerio.smokefree.repository.export.adapters.TimestampSerialiser
import com.garmerio.smokefree.repository.local.LocalDragonDataSource
import com.garmerio.smokefree.repository.remote_config.FirebaseRemoteConfigManager
import com.garmerio.smokefree.tools.extensions.ContextExtensionsKt
import com.garmerio.smokefree.tools.links.ExternalLinkHandler

import dev.fluttercommunity.plus.wakelock.WakelockPlusMessagesPigeonCodec

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi
import io.flutter.plugins.videoplayer.AndroidVideoPlayerApi
import io.flutter.plugins.videoplayer.VideoPlayerInstanceApi

import kotlin.Unit

class SharedInitializers(val classId: Int) : Function0<Any> {
    override /* synthetic */ fun invoke(): Any {
        // Ids 0 to 11 are matched one by one; 12 and every other value, negatives included, fall
        // to the final branch.
        return when (classId) {
            0 -> WakelockPlusMessagesPigeonCodec()
            1 -> SavedStateViewModelFactory()
            2 -> {
                // Builds a container, registers the lambda as the initializer for
                // NavBackStackEntryImpl.SavedStateViewModel, and returns whatever build()
                // produces.
                val container = RoomDatabase.MigrationContainer(1)
                val lambda = `Navigation$$ExternalSyntheticLambda0`(10)
                container.addInitializer(NavBackStackEntryImpl.SavedStateViewModel::class, lambda)
                container.build()
            }
            // Ids 3 to 8, 10 and 11 hand off to static functions on other classes and return
            // whatever those functions return.
            3 -> DragonViewModel.`$r8$lambda$aEjEo2NASAz8au0J_neeQZr0_jo`()
            4 -> TimestampSerialiser.`$r8$lambda$P5NPZOQA4Nc8SzQraNwvNYBzDS4`()
            5 -> LocalDragonDataSource.`$r8$lambda$GTJ_qHFMB4IuXO1ioa_3xjG_Ty4`()
            6 -> FirebaseRemoteConfigManager.`$r8$lambda$gMbmynH9CWx_hvZ1wbupJwDwGr4`()
            7 -> ContextExtensionsKt.`$r8$lambda$34LtZyrf090a_BYFUI_f3vsjNZQ`()
            8 -> ExternalLinkHandler.`$r8$lambda$Ora8grsFxnqbfNIh8nybMy_wmaY`()
            // Id 9 returns Unit, which Kotlin uses to mean no result.
            9 -> Unit
            10 -> SharedPreferencesAsyncApi.Companion.`$r8$lambda$T3way411JlD8B05A9iKdHF1hbOU`()
            11 -> AndroidVideoPlayerApi.Companion.`$r8$lambda$z7toq8ggb5Edo5_W8kuXJlJZN4M`()
            else -> VideoPlayerInstanceApi.Companion.`$r8$lambda$_Ll1hqj5ZeXnfuUXiWlZpakwK3U`()
        }
    }
}
