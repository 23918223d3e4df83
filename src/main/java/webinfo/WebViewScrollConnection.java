package webinfo;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.unit.Velocity;

import app.util3.AppUtils;

import kotlin.coroutines.Continuation;

import ranges.BanDialogMapper;

public final class WebViewScrollConnection implements NestedScrollConnection {

    public final ScrollableWebView webView;

    public WebViewScrollConnection(ScrollableWebView webView) {
        this.webView = webView;
    }

    @Override
    public final Object onPostFling_RZ2iAVY(long consumed, long available, Continuation continuation) {
        return androidx.compose.ui.input.nestedscroll.a_2.a(this, consumed, available, continuation);
    }

    @Override
    public final long onPostScroll_DzOQY0M(long consumed, long available, int source) {
        return androidx.compose.ui.input.nestedscroll.a_2.b(this, consumed, available, source);
    }

    @Override
    public final long onPreScroll_OzD1aCk(long available, int source) {
        // Only vertical scroll is handled here; the returned x is always 0, which leaves
        // horizontal movement to others.
        int currentScroll = webView.getScrollY();

        // The vertical component is held in the low 32 bits of the packed offset;
        // the new scroll position is clamped to the web view's scroll range.
        int newScroll = AppUtils.roundFloatToInt(BanDialogMapper.clamp(currentScroll - Float.intBitsToFloat((int) (available & 0xffffffffL)), 0.0F, webView.getMaxScrollY()));
        webView.scrollTo(0, newScroll);

        // Reports the distance actually moved. At scrollY 100 with a maximum of 120 and available
        // y of -30, the target 130 clamps to 120 and -20 is reported.
        float consumed = (float) (currentScroll - webView.getScrollY());
        return Offset.constructor_impl((long) Float.floatToRawIntBits(0.0F) << 32
                | Float.floatToRawIntBits(consumed) & 0xffffffffL);
    }

    @Override
    public final Object onPreFling_QWom1Mo(long available, Continuation continuation) {
        // Velocity is truncated to whole units and passed negated to the web view.
        int velocityY = (int) Velocity.getY_impl(available);

        webView.flingScroll(0, -velocityY);

        // With all of it consumed, no velocity is left for a parent to fling.
        return Velocity.box_impl(available); // Consume all velocity
    }

}
