/*
 * Plays a video file named by the launching intent. The path and format extras are read in
 * onCreate, and playback with media controls starts only when the format is exactly ".mp4"; any
 * other format leaves the view idle. Back presses go through the ad manager before the activity
 * finishes.
 */
package com.landario.android.app.debug.shital.whatsapp_feature;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import androidx.appcompat.app.AppCompatActivity;

public class WhatsappStatusView extends AppCompatActivity {

    public VideoView videoView;
    public String format, path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whatsapp_video_view);
        videoView = findViewById(R.id.vv_video);
        format = getIntent().getStringExtra("format");
        path = getIntent().getStringExtra("path");

        if (format.equals(".mp4")) {
            videoView.setVideoPath(path);
            MediaController mediaController = new MediaController(this);
            // Anchoring ties the controls' position to the video view.
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.start();
        }
    }
    @Override
    public void onBackPressed(){
        AdsManager.showBackAd(WhatsappStatusView.this, this::finish);
    }
}
