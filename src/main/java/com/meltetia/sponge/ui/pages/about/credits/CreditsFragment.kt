/*
 * Builds the credits screen: onCreateView inflates the layout and keeps its binding, and
 * onViewCreated reads that binding, so the two must run in that order. onViewCreated fills a
 * RecyclerView with a fixed list of sections, each holding a title, a link and its own rows of
 * titled links. It then passes each language row's label and names to c_2 calls.
 */
package com.meltetia.sponge.ui.pages.about.credits

import app.ui.adapter.SectionListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import bindings.FragmentCreditsBinding
import com.bumptech.glide.c_2
import com.meltetia.sponge.R
import sections.TitleModel as CreditLink
import sections.SectionModel as CreditSection

class CreditsFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCreditsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_credits, container, false)
        binding = FragmentCreditsBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sections and their links appear in the order written here: the first section has one
        // link and the second has two.
        val uiElements = listOf(
            CreditSection(
                "Lucide icons",
                "https://lucide.dev/",
                listOf(
                    CreditLink(
                        "Lucide icon library",
                        "https://lucide.dev/icons/"
                    )
                )
            ),
            CreditSection(
                "Lottie Files",
                "https://lottiefiles.com/",
                listOf(
                    CreditLink(
                        "Alien star eye emoji animation",
                        "https://lottiefiles.com/114064-alien-star-eye-emoji-animation"
                    ),
                    CreditLink(
                        "Gallery blue animation",
                        "https://lottiefiles.com/free-animation/gallery-blue-FrhkxLigpk"
                    )
                )
            )
        )

        val sections = uiElements
        // This manager turns off vertical scrolling, so the list does not scroll by itself.
        val layout = CreditsLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layout
        val adapter = SectionListAdapter(2, sections)

        binding.recyclerView.adapter = adapter

        // Each language row gets two calls on the same view, a label first and then the names,
        // each with its own numeric argument.
        c_2.d(binding.japanese, "Japanese - ", 2130904317)
        c_2.d(binding.japanese, "Haru Kimura", 2130904315)

        c_2.d(binding.spanish, "Spanish - ", 2130904317)
        c_2.d(binding.spanish, "Lucia Navarro & Pablo R.T", 2130904315)

        c_2.d(binding.portuguese, "Portugese - ", 2130904317)
        c_2.d(binding.portuguese, "Tiago ferreira", 2130904315)
    }
}
