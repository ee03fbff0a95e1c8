/*
 * Shows a mission's completion screen: the completion text, a looping video from the raw resource
 * named by completionImage, and a rate button. newInstance packs the text, image name and mission
 * id into the arguments that onCreateView reads, so the fragment has to be created through it. The
 * button opens RateMissionActivity with that mission id.
 */
package com.garmerio.smokefree.ui.main.missions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;

import timber.log.Timber;

public class MissionCompleteFragment extends Fragment implements View.OnClickListener {

  private VideoView mVideoView;
  private int mTransparentColourId;
  private int mMissionId;

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_mission_complete, container, false);
    // Keeps this instance across configuration changes, so the fields set below stay.
    setRetainInstance(true);

    // Holds a resolved colour value, used to clear the video background.
    mTransparentColourId = getResources().getColor(android.R.color.transparent);
    // Null when the fragment was not made by newInstance, in which case the next line fails.
    Bundle args = getArguments();
    String completionText = args.getString("completionText");
    String completionImage  = args.getString("completionImage");
    mMissionId   = args.getInt("missionId");

    TextView textView = (TextView) v.findViewById(R.id.completion_text);
    textView.setText(completionText);

    Button rateButton = (Button) v.findViewById(R.id.rate_button);
    rateButton.setOnClickListener(this);

    mVideoView = (VideoView) v.findViewById(R.id.completion_video);


    try {
      String packageName = getContext().getPackageName();
      // A name with no matching raw resource gives id 0 from getIdentifier.
      mVideoView.setVideoURI(Uri.parse(
          "android.resource://" + packageName + "/" +
              getResources().getIdentifier(completionImage, "raw", packageName)));
      mVideoView.setOnPreparedListener((mp) -> {
        mp.setLooping(true);
        mVideoView.requestFocus();
        mVideoView.start();
        //After a short delay, make the background transparent
        new Handler().postDelayed(() -> mVideoView.setBackgroundColor(mTransparentColourId), 250L);
      });
    } catch (Exception e) {
      Timber.e(e, "Failed to load mp4: " + completionImage);
    }

    return v;
  }

  public static Fragment newInstance(String completionText, String completionImage, int missionId) {
    Bundle args = new Bundle();
    args.putInt("missionId", missionId);
    args.putString("completionText", completionText);
    args.putString("completionImage", completionImage);
    MissionCompleteFragment f = new MissionCompleteFragment();
    f.setArguments(args);
    return f;
  }


  @Override
  public void onResume() {
    super.onResume();

    GALogEvent.logScreen(getActivity(), "MissionComplete");
  }

  @Override
  public void onClick(View v) {

    // The mission id read from the arguments in onCreateView is passed on unchanged.
    Intent intent = new Intent(getActivity(), RateMissionActivity.class);
    intent.putExtra("missionId", mMissionId);
    startActivity(intent);
  }
}
