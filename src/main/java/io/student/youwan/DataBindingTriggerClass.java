/*
 * Declares an empty public class with no fields or methods.
 */
package io.student.youwan;

public class DataBindingTriggerClass {}
