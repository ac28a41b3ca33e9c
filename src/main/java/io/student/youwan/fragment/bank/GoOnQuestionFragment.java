package io.student.youwan.fragment.bank;

/**
 * A page of the exercise gone on with: the exercise page, which shows the answer already given.
 */
public class GoOnQuestionFragment extends QuestionItemFragment {
}
