package app.recycler.tasks;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollSyncListener extends ScrollListenerBase {

    public final ScrollBarController scrollBar;

    public ScrollSyncListener(ScrollBarController thumbController) {
        this.scrollBar = thumbController;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
        int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        ScrollBarController controller = this.scrollBar;
        int computeVerticalScrollRange = controller.recyclerView.computeVerticalScrollRange();
        int height = controller.recyclerViewHeight;
        controller.needVertical = computeVerticalScrollRange - height > 0 && height >= controller.minimumRange;
        int computeHorizontalScrollRange = controller.recyclerView.computeHorizontalScrollRange();
        int width = controller.recyclerViewWidth;
        boolean needHorizontal = computeHorizontalScrollRange - width > 0 && width >= controller.minimumRange;
        controller.needHorizontal = needHorizontal;
        boolean needVertical = controller.needVertical;
        if (!needVertical && !needHorizontal) {
            if (controller.state != 0) {
                controller.setState(0);
                return;
            }
            return;
        }
        if (needVertical) {
            float heightF = height;
            controller.verticalThumbCenterY = (int) (((heightF / 2.0f) + computeVerticalScrollOffset) * heightF / computeVerticalScrollRange);
            controller.verticalThumbHeight = Math.min(height, (height * height) / computeVerticalScrollRange);
        }
        if (controller.needHorizontal) {
            float widthF = width;
            controller.horizontalThumbCenterX = (int) (((widthF / 2.0f) + computeHorizontalScrollOffset) * widthF / computeHorizontalScrollRange);
            controller.horizontalThumbWidth = Math.min(width, (width * width) / computeHorizontalScrollRange);
        }
        int state = controller.state;
        if (state == 0 || state == 1) {
            controller.setState(1);
        }
    }
}
