/*
 * Lists the app's string resource keys in a bottom sheet, each shown with its English text and its
 * German, Spanish, French, Russian, Portuguese and Welsh translations. onViewCreated collects the
 * key names by reflection over R.string and drops names that match exclude_prefixes. It then hands
 * the keys to DebugStringsAdapter. Translations are not stored: each row calls back into
 * translationFor when it is bound, and that loads resources for every locale through LocaleHelper.
 * shareExport, downloadEnded and updateProgress drive a CSV share chooser and a download overlay,
 * and they rely on binding having been set in onCreateView.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentDebugStringsBinding
import com.garmerio.smokefree.databinding.FragmentDebugStringsItemBinding
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class DebugStringsFragment : BaseBottomSheetFragment(R.layout.fragment_debug_strings) {
    private lateinit var binding: FragmentDebugStringsBinding
    private val localeHelper: LocaleHelper by inject()
    private var adapter: DebugStringsAdapter? = null
    /**
     * Each pair holds a display name and a language code, and the codes are the same ones passed
     * to LocaleHelper below.
     */
    val supportedLanguages: List<Pair<String, String>> =
        listOf(
            Pair("English", "en"),
            Pair("German", "de"),
            Pair("Spanish", "es"),
            Pair("French", "fr"),
            Pair("Russian", "ru"),
            Pair("Portuguese", "pt"),
            Pair("Welsh", "cy"),
        )

    /**
     * Wraps the input in double quotes and adds a trailing comma, so hello becomes "hello", which
     * makes a CSV-style cell.
     */
    private fun commaSeperate(input: String): String {
        return "\"$input\","
    }

    /**
     * Entries are matched with startsWith, so a full key such as app_name also hides any longer
     * key that begins with it, for example app_name_short.
     */
    private val exclude_prefixes =
        listOf(
            "osmbonus",
            "material_",
            "com_",
            "common_",
            "mapquest",
            "mtrl",
            "path_",
            "freshchat",
            "abc_",
            "appbar_",
            "gcm_",
            "joda_",
            "mapbox",
            "mapnik",
            "v7_",
            "google_",
            "app_name",
            "sf_api_token",
            "facebook_app_id",
            "facebook_application_id",
            "facebook_login_protocol_scheme",
            "freshchat_file_provider_authority",
            "default_web_client_id",
            "firebase_database_url",
            "firebase_database_url",
            "project_id",
            "transition_",
        )

    /**
     * Fills one row with a key and its seven language texts.
     */
    class DebugStringViewHolder(
        private val stringsBinding: FragmentDebugStringsItemBinding,
        private val fragment: DebugStringsFragment,
    ) : RecyclerView.ViewHolder(stringsBinding.rootView) {
        fun bind(stringKey: String) {
            // The translation is resolved again on every bind, so a row that scrolls back into
            // view reads the resources once more.
            val translation = fragment.translationFor(stringKey)

            stringsBinding.stringKey.text = stringKey
            stringsBinding.stringEn.text = translation.en
            stringsBinding.stringDe.text = translation.de
            stringsBinding.stringEs.text = translation.es
            stringsBinding.stringFr.text = translation.fr
            stringsBinding.stringRu.text = translation.ru
            stringsBinding.stringPt.text = translation.pt
            stringsBinding.stringCy.text = translation.cy
        }
    }

    /**
     * Keeps a reference to the fragment so its view holders can call the private translationFor.
     */
    class DebugStringsAdapter(private val fragment: DebugStringsFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var stringKeys = emptyList<String>()

        override fun getItemCount(): Int {
            return stringKeys.size
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            // onCreateViewHolder only creates DebugStringViewHolder, so this check always passes.
            if (holder is DebugStringViewHolder) {
                holder.bind(stringKeys[position])
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.fragment_debug_strings_item,
                    parent,
                    false,
                )
            // Inflated with attachToParent false because RecyclerView attaches the row itself.
            val binding = FragmentDebugStringsItemBinding.bind(view)
            return DebugStringViewHolder(binding, fragment)
        }

        fun updateValues(newValues: List<String>) {
            stringKeys = newValues
            // The whole list is redrawn because the old and new keys are not diffed.
            notifyDataSetChanged()
        }
    }

    private fun stringKeys(): List<String> {
        val theList = mutableListOf<String>()
        // The generated R.string class has one static field per string resource, and the field
        // name is the resource key.
        val stringKeys = R.string::class.java.declaredFields
        stringKeys.forEach { field ->
            run {
                // A key is kept only when no prefix matches it.
                val prefixes = exclude_prefixes.filter { field.name.startsWith(it) }
                if (prefixes.isEmpty()) {
                    theList.add(field.name)
                }
            }
        }

        return theList
    }

    data class Translation(
        val key: String,
        val en: String,
        val de: String,
        val es: String,
        val fr: String,
        val ru: String,
        val pt: String,
        val cy: String,
    )

    /**
     * Sends every URI as EXTRA_STREAM and grants read permission so the receiving app can open the
     * CSV files.
     */
    private fun shareExport(list: ArrayList<Uri>) {
        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        shareIntent.type = "text/csv"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.debug_strings_subject))
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list)
        startActivity(Intent.createChooser(shareIntent, "Save file"))
    }

    /**
     * Builds a row's data: first the English text, then each other language compared against it.
     */
    private fun translationFor(key: String): Translation {
        val resourcePackageName = requireContext().packageName
        val localisedResources = localeHelper.getLocalisedResources(requireContext(), "en")
        val resourceId = localisedResources.getIdentifier(key, "string", resourcePackageName)
        val en =
            try {
                // If getIdentifier finds no such key it returns 0, getString then throws, and
                // English becomes an empty string.
                localisedResources.getString(resourceId)
            } catch (e: Exception) {
                ""
            }

        return Translation(
            key,
            en,
            translationForLanguage(key, "de", en),
            translationForLanguage(key, "es", en),
            translationForLanguage(key, "fr", en),
            translationForLanguage(key, "ru", en),
            translationForLanguage(key, "pt", en),
            translationForLanguage(key, "cy", en),
        )
    }

    // Returns an empty string when the translation is missing or identical to the English text
    private fun translationForLanguage(
        key: String,
        languageCode: String,
        english: String,
    ): String {
        val resourcePackageName = requireContext().packageName
        val localisedResources = localeHelper.getLocalisedResources(requireContext(), languageCode)
        val resourceId = localisedResources.getIdentifier(key, "string", resourcePackageName)
        return try {
            val translation = localisedResources.getString(resourceId)
            // If German falls back to the default English "Settings" while en is also "Settings",
            // the result is "", so the German column shows blank.
            if (translation != english && translation != "") {
                translation
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Hides the overlay and the progress bar, and uses binding, so it must not be called before
     * onCreateView.
     */
    fun downloadEnded() {
        binding.downloadOverlay.visibility = View.GONE
        binding.downloadProgress.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit, so every later use depends on this running first.
        binding = FragmentDebugStringsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        adapter = DebugStringsAdapter(this)
        binding.stringsContainer.adapter = adapter
        // Keys are gathered by reflection on the main thread when the view is created.
        adapter?.updateValues(stringKeys())
    }

    fun updateProgress(
        total: Int,
        done: Int,
    ) {
        // Integer percentage, for example done 3 and total 8 gives 300 / 8 = 37. A total of 0
        // throws ArithmeticException before anything is launched.
        val progressValue = (done * 100).div(total)

        // Posting to Main lets callers on other threads report progress, and the launch belongs to
        // the fragment's lifecycleScope.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.downloadProgress.progress = progressValue
        }
    }
}
