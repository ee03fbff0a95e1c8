/*
 * Shows a mission's HTML text and a note field, and reports completion to the host activity. The
 * note is filled from Prefs for today's mission id once the activity exists. It is written back on
 * every pause and passed, trimmed, to OnMissionCompleteListener when the done button is tapped.
 * onAttach checks that the host implements that listener; otherwise it throws.
 */
package com.garmerio.smokefree.ui.main.missions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.StringUtils;

public class TodaysMissionFragment extends Fragment implements View.OnClickListener {
	private OnMissionCompleteListener mListener;
	private EditText missionNote;
	private TextView missionText;
	private int missionId;
	private boolean myLayout;

	/**
	 * The text travels in the arguments bundle so that it is still there when the fragment is
	 * recreated.
	 */
	public static Fragment newInstance(String missionText) {
		Bundle args = new Bundle();
		args.putString("text", missionText);
		TodaysMissionFragment f = new TodaysMissionFragment();
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_todays_mission, null, false);

		myLayout = v.findViewById(R.id.mainLayout).requestFocus();

		missionNote = (EditText) v.findViewById(R.id.mission_note);
		missionText = (TextView) v.findViewById(R.id.textview_mission);
		missionText.setMovementMethod(new ScrollingMovementMethod());
		// LinkMovementMethod makes links in the HTML mission text tappable. This call replaces the
		// method set on the line before.
		missionText.setMovementMethod(LinkMovementMethod.getInstance());

		Button mCompleteButton = (Button) v.findViewById(R.id.button_mission_done);
		mCompleteButton.setOnClickListener(this);

		return v;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		String text = getArguments().getString("text");
		missionText.setText(StringUtils.fromHtml(text));

		// The mission id comes from the "mission_today_id" preferences file, not from the host
		// activity's extras. The note is saved under this id.
		missionId = SmokingUtils.getMissionToday(getActivity().getSharedPreferences("mission_today_id", Context.MODE_PRIVATE));
		String missionComment = Prefs.getMissionComment(getActivity(), missionId);
		// An empty saved comment leaves the field untouched, so the layout's own initial state is
		// shown.
		if (!TextUtils.isEmpty(missionComment)) {
			missionNote.setText(missionComment, TextView.BufferType.EDITABLE);
		}

	}

    @Override
	public void onResume() {
		super.onResume();
		GALogEvent.logScreen(getActivity(), "TodaysMission");
	}

    @Override
	public void onPause() {
		super.onPause();
		// Runs on every pause, including when the host leaves after completion, so the latest
		// trimmed note is always stored under missionId.
		Prefs.setMissionComment(getActivity(), missionId, getMissionComment());
	}
	
	@Override
	public void onClick(View v) {
		// mListener is set in onAttach, which runs before any click can reach the view.
		mListener.onMissionCompletedTapped(getMissionComment());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the interface fails here, at attach time, with a
			// message naming the activity.
			mListener = (OnMissionCompleteListener)activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity + " must implement OnMissionCompleteListener");
		}
	}
	
	private String getMissionComment() {
		// Surrounding whitespace is trimmed, so a note made only of spaces is stored and sent as
		// an empty string.
		return missionNote.getText().toString().trim();
	}
	
	/**
	 * A callback interface that all activities containing this fragment must
	 * implement.
	 */
	public interface OnMissionCompleteListener {
		void onMissionCompletedTapped(String note);
	}
}
