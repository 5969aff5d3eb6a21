package uni.UNI2A0D0ED.widget.photoviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.mivara.android.album_ui.Album;
import com.mivara.android.album_ui.core.pages.images.AlbumImagePreviewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer: the album's preview pager over the given image URLs.
 */
public class PhotoViewerActivity extends FragmentActivity {

    public static void startPhotoViewerActivity(Context context, List<String> urls, int position) {
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
        intent.putExtra("position", position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        if (savedInstanceState == null) {
            List<AlbumImagePreviewItem> images = new ArrayList<>();
            for (String url : getIntent().getStringArrayListExtra("urls")) {
                images.add(new AlbumImagePreviewItem.Network(url, null, null));
            }
            Album.INSTANCE.preview(this, images, getIntent().getIntExtra("position", 0), null, false, "photo_viewer", null);
        }
    }
}
