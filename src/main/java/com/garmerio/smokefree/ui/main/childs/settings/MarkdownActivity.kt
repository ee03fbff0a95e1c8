/*
 * Shows one of several bundled documents as rendered markdown on a screen with a toolbar and an
 * optional title. The document is chosen by the "resourceType" string extra of the launching
 * intent. attachBaseContext swaps in a localized context before onCreate, so every later resource
 * read uses that locale. onCreate binds the layout and sets up the up-arrow toolbar, then
 * dispatches on the extra. Each branch passes either a whole raw file or a string resource to
 * setMarkdown and then sets the title's visibility.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.databinding.ActivityMainMarkdownBinding
import com.garmerio.smokefree.tools.extensions.getLocalizedContext
import com.garmerio.smokefree.tools.extensions.setMarkdown
import org.koin.android.ext.android.inject
import java.io.BufferedReader
import java.io.InputStreamReader

class MarkdownActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainMarkdownBinding
    /**
     * Resolved lazily from Koin on first access, which happens only in the privacy branch.
     */
    private val featureAccessManager: FeatureAccessManager by inject()

    override fun attachBaseContext(base: Context) {
        // Wrapping the context here, before any lookup, makes every getString and openRawResource
        // in this activity read the localized configuration.
        super.attachBaseContext(base.getLocalizedContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        val inflatedView = inflater.inflate(R.layout.activity_main_markdown, null, false)
        // The binding must be assigned before any helper runs, since every helper writes to its
        // views.
        binding = ActivityMainMarkdownBinding.bind(inflatedView)
        setContentView(binding.root)

        setSupportActionBar(binding.markdownToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // A missing extra returns early, leaving the title and text visible with only the layout's
        // own content. A value matching no branch ends the same way, because the when has no else
        // branch.
        val resourceType: String? = intent.getStringExtra("resourceType")

        binding.markdownTitle.visibility = View.VISIBLE
        binding.markdownText.visibility = View.VISIBLE

        if (resourceType == null) {
            return
        }

        val resources = resources

        // Raw branches read the entire file into one String, and use closes the reader even if
        // reading throws.
        when (resourceType) {
            "clinicWarning" -> {
                displayToolbar()
                binding.markdownText.setMarkdown(resources.getString(R.string.clinic_warning))
                // Only this branch and the terms branches set a title; every other branch hides
                // it.
                setTitle(resources, R.string.partner)
            }
            "privacyString" -> {
                showToolbar()
                displayPrivacyPolicyForRow(resources)
            }
            "termsString" -> {
                showToolbar()
                displayRawTerms(resources)
            }
            "termsRaw" -> {
                showToolbar()
                displayRawTerms(resources)
            }

            "accessibility_statement" -> {
                displayToolbar()
                hideTitle()
                binding.markdownText.setMarkdown(
                    resources.openRawResource(R.raw.accessibility_statement)
                        .bufferedReader().use { it.readText() }
                )
            }

            "pro" -> {
                displayToolbar()
                hideTitle()
                binding.markdownText.setMarkdown(
                    resources.openRawResource(R.raw.settings_pro)
                        .bufferedReader().use { it.readText() }
                )
            }

            "dealingWithDifficult" -> {
                displayToolbar()
                hideTitle()
                binding.markdownText.setMarkdown(
                    resources.openRawResource(R.raw.about_dealing_with_difficult)
                        .bufferedReader().use { it.readText() }
                )
            }
            "references" -> {
                displayToolbar()
                hideTitle()
                binding.markdownText.setMarkdown(
                    resources.openRawResource(R.raw.about_references)
                        .bufferedReader().use { it.readText() }
                )
            }
        }
    }

    private fun showToolbar() {
        binding.markdownToolbar.visibility = View.VISIBLE
    }

    private fun displayPrivacyPolicyForRow(resources: Resources) {
        binding.markdownTitle.visibility = View.GONE
        // English gets the full raw privacy policy; any other language gets the shorter
        // privacy_string resource.
        if (featureAccessManager.languageIsEnglish()) {
            binding.markdownText.setMarkdown(
                resources.openRawResource(R.raw.privacy_policy)
                    .bufferedReader().use { it.readText() }
            )
        } else {
            binding.markdownText.setMarkdown(resources.getString(R.string.privacy_string))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Going through the dispatcher makes the home arrow behave like system back, including
            // any registered back callbacks.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun displayRawTerms(resources: Resources) {
        binding.markdownText.setMarkdown(
            resources.openRawResource(R.raw.terms_and_conditions)
                .bufferedReader().use { it.readText() }
        )
        // The title comes from the activity's own resources rather than the parameter; every
        // current caller passes that same object.
        setTitle(this.resources, R.string.terms)
    }

    private fun setTitle(resources: Resources, resId: Int) {
        binding.markdownTitle.text = resources.getString(resId)
        binding.markdownTitle.visibility = View.VISIBLE
    }

    private fun displayToolbar() {
        binding.markdownToolbar.visibility = View.VISIBLE
    }

    private fun hideTitle() {
        binding.markdownTitle.visibility = View.GONE
    }
}
