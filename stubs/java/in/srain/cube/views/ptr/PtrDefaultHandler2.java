/*
 * Stand-in for ultra-ptr's load-more fork (in.srain.cube.views.ptr.PtrDefaultHandler2): a handler
 * for both pulls. Load more is allowed while the content is scrolled to its bottom.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    /** Whether a pull-up may start loading more now. */
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return content == null || !content.canScrollVertically(1);
    }

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
