package io.student.youwan.youbean.nyoubean;

public class YWPersonalBean {
}
