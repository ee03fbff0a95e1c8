/*
 * Embeds a Flutter support dashboard and connects its Dart side to native navigation.
 * provideFlutterEngine builds an engine that runs the "supportMain" entrypoint. onAttach then
 * registers a MethodChannel named "flutter", whose handler passes each Dart call through the
 * shared dashboard view model before routing it to features, settings, help or email. Gated flows
 * ask a view model for a decision on the IO dispatcher, then switch to Main to show dialogs,
 * toasts or screens. onViewCreated keeps isPro in step with the account and asks Dart to reload
 * its feature list, and onDestroy detaches the handler.
 */
package com.garmerio.smokefree.support.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.bot.BotFlutterActivity
import com.garmerio.smokefree.community.ui.CommunityFlutterActivity
import com.garmerio.smokefree.community.viewmodel.CommunityAccessState
import com.garmerio.smokefree.community.viewmodel.CommunityAccessViewModel
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.notifications.NotificationsNavigator
import com.garmerio.smokefree.notifications.areSystemNotificationsEnabled
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.support.AdvisorsAccess
import com.garmerio.smokefree.support.viewmodel.AdvisorsViewModel
import com.garmerio.smokefree.support.viewmodel.FlutterSupportDashboardViewModel
import com.garmerio.smokefree.support.viewmodel.SupportFeature
import com.garmerio.smokefree.tools.utils.NetworkUtils
import com.garmerio.smokefree.ui.custom.NameConfigurationBottomDialog
import com.garmerio.smokefree.ui.main.MainActivity
import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.loader.FlutterLoader
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FlutterSupportDashboardFragment : FlutterFragment() {

    /**
     * Scoped to this fragment, while viewModel below is obtained through sharedViewModel and so is
     * scoped to the host activity.
     */
    internal val advisorsViewModel: AdvisorsViewModel by viewModel()
    internal val viewModel: FlutterSupportDashboardViewModel by sharedViewModel()

    companion object {
        const val FLUTTER_TAG = "SupportDashboardFlutter"
    }

    private val accountViewModel: AccountViewModel by viewModel()
    private val communityAccessViewModel: CommunityAccessViewModel by viewModel()
    internal val prefs: PreferencesManager by inject()
    private val notificationsNavigator: NotificationsNavigator by inject()

    /**
     * Stays false until the first account emission observed from onViewCreated. CHATBOT and DRAGON navigation read
     * it.
     */
    private var isPro = false

    /**
     * Assigned in onAttach only when an engine exists, and cleared in onDestroy; every use goes
     * through a safe call, so calls made while it is null are skipped.
     */
    private var methodChannel: MethodChannel? = null

    /**
     * Reads the advisors access decision off the main thread, then acts on it on Main, where
     * dialogs, toasts and activity calls must run. Both coroutines use the view lifecycle scope,
     * so they are cancelled once the view is destroyed.
     */
    internal fun launchAdvisors(result: MethodChannel.Result) {
        val vm = advisorsViewModel

        val viewScope = viewLifecycleOwner.lifecycleScope
        viewScope.launch(Dispatchers.IO) {
            val advisorsAccess = vm.advisorsAccess()
            viewScope.launch(Dispatchers.Main) {
                // GrantAccess falls back to an empty name when the account preferences hold no
                // chat name; DisplayExpertsScreen and any other case do nothing.
                when (advisorsAccess) {
                    is AdvisorsAccess.DisplayNickName -> {
                        // The chosen name is saved as the chat name and then used at once to enter
                        // the experts flow; closing the dialog does nothing.
                        val changeListener =
                            object : NameConfigurationBottomDialog.ChangeListener {
                                override fun onNameChangeListener(newName: String) {
                                    vm.saveChatName(newName)
                                    headIntoExperts(advisorsAccess.accountInfo, newName)
                                }

                                override fun onClose() {
                                }
                            }
                        NameConfigurationBottomDialog(changeListener).show(
                            childFragmentManager,
                            "name dialog"
                        )
                    }

                    is AdvisorsAccess.DisplayPlanDialog -> {
                        // Passing null means the outcome is not reported back to Dart; when the
                        // host is not MainActivity the plan prompt is silently skipped.
                        withMainActivity(null) { main ->
                            main.displayPlanPrompt()
                        }
                    }

                    is AdvisorsAccess.GrantAccess ->
                        headIntoExperts(
                            advisorsAccess.accountInfo,
                            advisorsAccess.accountInfo.preferences.chatName ?: ""
                        )

                    AdvisorsAccess.DisplayError ->
                        showNetworkError(requireContext())

                    is AdvisorsAccess.DisplayExpertsScreen -> {
                        // no action.
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Reached only through headIntoExperts; with no network available it shows the connection
     * toast instead of launching.
     */
    private fun launchAdvisors(accountInfo: AccountEntity, newName: String) {
        val context = requireContext()
        if (NetworkUtils.isNetworkAvailable(context)) {
            advisorsViewModel.launchAdvisors(accountInfo, newName)
        } else {
            showNetworkError(context)
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the match to email apps. The subject is sent both in
     * the URI query and as EXTRA_SUBJECT.
     */
    private fun displayEmailClient() {
        val emailSubject = getString(R.string.support_email_subject)
        val emailAddress = "help@mailbox.example"

        // Uri.encode escapes the subject for the query string, so a subject of "Need help" becomes
        // subject=Need%20help.
        val emailIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.parse("mailto:$emailAddress?subject=${Uri.encode(emailSubject)}")
        ).apply {
            putExtra(Intent.EXTRA_SUBJECT, emailSubject)
        }

        // Let the user choose which app to send the email with
        requireContext().startActivity(
            Intent.createChooser(
                emailIntent,
                requireContext().getString(R.string.send_email)
            )
        )
    }


    /**
     * Success is sent only after startActivity returns. Any exception thrown while building or
     * starting the chooser becomes an EmailClientError reply instead of a crash.
     */
    private fun goToEmailClient(result: MethodChannel.Result) {
        try {
            displayEmailClient()
            result.success(null)
        } catch (e: Exception) {
            Log.e(FLUTTER_TAG, "Error launching email client", e)
            result.error("EmailClientError", "Could not launch email client", null)
        }
    }

    /**
     * Maps the Dart key through SupportFeature.fromKey, and unknown keys get an UnsupportedFeature
     * error. COMMUNITY replies before starting its flow, while KITA and NRT reply after. Either
     * way, Dart hears back before the user finishes any dialog.
     */
    private fun goToFeature(feature: String, result: MethodChannel.Result) {
        when (SupportFeature.fromKey(feature)) {
            // isPro is read at call time, so a tap before the first account emission passes false.
            SupportFeature.CHATBOT -> {
                withMainActivity(result) { main ->
                    main.navigateToQuitCoach(isPro)
                }
            }
            SupportFeature.DRAGON -> {
                withMainActivity(result) { main ->
                    main.navigateToDragon(isPro)
                }
            }
            SupportFeature.COMMUNITY -> {
                result.success(null)
                startCommunityFlow()
            }
            // withMainActivity replies success as soon as the coroutine is launched, so Dart gets
            // its answer before expertsMode returns. These coroutines live in MainActivity's
            // lifecycleScope, so they outlive this fragment's view.
            SupportFeature.EXPERTS -> {
                withMainActivity(result) { main ->
                    main.lifecycleScope.launch(Dispatchers.IO) {
                        var mode = viewModel.expertsMode()
                        main.lifecycleScope.launch(Dispatchers.Main) {
                            main.handleExpertsFlow(mode) {
                                launchAdvisors(result)
                            }
                        }
                    }
                }
            }
            SupportFeature.KITA -> {
                startKitaFlow()
                result.success(null)
            }
            SupportFeature.NRT -> {
                navigateToNrt()
                result.success(null)
            }
            else -> {
                result.error(
                    "UnsupportedFeature",
                    "UnsupportedFeature",
                    null
                )
            }
        }
    }

    /**
     * When system notifications are off, launching is deferred to the callback given to the
     * navigator's notifications dialog instead of happening now.
     */
    internal fun headIntoExperts(accountInfo: AccountEntity, name: String) {
        val context = requireContext()
        if (areSystemNotificationsEnabled(context)) {
            launchAdvisors(accountInfo, name)
        } else {
            notificationsNavigator.displaySystemNotificationsDialog(context) {
                launchAdvisors(accountInfo, name)
            }
        }
    }


    internal fun launchFlutterApp() {
        val intent = Intent(requireActivity(), CommunityFlutterActivity::class.java)
        startActivity(intent)
    }

    internal fun launchKita() {
        val intent = Intent(requireActivity(), BotFlutterActivity::class.java)
        startActivity(intent)
    }


    /**
     * findNavController throws IllegalStateException if this fragment is not hosted inside a
     * NavHostFragment.
     */
    private fun navigateToNrt() {
        findNavController().navigate(R.id.nrtFlutterFragment)
    }

    private fun openHelpMenu(result: MethodChannel.Result) {
        withMainActivity(result) { main ->
            main.navigateToEmergencyMenu()
        }
    }

    /**
     * Shared by both advisors paths and called with whatever context the caller already resolved.
     */
    internal fun showNetworkError(context: Context) {
        Toast.makeText(context, R.string.error_no_connection, Toast.LENGTH_LONG).show()
    }


    /**
     * Reads the community access state on IO, then acts on Main. After the nickname prompt saves a
     * name, the flow calls itself again so the state is read afresh; it re-prompts for as long as
     * the state stays DisplayNickNamePrompt.
     */
    internal fun startCommunityFlow() {
        val vm = communityAccessViewModel
        val viewScope = viewLifecycleOwner.lifecycleScope
        viewScope.launch(Dispatchers.IO) {
            val state = vm.state()
            viewScope.launch(Dispatchers.Main) {
                when (state) {
                    is CommunityAccessState.DisplayCommunityError -> {
                        // no action required
                    }
                    is CommunityAccessState.DisplayNickNamePrompt -> {
                        displayNickNameDialog {
                            startCommunityFlow()
                        }
                    }
                    is CommunityAccessState.LaunchCommunity -> {
                        launchFlutterApp()
                    }
                }
            }
        }
    }

    /**
     * Uses the fragment's lifecycleScope, not the view's, so the check survives view destruction
     * until the fragment itself is destroyed. A stored nickname launches the bot activity at once;
     * otherwise it launches only after a name is entered.
     */
    private fun startKitaFlow() {
        val vm = viewModel
        lifecycleScope.launch(Dispatchers.IO) {
            val result = vm.userHasNickname()
            lifecycleScope.launch(Dispatchers.Main) {
                if (result) {
                    launchKita()
                } else
                    displayNickNameDialog {
                        launchKita()
                    }
            }
        }
    }

    /**
     * The nickname is saved to preferences on IO, and onNameChanged then runs inside that same IO
     * coroutine, after the save finishes. onClose is empty, so dismissing the dialog never calls
     * onNameChanged.
     */
    internal fun displayNickNameDialog(onNameChanged: () -> Unit) {
        val listener = object : NameConfigurationBottomDialog.ChangeListener {
            override fun onNameChangeListener(newName: String) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    prefs.saveNickName(newName)
                    onNameChanged()
                }
            }

            override fun onClose() {}
        }
        NameConfigurationBottomDialog(listener).show(
            childFragmentManager,
            "community nickname dialog"
        )
    }

    /**
     * Runs block synchronously and replies success only after it returns; if block throws, no
     * reply is sent. A host other than MainActivity skips block and replies NavigationError, and a
     * null result sends no reply at all.
     */
    internal fun withMainActivity(result: MethodChannel.Result?, block: (MainActivity) -> Unit) {
        when (activity) {
            is MainActivity -> {
                // The explicit cast is needed because activity is a property getter, which Kotlin
                // cannot smart-cast.
                block.invoke(activity as MainActivity)
                result?.success(null)
            }
            else -> result?.error("NavigationError", "Something went wrong", null)
        }
    }


    /**
     * flutterEngine is read after super.onAttach. If it is null, no channel is created and the
     * refresh and cleanup calls elsewhere do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.v(FLUTTER_TAG, "onAttach")

        flutterEngine?.let {
            methodChannel = MethodChannel(it.dartExecutor.binaryMessenger, "flutter").apply {
                setMethodCallHandler { call, result ->
                    viewModel.handleMethod(call, result) {
                        when (call.method) {
                            SupportDashboardMethod.GET_AVAILABLE_FEATURES.path -> {
                                // Features are loaded on IO and returned from Main, because
                                // Flutter requires MethodChannel replies on the platform thread.
                                // The fragment scope is used because the view may not exist yet
                                // during attach.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    val availableFeatures = viewModel.getAvailableFeatures()
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        Log.v(FLUTTER_TAG, "features are $availableFeatures")
                                        result.success(availableFeatures)
                                    }
                                }
                            }
                            SupportDashboardMethod.GO_TO_FEATURE.path -> {
                                // Any non-String argument makes this cast throw ClassCastException
                                // inside the handler.
                                val feature = call.arguments as String
                                Log.v(FLUTTER_TAG, "GO_TO_FEATURE $feature")
                                goToFeature(feature, result)
                            }
                            SupportDashboardMethod.GO_TO_SETTINGS.path -> {
                                withMainActivity(result) { main ->
                                    main.navigateToSettingsScreen()
                                }
                            }
                            SupportDashboardMethod.GO_TO_ABOUT_APP.path -> {
                                Log.v(FLUTTER_TAG, "GO_TO_ABOUT_APP")
                                withMainActivity(result) { main ->
                                    main.navigateToAboutScreen()
                                }
                            }
                            SupportDashboardMethod.GO_TO_HELP.path -> {
                                Log.v(FLUTTER_TAG, "GO_TO_HELP")
                                openHelpMenu(result)
                            }
                            SupportDashboardMethod.GO_TO_CONTACT.path -> {
                                Log.v(FLUTTER_TAG, "GO_TO_CONTACT")
                                goToEmailClient(result)
                            }
                            else -> result.notImplemented()
                        }
                    }
                }
            }
        }
    }

    /**
     * The engine is only destroyed after this point, so the handler is removed here; otherwise Dart
     * calls would still reach a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        methodChannel?.setMethodCallHandler(null)
        methodChannel = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed. A
        // null account or status gives isPro false, and a status with isPro true gives true. Every
        // emission, including an unchanged one, asks Dart to refresh its features.
        accountViewModel.observeAccount().observe(viewLifecycleOwner, Observer {
            isPro = it?.status?.isPro ?: false
            Log.v(FLUTTER_TAG, "REFRESH_AVAILABLE_FEATURES")
            methodChannel?.invokeMethod(
                SupportDashboardInvokeAction.REFRESH_AVAILABLE_FEATURES.path,
                null
            )
        })
    }

    /**
     * If the Flutter loader has not started, it is initialized synchronously here, and
     * ensureInitializationComplete blocks until the app bundle is ready. This has to happen before
     * findAppBundlePath can be used.
     */
    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        Log.v(FLUTTER_TAG, "provideFlutterEngine")
        val appContext = context.applicationContext
        val loader: FlutterLoader = FlutterInjector.instance().flutterLoader()
        if (!loader.initialized()) {
            loader.startInitialization(appContext)
            loader.ensureInitializationComplete(appContext, null)
        }

        // "supportMain" must name a Dart entrypoint function in the app bundle, so that this
        // engine starts the support UI rather than the default main.
        val dartEntrypoint = DartExecutor.DartEntrypoint(loader.findAppBundlePath(), "supportMain")

        return SupportEngineFactory.createNew(appContext, dartEntrypoint)
    }

    /**
     * A new engine is created for each fragment, so it is destroyed together with the host; Dart
     * calls arriving before that are cut off in onDestroy.
     */
    override fun shouldDestroyEngineWithHost(): Boolean {
        return true
    }
}
