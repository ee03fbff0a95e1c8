/*
 * Hosts the five-question quiz layout and receives the finished answers from QuizFiveView through
 * ActivityActions. finishQuiz saves the answers with ParseUtils, records in Prefs that the quiz is
 * done, opens MainActivity and then closes itself.
 */
package com.garmerio.smokefree.ui.experiment.quiz;

import android.content.Context;
import android.os.Bundle;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.ParseUtils;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.ui.ActivityStarter;
import com.garmerio.smokefree.ui.BaseActivity;
import com.garmerio.smokefree.ui.main.MainActivity;

public class QuizFiveActivity extends BaseActivity implements QuizFiveView.ActivityActions {

	public static void start(Context context) {
		ActivityStarter.with(context, QuizFiveActivity.class)
				.start();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_quiz_five);

		GALogEvent.logScreen(this, "QuizFive");
	}

	@Override public void finishQuiz(QuizAnswers data) {
		ParseUtils.saveQuizAnswers(data);
		Prefs.setQuizFinished(this);
		MainActivity.start(this);
		// Finishing takes the quiz off the back stack, so pressing Back from MainActivity does not
		// reopen it.
		finish();
	}
}
