package resources

import com.meltetia.sponge.R

/** The attribute sets of the settings cards, as declared in attrs_pages2.xml. */
object Styleable {
    @JvmField val NavigationCard: IntArray = R.styleable.NavigationCard
    @JvmField val RadioCard: IntArray = R.styleable.RadioCard
    @JvmField val SettingsSection: IntArray = R.styleable.SettingsSection
    @JvmField val SwitchCard: IntArray = R.styleable.SwitchCard
}
