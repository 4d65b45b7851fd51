/*
 * Turns each emitted stats screen state into view updates on a StatsFragment. The collector is
 * built with the fragment as target and a kind selector, but only kind 0 has behaviour, so every
 * other kind ignores each value. For kind 0, each value is cast to StatsState, and the loading,
 * empty, loaded and error cases decide which of three containers goes to c_2.C and which go to
 * c_2.n. The loaded case reads the premium flag and a stored baseline timestamp from the view
 * model's settings. It then either fills the views from the lifetime statistics or, without
 * premium, blurs or dims them and writes fixed texts.
 */
package app.stats

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build

import com.bumptech.glide.c_2
import com.meltetia.sponge.ui.pages.stats.StatsFragment

import kotlinx.coroutines.flow.FlowCollector

import kotlin.math.roundToInt

/**
 * One collector class serving several flows: [kind] picks the behaviour,
 * [target] is the object the collector works on.
 */
class StatsStateHandler(private val target: Any, private val kind: Int) : FlowCollector<Any?> {

    /**
     * Both casts are unchecked against kind, so a target that is not a StatsFragment, or a value
     * that is not a StatsState (null included, since the cast is non-null), throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> with(target as StatsFragment) {
                when (val state = value as StatsState) {
                    is StatsLoading -> {
                        // Each state passes exactly one of loadingIndicator, contentContainer and
                        // messageContainer to c_2.C and the other two to c_2.n; here the indicator
                        // is the one passed to c_2.C.
                        c_2.C(binding.loadingIndicator)
                        c_2.n(binding.contentContainer)
                        c_2.n(binding.messageContainer)
                    }
                    is StatsEmpty -> {
                        c_2.n(binding.loadingIndicator)
                        c_2.n(binding.contentContainer)
                        c_2.C(binding.messageContainer)
                    }
                    is StatsLoaded -> {
                        c_2.n(binding.loadingIndicator)
                        c_2.n(binding.messageContainer)
                        c_2.C(binding.contentContainer)

                        // Premium is read once per emission and decides both the lock overlays and
                        // whether real numbers are written further down.
                        val isPremium = viewModel.value.settings.getPremium()

                        val baselineDate = viewModel.value.settings.sharedPreferences.getLong("stats_baseline_date", 0L)
                        // A stored value of 0 (the default when the key is absent) or any negative
                        // value sends the container to c_2.n instead of formatting an
                        // epoch-millisecond date.
                        if (baselineDate > 0L) {
                            val dateFormat = java.text.SimpleDateFormat("MMM d, yyyy", java.util.Locale.getDefault())
                            binding.baselineText.text = getString(2131952120, dateFormat.format(java.util.Date(baselineDate)))
                            c_2.C(binding.baselineContainer)
                        } else {
                            c_2.n(binding.baselineContainer)
                        }

                        // The radius is only used in the non-premium API 31+ branch, where it is
                        // always 16 pixels.
                        val blurRadius = if (isPremium) 0f else 16f

                        // All five lock views follow one rule: GONE with premium, VISIBLE without.
                        binding.rateLockCard.root.visibility = if (isPremium) android.view.View.GONE else android.view.View.VISIBLE
                        binding.detailLockCard.root.visibility = if (isPremium) android.view.View.GONE else android.view.View.VISIBLE
                        binding.personalityLockCard.root.visibility = if (isPremium) android.view.View.GONE else android.view.View.VISIBLE
                        binding.recapLockCard.root.visibility = if (isPremium) android.view.View.GONE else android.view.View.VISIBLE
                        binding.unlockButton.visibility = if (isPremium) android.view.View.GONE else android.view.View.VISIBLE

                        // RenderEffect exists only from API 31, so older devices fall through to
                        // the alpha branch; one effect instance is shared by all ten views.
                        if (!isPremium && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            val blur = RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP)

                            binding.itemsPerHourText.setRenderEffect(blur)
                            binding.itemsPerHourLabel.setRenderEffect(blur)
                            binding.primaryStatsRow.setRenderEffect(blur)
                            binding.secondaryStatsRow.setRenderEffect(blur)

                            binding.personalityTitle.setRenderEffect(blur)
                            binding.personalityDescription.setRenderEffect(blur)
                            binding.personalityBadge.setRenderEffect(blur)

                            binding.recapCountText.setRenderEffect(blur)
                            binding.recapFreedText.setRenderEffect(blur)
                            binding.recapMonthText.setRenderEffect(blur)
                        } else if (!isPremium) {
                            // Without blur support, the same ten views are dimmed to 30% opacity
                            // instead.
                            binding.itemsPerHourText.alpha = 0.3f
                            binding.itemsPerHourLabel.alpha = 0.3f
                            binding.primaryStatsRow.alpha = 0.3f
                            binding.secondaryStatsRow.alpha = 0.3f
                            binding.personalityTitle.alpha = 0.3f
                            binding.personalityDescription.alpha = 0.3f
                            binding.personalityBadge.alpha = 0.3f
                            binding.recapCountText.alpha = 0.3f
                            binding.recapFreedText.alpha = 0.3f
                            binding.recapMonthText.alpha = 0.3f
                        }

                        val lifetime = state.stats

                        val formatter = java.text.NumberFormat.getInstance()

                        val tvCloud = binding.spaceFreedText
                        // Space freed is shown for every user, premium or not, using the
                        // platform's short size formatter, which picks units for the context's
                        // locale.
                        tvCloud.text = android.text.format.Formatter.formatShortFileSize(requireContext(), lifetime.bytesFreed)

                        if (isPremium) {
                            val reviewTime = lifetime.reviewSeconds
                            val itemCount = lifetime.itemsReviewed
                            // The hourly rate is items divided by seconds times 3600, guarded
                            // against zero seconds; for example, 120 items over 1800 seconds gives
                            // 240, shown as ~240.
                            val perHour = if (reviewTime > 0) (itemCount.toDouble() / reviewTime.toDouble()) * 3600.0 else 0.0
                            val roundedPerHour = perHour.roundToInt()
                            binding.itemsPerHourText.text = "~${roundedPerHour}"

                            // Thresholds pick a suffix with one decimal: 2,500,000 gives 2.5M,
                            // 7,800 gives 7.8K, and 999 stays 999; String.format uses the default
                            // locale, so the decimal separator can vary.
                            val itemsLabel = if (itemCount >= 1000000) String.format("%.1fM", itemCount / 1_000_000.0)
                                else if (itemCount >= 1000) String.format("%.1fK", itemCount / 1_000.0)
                                else itemCount.toString()
                            binding.totalItemsText.text = itemsLabel

                            val photos = lifetime.photos
                            // Counts are grouped with the default locale's NumberFormat before
                            // going into the format string, so 2289 becomes 2,289 in English.
                            binding.photosCountText.text = getString(2131952127, formatter.format(photos))
                            val videos = lifetime.videos
                            binding.videosCountText.text = getString(2131952123, formatter.format(videos))
                            val audio = lifetime.audio
                            binding.audioCountText.text = getString(2131952128, formatter.format(audio))
                            val files = lifetime.files
                            binding.filesCountText.text = getString(2131952130, formatter.format(files))

                            // Update the proportional bar
                            val totalItems = itemCount.toFloat()
                            // Each category becomes a share of itemsReviewed, so 50 photos out of
                            // 200 items gives 0.25; with zero items the bar keeps its previous
                            // shares instead of receiving NaN from 0/0.
                            if (totalItems > 0f) {
                                updateProportionBar(photos / totalItems, videos / totalItems, audio / totalItems, files / totalItems)
                            }

                            // Keep/Delete ratio
                            val score = lifetime.profile
                            binding.personalityTitle.text = score.title
                            binding.personalityDescription.text = score.description
                            binding.ratioText.text = "${score.percent}%"
                            // score.percent feeds both the text and the progress value unchanged.
                            binding.ratioProgress.progress = score.percent

                            // Monthly recap
                            val recap = lifetime.recap
                            // A null recap sends the whole recap container to c_2.n.
                            if (recap != null) {
                                c_2.C(binding.recapContainer)
                                val sdf = java.text.SimpleDateFormat("MMMM yyyy", java.util.Locale.getDefault())
                                // recap.month goes straight into Calendar.MONTH, which counts
                                // January as 0; the day is pinned to 1 so the current day of month
                                // cannot roll a short month over into the next one.
                                val cal = java.util.Calendar.getInstance().apply {
                                    set(java.util.Calendar.DAY_OF_MONTH, 1)
                                    set(java.util.Calendar.MONTH, recap.month)
                                    set(java.util.Calendar.YEAR, recap.year)
                                }
                                binding.recapMonthText.text = sdf.format(cal.time)
                                binding.recapCountText.text = getString(2131952129, recap.count)
                                val freedStr = android.text.format.Formatter.formatShortFileSize(requireContext(), recap.bytesFreed)
                                binding.recapFreedText.text = getString(2131952131, freedStr)
                            } else {
                                c_2.n(binding.recapContainer)
                            }
                        } else {
                            // Non-premium users get constant texts and bar shares, none of them
                            // read from the lifetime stats, and these sit under the blur or
                            // dimming applied above.
                            binding.itemsPerHourText.text = "~12"
                            binding.totalItemsText.text = "7.8K"
                            binding.photosCountText.text = getString(2131952127, "2,289")
                            binding.videosCountText.text = getString(2131952123, "289")
                            binding.audioCountText.text = getString(2131952128, "489")
                            binding.filesCountText.text = getString(2131952130, "1,089")
                            updateProportionBar(0.55f, 0.07f, 0.12f, 0.26f)
                            binding.personalityTitle.text = "Decisive Cleaner"
                            binding.personalityDescription.text = "You let go of 60% of what you review. Quick decisions keep your gallery light."
                            binding.ratioText.text = "60%"
                            binding.ratioProgress.progress = 60

                            // Unlike the premium path, this path always passes the recap container
                            // to c_2.C.
                            c_2.C(binding.recapContainer)
                            binding.recapMonthText.text = "December 2025"
                            binding.recapCountText.text = getString(2131952129, 14)
                            binding.recapFreedText.text = getString(2131952131, "1.8 GB")
                        }
                    }
                    is StatsError -> {
                        val message = state.message
                        // Error uses the same container pattern as empty, then writes the state's
                        // message into messageText.
                        c_2.n(binding.loadingIndicator)
                        c_2.n(binding.contentContainer)
                        c_2.C(binding.messageContainer)
                        binding.messageText.text = message
                    }
                }
            }
        }
    }
}
