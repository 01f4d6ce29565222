package com.solrivik.learnhindialphabets.bean;

import java.io.Serializable;

/**
 * One content page: a letter as title, its picture, the Hindi word with its English gloss, the
 * text spoken for it and the quiz right and wrong counts shown on favourites.
 */
public class ContentItem implements Serializable {

    private String title, desc, descInEng, textSpeech;
    private int image, rightCount, wrongCount;

    public ContentItem(String title, int image, String desc, String descInEng, String textSpeech, int rightCount, int wrongCount) {
        this.title = title;
        this.image = image;
        this.desc = desc;
        this.descInEng = descInEng;
        this.textSpeech = textSpeech;
        this.rightCount = rightCount;
        this.wrongCount = wrongCount;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescInEng() {
        return descInEng;
    }

    public String getTextSpeech() {
        return textSpeech;
    }

    public int getRightCount() {
        return rightCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    // The "Go to.." dialog shows this text for the item.
    @Override
    public String toString() {
        return title;
    }
}
