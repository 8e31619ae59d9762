/*
 * Stand-in for ultra-ptr with load-more (in.srain.cube.views.ptr.PtrClassicFrameLayout): a
 * PtrFrameLayout with a text header telling the pull state and the last update time.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    private static final String PREFERENCES = "ptr_classic_header_last_update";

    private final TextView header;
    private String lastUpdateKey;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header here is a single TextView. Ultra-ptr's PtrClassicFrameLayout uses a
        // PtrClassicDefaultHeader instead, with an arrow, a progress bar and separate title and
        // last-update lines.
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        header.setPadding(0, padding, 0, padding);
        header.setText("下拉刷新");
        setHeaderView(header);
    }

    /** The last update time shown in the header is kept under this object's class name. */
    public void setLastUpdateTimeRelateObject(Object object) {
        lastUpdateKey = object.getClass().getName();
    }

    private SharedPreferences preferences() {
        return getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    protected void onUIStatusChanged(byte newStatus, boolean canRelease) {
        String text;
        if (newStatus == STATUS_LOADING) {
            text = "正在刷新...";
        } else {
            text = canRelease ? "释放刷新" : "下拉刷新";
        }
        if (lastUpdateKey != null) {
            long last = preferences().getLong(lastUpdateKey, 0);
            if (last > 0) {
                text += "\n上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(last));
            }
        }
        header.setText(text);
    }

    @Override
    protected void onUIRefreshComplete() {
        header.setText("刷新完成");
        if (lastUpdateKey != null) {
            preferences().edit().putLong(lastUpdateKey, System.currentTimeMillis()).apply();
        }
    }
}
