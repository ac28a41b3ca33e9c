/*
 * Declares no fields or methods, so an instance carries no data.
 */
package io.student.youwan.youbean.topic;

public class YWCollBankBean {
}
