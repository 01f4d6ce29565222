package com.solrivik.learnhindialphabets.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Quiz stats: right and wrong answer counts and the serial number of each title, all keyed by
 * title, and the number of quizzes taken. The maps keep their insertion order.
 */
public class TestItem implements Serializable {

    private LinkedHashMap<String, Integer> rightAnswer, wrongAnswer, sNo;
    private int totalTest;

    public TestItem(LinkedHashMap<String, Integer> rightAnswer, LinkedHashMap<String, Integer> wrongAnswer, LinkedHashMap<String, Integer> sNo, int totalTest) {
        this.rightAnswer = rightAnswer;
        this.wrongAnswer = wrongAnswer;
        this.sNo = sNo;
        this.totalTest = totalTest;
    }

    public Map<String, Integer> getRightAnswer() {
        return rightAnswer;
    }

    public Map<String, Integer> getWrongAnswer() {
        return wrongAnswer;
    }

    public Map<String, Integer> getsNo() {
        return sNo;
    }

    public int getTotalTest() {
        return totalTest;
    }
}
