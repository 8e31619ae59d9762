/*
 * Stand-in for ultra-ptr with load-more (in.srain.cube.views.ptr.PtrDefaultHandler): a PtrHandler
 * that allows a refresh while the content is scrolled to its top.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }
}
