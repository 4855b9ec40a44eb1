/*
 * Lays out a RelatedVideoAdapter over three videos and a null entry in a plain activity, then
 * reads each row's size label. Sizes are passed through setTimestamp, and the labels are formatted
 * from that value.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Related videos: each row's size label in B, KB or MB; a null entry is the loading row. */
@RunWith(RobolectricTestRunner.class)
public class RelatedVideoAdapterTest {
    /**
     * Only title, thumbnail and the size value are set, and the size goes in through setTimestamp.
     */
    private static VideoModel video(long size) {
        return new VideoModel.VideoModelBuilder().setTitle("v").setThumbImage("").setTimestamp(size).build();
    }

    @Test
    public void sizeLabelsAndLoadingRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RelatedVideoAdapter(activity,
                new ArrayList<>(Arrays.asList(video(512), video(1536), video(3145728), null))));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // Below 1024 the label is whole bytes: 512 gives "512B". 1536 / 1024 gives "1.5KB", and
        // 3145728 / 1048576 gives "3.0MB", so KB and MB keep one decimal.
        String[] labels = {"512B", "1.5KB", "3.0MB"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) list.getChildAt(i).findViewById(R.id.txtVideoSize)).getText().toString());
        }
        // The loading row uses a layout with no size label.
        assertNull(list.getChildAt(3).findViewById(R.id.txtVideoSize));
    }
}
