/*
 * Shows a support page whose contact link responds to two gestures, both reading the address from
 * a string resource. A tap opens an email app addressed to it, with a short toast only if no app
 * can handle it. A long press copies the address to the clipboard and confirms with a toast.
 */
package com.meltetia.sponge.ui.pages.support

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.meltetia.sponge.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSupportBinding

// Support page with a tappable contact link.
@AndroidEntryPoint
class SupportFragment : Fragment() {
  /**
   * Public and lateinit: reading it before onCreateView runs throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: FragmentSupportBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentSupportBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    binding.contactLink.setOnClickListener {
      val contactEmail = getString(R.string.support_contact_email)
      val intent =
        Intent(Intent.ACTION_SENDTO).apply {
          data = "mailto:$contactEmail".toUri()
        }
      try {
        startActivity(intent)
      } catch (e: ActivityNotFoundException) {
        Toast.makeText(requireContext(), getString(R.string.support_no_email_app), Toast.LENGTH_SHORT).show()
      }
    }

    // Long-press to copy email for convenience
    binding.contactLink.setOnLongClickListener {
      val contactEmail = getString(R.string.support_contact_email)
      // CLIPBOARD_SERVICE is the Context constant, reached here through Application.
      val clipboard = requireContext().getSystemService(Application.CLIPBOARD_SERVICE) as ClipboardManager
      val clip = android.content.ClipData.newPlainText("contact", contactEmail)
      clipboard.setPrimaryClip(clip)
      Toast.makeText(requireContext(), getString(R.string.support_copy_email_hint), Toast.LENGTH_SHORT).show()
      // Returning true consumes the long press, so no click fires after it.
      true
    }
  }
}
