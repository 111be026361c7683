/* Stand-in for RongCloud IMKit's io.rong.imkit.activity.PicturePagerActivity: shows the picture of the Message
 * given as the "message" extra (an ImageMessage / MediaMessageContent) full screen; a tap closes it. The view is
 * built in code. Needs its <activity> entry in the app's manifest, as with the real kit. */
package io.rong.imkit.activity;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;

public class PicturePagerActivity extends Activity {
    private Uri pictureUri;

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        image.setOnClickListener(v -> finish());
        setContentView(image);

        Message message = getIntent().getParcelableExtra("message");
        if (message != null && message.getContent() instanceof MediaMessageContent) {
            MediaMessageContent media = (MediaMessageContent) message.getContent();
            pictureUri = media.getMediaUrl() != null ? media.getMediaUrl() : media.getLocalPath();
            if (pictureUri == null && media instanceof ImageMessage) {
                pictureUri = ((ImageMessage) media).getThumUri();
            }
        }
        if (pictureUri != null) {
            Glide.with(this).load(pictureUri).into(image);
        }
    }

    /** The picture being shown, or null. */
    public Uri getPictureUri() {
        return pictureUri;
    }
}
