package io.student.youwan.fragment.bank;

/**
 * A subject's past papers: the chapter list's screen for n_type 1.
 */
public class PastExamFragment extends ChapterPracticeFragment {

    public static PastExamFragment newIntence(String sid, String kname) {
        PastExamFragment fragment = new PastExamFragment();
        fragment.setArguments(newIntence("1", sid, kname).getArguments());
        return fragment;
    }
}
