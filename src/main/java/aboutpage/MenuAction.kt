package aboutpage

import app.links.LinkOpener
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.about.AboutFragment

/** The About menu's Terms (kind 0) and Privacy (kind 1) entries: opens that page in the browser. */
class MenuAction(private val fragment: AboutFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val url = fragment.getString(if (kind == 0) R.string.terms_url else R.string.privacy_url)
        LinkOpener.openUrl(fragment.requireContext(), url)
    }
}
