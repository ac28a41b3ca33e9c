package io.student.youwan.fragment;

import io.student.youwan.fragment.ywmy.YWMineFragment;

/**
 * The student's own page under its older version's name.
 */
public class MyZoneFragment extends YWMineFragment {
}
