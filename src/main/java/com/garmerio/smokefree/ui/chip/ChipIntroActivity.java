/*
 * Shows an intro screen whose download button logs an analytics event and then opens the app store
 * listing for CHIP_PACKAGE. The store's market: link is tried first. When no activity can handle
 * that link, the same listing is opened as a web page instead. Other screens open this one through
 * start.
 */
package com.garmerio.smokefree.ui.chip;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.ui.ActivityStarter;
import com.garmerio.smokefree.ui.BaseActivity;

public class ChipIntroActivity extends BaseActivity {
    /**
     * Prefix for a market: URI; download appends the package name to it to form the full listing
     * link.
     */
    public static final String PLAY_STORE = "market://details?id=";
    private static final String PLAY_STORE_WEB = "https://play.google.com/store/apps/details?id=";
    public static final String CHIP_PACKAGE = "to.chip.app";
    private static final String CHIP_DOWNLOAD_EVENT = "download_chip_clicked";

    public static void start(Context context) {
        ActivityStarter.with(context, ChipIntroActivity.class).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chip_info);
        GALogEvent.logScreen(this, "ChipInfo");
        findViewById(R.id.btnDownload).setOnClickListener((v) -> download());
    }

    /**
     * Logging comes before the launch, so the click is recorded even when the store cannot be
     * opened.
     */
    private void download() {
        logDownloadClicked();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE+CHIP_PACKAGE));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app on this device: open the store's web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_WEB + CHIP_PACKAGE)));
        }
    }

    private void logDownloadClicked() {
        Bundle event = new Bundle();
        // The event carries a single "clicked" parameter whose value is the string "true".
        event.putString("clicked", "true");
        GALogEvent.getFirebase(this).logEvent(CHIP_DOWNLOAD_EVENT, event);
    }
}
