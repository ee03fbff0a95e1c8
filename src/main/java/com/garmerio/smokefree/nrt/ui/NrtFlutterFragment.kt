/*
 * Hosts a Flutter screen started at the Dart entry point "nrtMain" and answers its method-channel
 * calls with data from Android-side view models. provideFlutterEngine prepares the Flutter loader
 * if needed and creates a running engine from an engine group kept on NrtEngineFactory. onAttach
 * then registers a handler on that engine's "flutter" channel, but only if flutterEngine is
 * non-null after super.onAttach. Each call runs in a coroutine on IO within the fragment's
 * lifecycle scope, is dispatched by method name, and is answered on the main thread with success,
 * error or notImplemented. The account reply depends on currentAccount, which the observer set up
 * in onViewCreated fills in.
 */
package com.garmerio.smokefree.nrt.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.support.viewmodel.AdvisorsViewModel
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.nrt.viewmodel.NrtFlutterViewModel
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NrtFlutterFragment : FlutterFragment() {
    /**
     * Supplies the user details, products and orders, and exposes the interactor that advisor
     * notes are sent through.
     */
    val nrtViewModel: NrtFlutterViewModel by viewModel()
    private val advisorsViewModel: AdvisorsViewModel by viewModel()
    private val accountViewModel: AccountViewModel by viewModel()
    private val externalLinkHandler: ExternalLinkHandler by inject()
    /**
     * Stays null until the account observer delivers its first value, and getCurrentAccount
     * answers with ACCOUNT_NOT_LOADED until then.
     */
    private var currentAccount: AccountEntity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.v("NrtFlutterFragment", "onAttach")
        flutterEngine?.let {
            // The channel name has to match the one the Dart side uses, or its calls get no
            // handler.
            val channel = MethodChannel(it.dartExecutor.binaryMessenger, "flutter")
            channel.setMethodCallHandler { methodCall, result ->
                // The view model is created here on the main thread; the handlers use it from IO.
                nrtViewModel
                lifecycleScope.launch(Dispatchers.IO) {
                    when (methodCall.method) {
                        "getCurrentAccount" -> {
                            // The account is checked on IO, but the reply has to go out on the
                            // main thread, so the error is wrapped in withContext.
                            if (currentAccount == null) {
                                withContext(Dispatchers.Main) {
                                    result.error(
                                        "ACCOUNT_NOT_LOADED",
                                        "Current account is not available",
                                        null,
                                    )
                                }
                                return@launch
                            }
                            // This is a separate coroutine on Main, so the IO coroutine finishes
                            // without waiting for the account to be converted and sent.
                            lifecycleScope.launch(Dispatchers.Main) {
                                val accountMap = currentAccount!!.toMap()
                                Log.d("NrtFlutterFragment", "Returning current account: $accountMap")
                                result.success(accountMap)
                            }
                        }
                        "getNrtUserDetails" -> fetchUserDetails(result)
                        "getNrtProducts" -> fetchProducts(result)
                        "getNrtOrders" -> fetchOrders(result)
                        "submitNrtAdvisorNote" -> submitAdvisorNote(methodCall, result)
                        "openExternalUrl" -> {
                            // The arguments are turned into a string as they are, so the Dart side
                            // is expected to pass the URL itself rather than a map.
                            val url = methodCall.arguments.toString()
                            externalLinkHandler.openLinkNoWarning(requireContext(), url)
                            withContext(Dispatchers.Main) { result.success(null) }
                        }
                        else -> withContext(Dispatchers.Main) { result.notImplemented() }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so updates stop once the view is destroyed, while
        // currentAccount keeps the last value it was given.
        accountViewModel.observeAccount().observe(viewLifecycleOwner) { account ->
            currentAccount = account
        }
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        Log.v("NrtFlutterFragment", "provideFlutterEngine")
        // The application context is used so that the engine and its group do not hold on to the
        // hosting activity.
        val engineContext = context.applicationContext
        val flutterLoader = FlutterInjector.instance().flutterLoader()
        // Loader setup happens once per process, and ensureInitializationComplete blocks until it
        // is done, so findAppBundlePath below has a bundle to report.
        if (!flutterLoader.initialized()) {
            flutterLoader.startInitialization(engineContext)
            flutterLoader.ensureInitializationComplete(engineContext, null)
        }
        val entryPoint =
            DartExecutor.DartEntrypoint(flutterLoader.findAppBundlePath(), "nrtMain")
        val appContext = engineContext.applicationContext
        // Lazily create the shared engine group once, guarded by the factory lock
        val group = NrtEngineFactory.group ?: synchronized(NrtEngineFactory.INSTANCE) {
            NrtEngineFactory.group ?: FlutterEngineGroup(appContext).also { NrtEngineFactory.group = it }
        }
        // Each call returns a new, already running engine, so every instance of this fragment gets
        // its own engine from the one shared group.
        return group.createAndRunEngine(appContext, entryPoint)
    }

    /**
     * Runs on the caller's IO coroutine, so the view-model call stays off the main thread, and any
     * Exception is sent back to Dart as a USER_DETAILS_ERROR with its message. fetchProducts and
     * fetchOrders work the same way with their own error codes.
     */
    private suspend fun fetchUserDetails(result: MethodChannel.Result) {
        try {
            val userDetails = nrtViewModel.getNrtUserDetails()
            withContext(Dispatchers.Main) {
                Log.d("NrtFlutterFragment", "Returning user details result: $userDetails")
                result.success(userDetails)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Log.e("NrtFlutterFragment", "Error getting user details: ", e)
                result.error("USER_DETAILS_ERROR", e.message, null)
            }
        }
    }

    private suspend fun fetchProducts(result: MethodChannel.Result) {
        try {
            val products = nrtViewModel.getNrtProducts()
            withContext(Dispatchers.Main) {
                Log.d("NrtFlutterFragment", "Returning products result: $products")
                result.success(products)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Log.e("NrtFlutterFragment", "Error getting products: ", e)
                result.error("PRODUCTS_ERROR", e.message, null)
            }
        }
    }

    private suspend fun fetchOrders(result: MethodChannel.Result) {
        try {
            val orders = nrtViewModel.getNrtOrders()
            withContext(Dispatchers.Main) {
                Log.d("NrtFlutterFragment", "Returning orders result: $orders")
                result.success(orders)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Log.e("NrtFlutterFragment", "Error getting orders: ", e)
                result.error("ORDERS_ERROR", e.message, null)
            }
        }
    }

    /**
     * The arguments must arrive as a map. The cast checks only that outer Map type, not the types
     * of its keys or values.
     */
    private suspend fun submitAdvisorNote(methodCall: MethodCall, result: MethodChannel.Result) {
        @Suppress("UNCHECKED_CAST")
        val request = methodCall.arguments as? Map<String, Any>
        if (request == null) {
            withContext(Dispatchers.Main) {
                Log.e(
                    "NrtFlutterFragment",
                    "Invalid arguments for submit advisor note: ${methodCall.arguments}",
                )
                result.error("INVALID_ARGUMENTS", "Expected a map of arguments", null)
            }
            // Returns early, so the interactor is never called when the arguments are invalid.
            return
        }
        try {
            Log.v("NrtFlutterViewModel", "Submitting NRT advisor note: $request")
            // Sends the whole argument map through unchanged; any Exception it throws becomes a
            // SUBMIT_ADVISOR_NOTE_ERROR.
            nrtViewModel.interactor.submitNrtAdvisorNote(request)
            withContext(Dispatchers.Main) {
                Log.d("NrtFlutterFragment", "Advisor note submitted, returning success result")
                result.success(null)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Log.e("NrtFlutterFragment", "Error submitting advisor note: ", e)
                result.error("SUBMIT_ADVISOR_NOTE_ERROR", e.message, null)
            }
        }
    }
}
