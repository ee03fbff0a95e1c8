package com.garmerio.smokefree.ui.custom.views

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.chip.Chip
import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.databinding.DialogFragmentEmojiPickerBinding

/**
 * Dialog with one chip per option. Tapping a chip reports that emoji through onEmojiSelected and
 * closes the dialog. The options and message are kept in the arguments, so a dialog the fragment
 * manager recreates (turned screen, restored process) shows the same chips; it has no
 * onEmojiSelected, so a tapped chip then only closes it.
 */
class EmojiPickerDialogFragment(
  options: List<String> = emptyList(),
  message: ChatMessage? = null,
  private val onEmojiSelected: ((String) -> Unit)? = null,
) : DialogFragment() {

  init {
    arguments = bundleOf("options" to options.toTypedArray(), "message" to message)
  }

  private val options get() = requireArguments().getStringArray("options")!!
  private val message get() = requireArguments().getParcelable<ChatMessage>("message")!!

  private lateinit var binding: DialogFragmentEmojiPickerBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = DialogFragmentEmojiPickerBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    options.forEach { emoji ->
      val chipView =
        layoutInflater.inflate(R.layout.dialog_fragment_emoji_item_view, null) as Chip
      chipView.text = emoji
      // These are reactions on this message with the same label that the current user published.
      val myChoice =
        message.reactions.filter { it.label == emoji }.filter { it.publishedByCurrentUser }
      // Only emojis the user has not reacted with yet get a click listener. An existing choice is
      // shown but reports nothing.
      if (myChoice.firstOrNull() == null) {
        chipView.setOnClickListener {
          onEmojiSelected?.invoke(emoji)
          dismiss()
        }
      } else {
        // When the fragment has no context, the chip keeps its default background and
        // checkability, and it still has no listener.
        context?.let {
          chipView.chipBackgroundColor =
            ColorStateList.valueOf(ContextCompat.getColor(it, R.color.brand_primary_mid))
          chipView.isCheckable = false
        }
      }
      binding.emojiList.addView(chipView)
    }

  }
}
