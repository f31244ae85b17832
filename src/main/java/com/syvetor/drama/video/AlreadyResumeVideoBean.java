package com.syvetor.drama.video;

/**
 * A video already shown in the feed, with the order it was played in (kept so it keeps that order when resumed).
 */
public class AlreadyResumeVideoBean {
    private String examId;
    private Long playOrder;

    public AlreadyResumeVideoBean() {
    }

    public AlreadyResumeVideoBean(String examId, Long playOrder) {
        this.examId = examId;
        this.playOrder = playOrder;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public Long getPlayOrder() {
        return playOrder;
    }

    public void setPlayOrder(Long playOrder) {
        this.playOrder = playOrder;
    }
}
