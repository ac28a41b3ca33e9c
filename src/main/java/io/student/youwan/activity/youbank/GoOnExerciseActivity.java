package io.student.youwan.activity.youbank;

/**
 * Goes on with a paper or chapter: the exercise screen, whose pages show the answers already given.
 */
public class GoOnExerciseActivity extends DoExerciseActivity {
}
