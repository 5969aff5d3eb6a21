/*
 * Hosts the album preview for a list of image URLs and lives only as long as that preview. The
 * static starter packs the URLs and start position into the intent. onCreate turns each URL into a
 * network preview item and opens the preview, and the activity finishes once its fragment back
 * stack is empty.
 */
package uni.UNI2A0D0ED.widget.photoviewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.mivara.android.album_ui.Album;
import com.mivara.android.album_ui.core.pages.images.AlbumImagePreviewItem;
import com.mivara.android.album_ui.core.utils.AlbumImagePreviewUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of network pictures: opens the album preview (zoomable pages, "1/N" title)
 * at the given position, and closes with it.
 */
public class PhotoViewerActivity extends FragmentActivity {
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";

    public static void startPhotoViewerActivity(Context context, List<String> urls, int position) {
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        // The list is copied into an ArrayList because the intent extra needs one; urls must not
        // be null.
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            }
        });
        // After recreation the fragment manager restores the preview, so it is not opened a second
        // time. The back stack listener above is still registered first.
        if (savedInstanceState != null) {
            return;
        }
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        List<AlbumImagePreviewItem> images = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                images.add(AlbumImagePreviewUtilsKt.toAlbumNetworkImagePreviewItem(url, null, null));
            }
        }
        // A missing or empty list closes the activity at once.
        if (images.isEmpty()) {
            finish();
            return;
        }
        Album.INSTANCE.preview(this, images, getIntent().getIntExtra(EXTRA_POSITION, 0), null, true,
                PhotoViewerActivity.class.getName(), null);
    }
}
