/*
 * A plain mutable holder for the three text lines of an empty-list card; nothing is parsed here,
 * so callers set each line and the card reads it back through the getters.
 */
package com.normetec.encarprice.api.data;

/**
 * The three lines of the placeholder card shown when a card list is empty.
 */
public class NoCarInfoData {

    private String firstLine;

    private String secondLine;

    private String thirdLine;

    public String getFirstLine() {
        return firstLine;
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
    }

    public String getThirdLine() {
        return thirdLine;
    }

    public void setThirdLine(String thirdLine) {
        this.thirdLine = thirdLine;
    }
}
