package app.cleanup

import com.meltetia.sponge.ui.pages.home.HomeFragment

// Load status fields
suspend fun DataStatusFetcher(fragment: HomeFragment) =
    fragment.getViewModel().loadBaselineStats()
