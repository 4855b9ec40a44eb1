/*
 * Builds a horizontal RecyclerView with a PaymentAdapter over one user and one null entry, lays it
 * out, and checks both rows. @Config fixes the screen at 360 by 640 dp at xhdpi (2 px per dp, so
 * 720 px wide), which makes the computed thumbnail size a fixed number.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Home's paid-users list: a user is a payment row sized from the screen, a null entry a progress row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaymentAdapterTest {
    @Test
    public void userIsPaymentRowAndNullIsProgressRow() {
        // A plain Activity is enough to host the list, since the adapter is given only the
        // activity and the list.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaidUser user = new PaidUser();
        user.setName("Ravi");
        user.setAmount("500");
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Arrays.asList is copied into an ArrayList, giving a resizable list that still holds the
        // null entry.
        list.setAdapter(new PaymentAdapter(activity, new ArrayList<>(Arrays.asList(user, null))));
        // Layout runs only once the looper is idled. Both rows then exist as children 0 and 1,
        // since two 172 px thumbnails fit across 720 px.
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        View payment = list.getChildAt(0);
        assertEquals("Ravi", ((TextView) payment.findViewById(R.id.title)).getText().toString());
        // The amount is shown with the prefix "RS. " before the stored string.
        assertEquals("RS. 500", ((TextView) payment.findViewById(R.id.tvAmount)).getText().toString());
        // four thumbnails across 720 px less four 8 px paddings: (720 - 32) / 4
        View thumbnail = payment.findViewById(R.id.thumbnail);
        // Width and height get the same value, so each thumbnail is square.
        assertEquals(172, thumbnail.getLayoutParams().width);
        assertEquals(172, thumbnail.getLayoutParams().height);

        View progress = list.getChildAt(1);
        assertNotNull(progress.findViewById(R.id.progressBar));
        // The progress row is a different layout: it has a progressBar but no title view.
        assertNull(progress.findViewById(R.id.title));
    }
}
