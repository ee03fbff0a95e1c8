/*
 * Edits one `NrtItem` passed in as a navigation argument. It inflates its layout by hand, checks
 * that the required child views exist, and builds a `FragmentMainNrtBinding` from some of them.
 * Three input fields are then prefilled from the item. On the save menu action it parses the
 * fields, rejects any value below 1, and either shows a snackbar or saves through `NrtViewModel`
 * and navigates up.
 */
package com.garmerio.smokefree.nrt.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentMainNrtBinding
import com.garmerio.smokefree.nrt.ui.model.NrtItem
import com.garmerio.smokefree.nrt.ui.validator.NrtItemValidator
import com.garmerio.smokefree.nrt.viewmodel.NrtViewModel
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.tools.extensions.navigateUp
import com.garmerio.smokefree.ui.main.MainFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class EditNrtFragment : MainFragment(R.layout.fragment_main_nrt_edit) {

    private val viewModel: NrtViewModel by viewModel()

    val args: EditNrtFragmentArgs by navArgs()

    private lateinit var binding: FragmentMainNrtBinding

    private val validator = NrtItemValidator()

    /**
     * This is set only in `onViewCreated`, so `onOptionsItemSelected` must not run before it.
     */
    private lateinit var nrtItem: NrtItem

    /**
     * Every listed id is checked even when the view is not kept. The first missing one throws a
     * `NullPointerException` that carries its resource name, so a layout mismatch fails at
     * creation, not later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_main_nrt_edit, container, false)

        // Looks up a required child view; the first missing one aborts with its resource name
        fun <T : View> required(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        required<View>(R.id.divider_one)
        required<View>(R.id.divider_two)
        // This assumes the layout root is a `ConstraintLayout`; any other root throws
        // `ClassCastException` here.
        val rootLayout = view as ConstraintLayout
        val packPrice = required<TextInputLayout>(R.id.edit_nrt_pack_price)
        val packSizeCount = required<TextInputLayout>(R.id.edit_nrt_pack_size_count)
        val perDayCount = required<TextInputLayout>(R.id.edit_nrt_per_day_count)
        required<LinearLayout>(R.id.nrt_pack_price_container)
        val packPriceCurrency = required<TextView>(R.id.nrt_pack_price_currency)
        required<TextView>(R.id.nrt_pack_price_label)
        required<LinearLayout>(R.id.nrt_pack_size_container)
        required<TextView>(R.id.nrt_pack_size_label)
        required<LinearLayout>(R.id.nrt_per_day_container)
        required<TextView>(R.id.nrt_per_day_label)
        required<TextView>(R.id.title_label)

        // The binding fields are later cast back to `TextInputLayout` and `TextView`, so those
        // casts depend on the argument order used here.
        binding = FragmentMainNrtBinding(rootLayout, rootLayout, packPrice, packSizeCount, perDayCount, packPriceCurrency)
        return rootLayout
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, `onCreateOptionsMenu` is not called and the save action never appears.
        setHasOptionsMenu(true)

        // Numbers are shown via `toString`, so a price of 4.5f appears as "4.5". The text view
        // gets the item's preformatted price, not the raw number.
        nrtItem = args.nrtItem
        with (binding) {
            (nrtItemAdd as TextInputLayout).editText?.setText(nrtItem.dailyDose.toString())
            (fragmentNrtListEmpty as TextInputLayout).editText?.setText(nrtItem.packSize.toString())
            (fragmentNrtList as TextInputLayout).editText?.setText(nrtItem.packPrice.toString())
            (nrtLoading as TextView).text = nrtItem.packPriceFormatted
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            // This local copy shadows the lateinit property, so every field below is read from the
            // same item.
            val nrtItem = nrtItem
            val toBeSaved = with (binding) {
                NrtItem(
                        name = nrtItem.name,
                        dailyDose = try { ((nrtItemAdd as TextInputLayout).editText?.text.toString().toInt()) } catch (e: Exception) { 0 },
                        packSize = try { ((fragmentNrtListEmpty as TextInputLayout).editText?.text.toString().toInt()) } catch (e: Exception) { 0 },
                        packPrice = try { ((fragmentNrtList as TextInputLayout).editText?.text.toString().toFloat()) } catch (e: Exception) { 0f },
                        packPriceFormatted = nrtItem.packPriceFormatted,
                        favouriteId = nrtItem.favouriteId,
                        rawId = nrtItem.rawId
                )
            }

            // Checks run in order and only the first failure is reported. For example, dose 2,
            // size 0 and price 0.5 show just the pack size error. A price of 0.99 is rejected too,
            // because the limit is 1.
            val msg = when {
                toBeSaved.dailyDose < 1 -> {
                    R.string.nrt_error_daily_dose
                }
                toBeSaved.packSize < 1 -> {
                    R.string.nrt_error_pack_size
                }
                toBeSaved.packPrice < 1 -> {
                    R.string.nrt_error_pack_price
                }
                else -> null
            }
            // On error the screen stays open with the user's input. Either way the menu event is
            // consumed by returning true.
            if (msg != null) {
                Snackbar.make(binding.nrtContainer, getString(msg), Snackbar.LENGTH_LONG).show()
            } else {
                viewModel.saveNrtItem(toBeSaved)
                navigateUp()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The keyboard is closed before pausing so it does not stay open after leaving this screen.
     */
    override fun onPause() {
        this@EditNrtFragment.activity?.closeKeyboard()
        super.onPause()
    }
}
