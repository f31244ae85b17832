/*
 * Holds one feed video and writes it to and reads it from a Parcel: id, play URL, page type,
 * answered flag, an optional ad flag and the answer list. The parcel constructor must read fields
 * in the same order that writeToParcel writes them. The nested AnswerVo parcels itself too, so the
 * list goes through writeTypedList and createTypedArrayList. VideoViewHolder reads type, answers
 * and alreadyAnswer to show and score the question.
 */
package com.syvetor.drama.video;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A video of the feed with its question: type 1 is a question video, 2 and 3 are ad pages.
 */
public class VideoShowBean implements Parcelable {
    private int examId;
    private String playUrl;
    /**
     * VideoViewHolder shows the answer buttons only when this is 1 and the item has at least two
     * answers.
     */
    private int type;
    /**
     * VideoViewHolder sets this on the first accepted answer click; once it is true, further
     * clicks and the finger guide are ignored.
     */
    private boolean alreadyAnswer;
    /**
     * A Boolean, not a boolean, so "unknown" (null) is kept apart from false, including through a
     * parcel.
     */
    private Boolean hasAd;
    /**
     * Starts empty, so a bean made with the no-arg constructor has no answers. setAnswerVos, or a
     * parcel written from a null list, can still leave it null.
     */
    private List<AnswerVo> answerVos = new ArrayList<>();

    public VideoShowBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. If one side changes without the other,
     * every later field is read from the wrong bytes.
     */
    protected VideoShowBean(Parcel in) {
        examId = in.readInt();
        playUrl = in.readString();
        type = in.readInt();
        alreadyAnswer = in.readByte() != 0;
        byte hasAdValue = in.readByte();
        // Decodes the three-way byte: 0 gives null, 1 gives true, any other value gives false. For
        // example, byte 2 gives 2 == 1, which is false.
        hasAd = hasAdValue == 0 ? null : hasAdValue == 1;
        // Rebuilds each element with AnswerVo.CREATOR, the counterpart of writeTypedList below.
        answerVos = in.createTypedArrayList(AnswerVo.CREATOR);
    }

    public static final Creator<VideoShowBean> CREATOR = new Creator<VideoShowBean>() {
        @Override
        public VideoShowBean createFromParcel(Parcel in) {
            return new VideoShowBean(in);
        }

        @Override
        public VideoShowBean[] newArray(int size) {
            return new VideoShowBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(examId);
        dest.writeString(playUrl);
        dest.writeInt(type);
        dest.writeByte((byte) (alreadyAnswer ? 1 : 0));
        // Encodes hasAd as 0 for null, 1 for true and 2 for false, which the parcel constructor
        // turns back into the same value.
        dest.writeByte((byte) (hasAd == null ? 0 : hasAd ? 1 : 2));
        dest.writeTypedList(answerVos);
    }

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAlreadyAnswer() {
        return alreadyAnswer;
    }

    public void setAlreadyAnswer(boolean alreadyAnswer) {
        this.alreadyAnswer = alreadyAnswer;
    }

    public Boolean getHasAd() {
        return hasAd;
    }

    public void setHasAd(Boolean hasAd) {
        this.hasAd = hasAd;
    }

    public List<AnswerVo> getAnswerVos() {
        return answerVos;
    }

    public void setAnswerVos(List<AnswerVo> answerVos) {
        this.answerVos = answerVos;
    }

    /**
     * An answer of the video's question.
     */
    public static class AnswerVo implements Parcelable {
        private int answerId;
        private String content;
        /**
         * VideoViewHolder reads this on a click to decide whether the adapter is told of a correct
         * answer.
         */
        private boolean correct;

        public AnswerVo() {
        }

        /**
         * Reads the id, the content, then correct as a 0/1 byte, mirroring writeToParcel below.
         */
        protected AnswerVo(Parcel in) {
            answerId = in.readInt();
            content = in.readString();
            correct = in.readByte() != 0;
        }

        public static final Creator<AnswerVo> CREATOR = new Creator<AnswerVo>() {
            @Override
            public AnswerVo createFromParcel(Parcel in) {
                return new AnswerVo(in);
            }

            @Override
            public AnswerVo[] newArray(int size) {
                return new AnswerVo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(answerId);
            dest.writeString(content);
            dest.writeByte((byte) (correct ? 1 : 0));
        }

        public int getAnswerId() {
            return answerId;
        }

        public void setAnswerId(int answerId) {
            this.answerId = answerId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isCorrect() {
            return correct;
        }

        public void setCorrect(boolean correct) {
            this.correct = correct;
        }
    }
}
