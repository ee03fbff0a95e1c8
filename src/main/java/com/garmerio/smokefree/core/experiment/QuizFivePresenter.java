/*
 * Drives a five-question yes/no quiz. Each yes or no event updates both the view's selection and a
 * QuizAnswers record held by the presenter. A continue event passes that record on only once all
 * five answers are set. Because the record is a field that onAttachView does not reset, answers
 * survive a detach and reattach of the same presenter.
 */
package com.garmerio.smokefree.core.experiment;

import com.garmerio.smokefree.core.Presenter;
import com.garmerio.smokefree.core.PresenterView;
import com.garmerio.smokefree.ui.experiment.quiz.QuizAnswers;

import rx.Observable;

public class QuizFivePresenter extends Presenter<QuizFivePresenter.View> {

  /**
   * Filled one answer at a time by the setQuizN helpers and passed as the same instance to
   * continueNext.
   */
  private QuizAnswers quizAnswers = new QuizAnswers();

  @Override
  public void onAttachView(View view) {
    super.onAttachView(view);

    // A question's yes and no streams write to the same slot, so the latest tap wins; for example,
    // yes and then no on quiz 1 leaves false.
    unsubscribeOnDetach(view.onQuiz1Yes().subscribe(o -> setQuiz1(view, true)));
    unsubscribeOnDetach(view.onQuiz1No().subscribe(o -> setQuiz1(view, false)));

    unsubscribeOnDetach(view.onQuiz2Yes().subscribe(o -> setQuiz2(view, true)));
    unsubscribeOnDetach(view.onQuiz2No().subscribe(o -> setQuiz2(view, false)));

    unsubscribeOnDetach(view.onQuiz3Yes().subscribe(o -> setQuiz3(view, true)));
    unsubscribeOnDetach(view.onQuiz3No().subscribe(o -> setQuiz3(view, false)));

    unsubscribeOnDetach(view.onQuiz4Yes().subscribe(o -> setQuiz4(view, true)));
    unsubscribeOnDetach(view.onQuiz4No().subscribe(o -> setQuiz4(view, false)));

    unsubscribeOnDetach(view.onQuiz5Yes().subscribe(o -> setQuiz5(view, true)));
    unsubscribeOnDetach(view.onQuiz5No().subscribe(o -> setQuiz5(view, false)));
    // Continue taps with any answer missing are dropped by the filter; otherwise this QuizAnswers
    // instance goes to continueNext.
    unsubscribeOnDetach(view.onContinue()
        .filter(o -> validateQuizAnswers(view, quizAnswers))
        .subscribe(o -> view.continueNext(quizAnswers)));
  }

  /**
   * Updates the view first and then the stored answer; the other four helpers follow the same
   * pattern.
   */
  private void setQuiz1(View view, boolean quiz1) {
    view.setQuiz1(quiz1);
    quizAnswers.setQuiz1(quiz1);
  }

  private void setQuiz2(View view, boolean quiz2) {
    view.setQuiz2(quiz2);
    quizAnswers.setQuiz2(quiz2);
  }

  private void setQuiz3(View view, boolean quiz3) {
    view.setQuiz3(quiz3);
    quizAnswers.setQuiz3(quiz3);
  }

  private void setQuiz4(View view, boolean quiz4) {
    view.setQuiz4(quiz4);
    quizAnswers.setQuiz4(quiz4);
  }

  private void setQuiz5(View view, boolean quiz5) {
    view.setQuiz5(quiz5);
    quizAnswers.setQuiz5(quiz5);
  }

  private boolean validateQuizAnswers(View view, QuizAnswers quizAnswers) {
    boolean validated = true;
    // An answer counts as given once its getter returns non-null, whether that value is true or
    // false.
    if (quizAnswers.isQuiz1() == null || quizAnswers.isQuiz2() == null
        || quizAnswers.isQuiz3() == null || quizAnswers.isQuiz4() == null
        || quizAnswers.isQuiz5() == null) {
      validated = false;
    }
    // The error is shown inside the filter predicate, so each rejected continue tap shows it once.
    if (!validated) view.showErrorAllFieldsRequired();
    return validated;
  }

  public interface View extends PresenterView {

    Observable<Object> onQuiz1Yes();

    Observable<Object> onQuiz1No();

    Observable<Object> onQuiz2Yes();

    Observable<Object> onQuiz2No();

    Observable<Object> onQuiz3Yes();

    Observable<Object> onQuiz3No();

    Observable<Object> onQuiz4Yes();

    Observable<Object> onQuiz4No();

    Observable<Object> onQuiz5Yes();

    Observable<Object> onQuiz5No();

    Observable<Object> onContinue();

    void setQuiz1(boolean quiz1);

    void setQuiz2(boolean quiz2);

    void setQuiz3(boolean quiz3);

    void setQuiz4(boolean quiz4);

    void setQuiz5(boolean quiz5);

    void showErrorAllFieldsRequired();

    void continueNext(QuizAnswers quizAnswers);
  }
}
