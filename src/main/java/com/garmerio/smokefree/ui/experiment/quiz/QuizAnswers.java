/*
 * Holds one yes-or-no answer for each of five quiz questions; QuizFiveView passes it to
 * QuizFiveActivity to be saved.
 */
package com.garmerio.smokefree.ui.experiment.quiz;

public class QuizAnswers {

	/**
	 * Boxed, so an unanswered question reads as null. The setters take a primitive, so once a
	 * field is set it is never null again.
	 */
	private Boolean quiz1;
	private Boolean quiz2;
	private Boolean quiz3;
	private Boolean quiz4;
	private Boolean quiz5;

	public Boolean isQuiz1() {	return quiz1; }
	public void setQuiz1(boolean quiz1) { this.quiz1 = quiz1; }

	public Boolean isQuiz2() { return quiz2; }
	public void setQuiz2(boolean quiz2) { this.quiz2 = quiz2; }

	public Boolean isQuiz3() { return quiz3; }
	public void setQuiz3(boolean quiz3) { this.quiz3 = quiz3; }

	public Boolean isQuiz4() { return quiz4; }
	public void setQuiz4(boolean quiz4) { this.quiz4 = quiz4; }

	public Boolean isQuiz5() { return quiz5; }
	public void setQuiz5(boolean quiz5) { this.quiz5 = quiz5; }
}
