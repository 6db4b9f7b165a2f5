/*
 * Plain holder for one test entry: a picture URL, the question text and a reason text, each stored
 * and returned unchanged by its accessors.
 */
package com.valrilor.baojianapp.bean;

public class TestGrid {

	private String testPicUrl;
	private String testQuestion;
	private String testReason;

	public String getTestPicUrl() {
		return testPicUrl;
	}

	public void setTestPicUrl(String testPicUrl) {
		this.testPicUrl = testPicUrl;
	}

	public String getTestQuestion() {
		return testQuestion;
	}

	public void setTestQuestion(String testQuestion) {
		this.testQuestion = testQuestion;
	}

	public String getTestReason() {
		return testReason;
	}

	public void setTestReason(String testReason) {
		this.testReason = testReason;
	}
}
