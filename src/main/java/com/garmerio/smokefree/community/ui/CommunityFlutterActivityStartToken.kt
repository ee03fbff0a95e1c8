/*
 * Answers Flutter's "startToken" call with the view model's token map, or with an error when no
 * non-empty map comes back.
 */
package com.garmerio.smokefree.community.ui

import android.util.Log
import io.flutter.plugin.common.MethodChannel

suspend fun CommunityFlutterActivity.startToken(result: MethodChannel.Result) {
    Log.v(flutterTag(), "time to get token ")

    viewModel.tokenDictionary()?.let { map ->
        Log.v(flutterTag(), "dictionary is $map")
        result.success(map)
    } ?: result.error("something went wrong", null, null)

}
