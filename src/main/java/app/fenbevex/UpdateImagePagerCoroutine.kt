/*
 * Moves the image pager to a position and refreshes the labels around it. Past the last image it
 * opens the session detail instead. Otherwise it reloads the image list, updates the adapter's
 * selected index and scrolls. It then fills the type, size and counter labels from the view
 * model's current image. Finally it chooses which button groups get which call, based on the path
 * and the swipe preference.
 */
package app.fenbevex

import android.text.format.Formatter
import com.bumptech.glide.c_2
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import java.util.Locale

class UpdateImagePagerCoroutine(
    private val position: Int,
    private val fragment: FenbeVexFragment,
    private val showFirst: Boolean
) {

    fun run() {
        val reviewViewModel = fragment.reviewViewModel
        val size = reviewViewModel.images.size

        // A position equal to size also ends the session, e.g. position 10 with 10 images.
        if (position >= size) {
            fragment.navigateToSessionDetail()
            return
        }

        fragment.animateEnabled = true
        val binding = fragment.binding
        val imagesView = binding.imagesView
        val images = reviewViewModel.images
        imagesView.setImages(images)

        val imagesView2 = fragment.binding.imagesView

        val definition = imagesView2.adapter
        val previous =
            definition.selectedIndex
        definition.selectedIndex = position

        val notifier =
            definition
        // Refreshes the new position and its neighbours, e.g. position 5 refreshes items 4 to 6;
        // the later call then refreshes the previously selected item.
        notifier.notifyItemRangeChanged(position - 1, 3, null)

        val holder =
            imagesView2.binding
        val layout = holder.rvHIVImages

        if (showFirst) {
            layout.smoothScrollToPosition(position)
        } else {
            layout.scrollToPosition(position)
        }

        notifier.notifyItemRangeChanged(previous, 1, null)

        val currentImage = reviewViewModel.currentImage()

        val fileName = currentImage.displayName
        val lastIndex = fileName.lastIndexOf('.')

        // For "photo.jpg" the last dot sits at index 5, giving "jpg" and the label "JPG"; names
        // without a dot fall back to the media type name.
        val extension = if (lastIndex < 0) null else fileName.substring(lastIndex + 1)

        val typeText = if (extension != null) {
            val locale = Locale.ROOT
            extension.uppercase(locale)
        } else {
            val mediaType = currentImage.mediaType
            mediaType.name.uppercase(Locale.ROOT)
        }

        val binding2 = fragment.binding
        binding2.typeLabel.setText(typeText)

        val context = fragment.requireContext()
        val size2 = currentImage.size
        val sizeText = Formatter.formatShortFileSize(context, size2)
        binding.sizeLabel.setText(sizeText)

        val sb = StringBuilder()
        // Counts from one, e.g. current index 0 of 10 images shows 1/10.
        sb.append(reviewViewModel.currentIndex + 1)
        sb.append('/')

        val images2 = reviewViewModel.images
        sb.append(images2.size)
        val counterText = sb.toString()

        binding.counterLabel.setText(counterText)

        // The Android/ prefix is matched ignoring case and takes precedence over the swipe
        // preference.
        if (currentImage.path.startsWith("Android/", true)) {
            c_2.n(binding.swipeButtons)
            c_2.n(binding.swipeModeButtons)
            c_2.C(binding.hintView)
        } else if (fragment.preferences.isSwipeEnabled()) {
            c_2.n(binding.swipeButtons)
            c_2.C(binding.swipeModeButtons)
            c_2.n(binding.hintView)
        } else {
            c_2.C(binding.swipeButtons)
            c_2.n(binding.swipeModeButtons)
            c_2.n(binding.hintView)
        }
    }
}
